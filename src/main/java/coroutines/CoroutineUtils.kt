/*
 * Builds a not-yet-started continuation for a suspend lambda with a receiver, and gives access to
 * a continuation's intercepted form. When the lambda is already a compiled coroutine state
 * machine, it is asked for a fresh instance; otherwise it is wrapped in a small hand-written state
 * machine. The wrapper's base class is chosen by the completion's context: the restricted one for
 * EmptyCoroutineContext, and ContinuationImpl, which keeps the context, for anything else. Nothing
 * runs until the returned continuation is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates unintercepted (i.e. not yet started) coroutine with a given [receiver] and [completion].
 */
fun <R, T> (suspend R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Debug probes may wrap the completion here, and that wrapped value becomes the new
    // coroutine's completion in every branch.
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        // create returns a new state-machine instance bound to the receiver, so repeated calls do
        // not share state.
        create(receiver, probeCompletion)
    else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                /**
                 * Runs 0 (not started), then 1 (lambda invoked, awaiting its result), then 2
                 * (finished); a third resume throws.
                 */
                private var label = 0
                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            // The first resume normally carries Unit; on label 0 the lambda is
                            // called with this as its continuation, and a suspended call returns
                            // COROUTINE_SUSPENDED.
                            result.getOrThrow() // Rethrow exception if trouble
                            (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            // The lambda later resumes this object with its final value or
                            // exception, which is returned or thrown to the base class and passed
                            // on to completion.
                            result.getOrThrow() // Rethrow exception if trouble
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            // Same three-state machine as above, but the context is stored so intercepted() can
            // find an interceptor.
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0
                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow() // Rethrow exception if trouble
                            (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow() // Rethrow exception if trouble
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Intercept continuation with [ContinuationInterceptor].
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
