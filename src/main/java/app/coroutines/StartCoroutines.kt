@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [exception] and then rethrows it.
 */
internal fun Continuation<*>.resumeWithException(exception: Throwable) = resumeAndRethrow(exception)

/**
 * Resumes first so the waiting side sees the failure, then throws so the caller's own stack
 * unwinds too.
 */
private inline fun Continuation<*>.resumeAndRethrow(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Resumes this continuation with [Unit] through its interceptor, cancellably.
 *
 * If that fails, the failure is reported to [wrapperContinuation] and rethrown.
 */
internal fun Continuation<Unit>.startCoroutineCancellableUnit(wrapperContinuation: Continuation<*>) {
    try {
        // The resumption goes through the context's interceptor, so the block may run on another
        // thread rather than inline here.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        wrapperContinuation.resumeWithException(
            e
        )
    }
}

/**
 * Creates a coroutine from this block with [r] as its argument and starts it through its
 * interceptor, cancellably, handing [onCancellation] over to the resumption.
 *
 * If that fails, the failure is reported to [wrapperContinuation] and rethrown.
 */
internal fun <R : Any, T : Any> (suspend (R) -> T).startCoroutineCancellableValue(
    r: R,
    wrapperContinuation: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // The block starts from a fresh coroutine whose completion is wrapperContinuation, so its
        // result or failure reaches wrapperContinuation.
        createCoroutineUnintercepted(r, wrapperContinuation).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        wrapperContinuation.resumeWithException(e)
    }
}
