/*
 * A coroutine context element that registers under whatever key it is given and, as a
 * CoroutineExceptionHandler, receives the exceptions that reach it uncaught.
 */
package app.common

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(context: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(context), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are ignored
    }
}
