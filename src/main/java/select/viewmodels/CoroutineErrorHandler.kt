/*
 * A coroutine exception handler, registered under the CoroutineExceptionHandler key, whose
 * handleException does nothing, so any failure passed to it is dropped without a log or a rethrow.
 */
package select.viewmodels

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler constructor(key: CoroutineExceptionHandler.Key) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
