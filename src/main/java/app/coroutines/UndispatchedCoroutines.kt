@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// ------------ coroutine start ------------

/**
 * Starts coroutine "undispatched", that is immediately executes code of the coroutine in the
 * current thread until the first suspension point.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) =
    probeCoroutineCreated(completion).run {
        // A throw before the first suspension completes the continuation with that failure instead
        // of escaping to the caller.
        try {
            val context = completion.context
            // Installs the completion context's thread elements only while the block runs inline
            // on this thread.
            updateThreadContext(context, null).let { undispatchedContext ->
                try {
                    (this@startCoroutineUndispatched as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                } finally {
                    // Runs even when the block throws, so the thread's previous context is always
                    // restored.
                    restoreThreadContext(context, undispatchedContext)
                }
            }
        } catch (e: Throwable) {
            // The failure is already delivered, so the success path below is skipped.
            resumeWith(Result.failure(e))
            return@run
        }.let { result ->
            if (result !== COROUTINE_SUSPENDED) {
                // When suspended, the coroutine resumes the continuation itself later; only an
                // inline result is delivered here.
                @Suppress("UNCHECKED_CAST")
                resumeWith(Result.success(result as T))
            }
        }
    }

// ------------ start inside a scope coroutine ------------

/**
 * Runs [block] undispatched in this scope coroutine and returns its final value,
 * or [COROUTINE_SUSPENDED] when it has not completed yet.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // A synchronous throw becomes CompletedExceptionally, so it takes the same completion path as
    // a returned failure.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    @Suppress("UNCHECKED_CAST")
    val state = makeCompletingOnce(result as Any?)
    // Children are still running, so the final state is delivered through the continuation later.
    if(state === COMPLETING_WAITING_CHILDREN)
        return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val toThrow = state.cause
        // The exception is rethrown with its stack trace recovered against uCont.
        throw recoverStackTrace(toThrow, uCont)
    }
    // Returns the plain value, with any internal state wrapper removed.
    return state.unboxState()
}

/**
 * Like [undispatchedResult], but a timeout raised for this very coroutine is not rethrown
 * unless the block itself failed.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedResultChecked(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = makeCompletingOnce(result as Any?)
    if(state === COMPLETING_WAITING_CHILDREN)
        return COROUTINE_SUSPENDED

    // Any failure other than this coroutine's own timeout is rethrown.
    if(state is CompletedExceptionally) {
        val sourceException = state.cause
        // Only a timeout raised by this very coroutine is held back; one from another coroutine,
        // such as a nested timeout, is rethrown.
        if (sourceException !is TimeoutCancellationException || sourceException.coroutine !== this) {
            val exceptionToThrow = recoverStackTrace(sourceException, uCont)
            throw exceptionToThrow
        }
        // On this coroutine's own timeout, a failure of the block itself is still rethrown.
        if(result is CompletedExceptionally) {
            val sourceException = result.cause
            val exceptionToThrow = recoverStackTrace(sourceException, uCont)
            throw exceptionToThrow
        }
        // The block returned normally before the timeout took effect, so its own value is
        // returned.
        return result
    }
    return state.unboxState()
}
