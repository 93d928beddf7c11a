/*
 * Handles uncaught coroutine exceptions the same way as ExamResponseErrorHandler: it prints the
 * stack trace, then logs a fixed debug message under tag "My".
 */
package exam.screen.repo

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExamResponseExceptionHandler(key: CoroutineExceptionHandler.Key) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Log.d("My", "getNewExamResponse: " + Unit)
    }

}
