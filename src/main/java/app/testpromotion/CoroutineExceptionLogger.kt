/*
 * Handles uncaught coroutine exceptions by printing the stack trace and writing one debug log
 * line; the exception is never rethrown.
 */
package app.testpromotion

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The element is stored in the coroutine context under whatever key the caller passes in.
 */
class CoroutineExceptionLogger(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Log.d("My", "getNewExamResponse: $Unit")
    }
}
