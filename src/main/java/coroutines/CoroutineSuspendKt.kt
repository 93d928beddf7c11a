@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.intrinsics.CoroutineSingletons

/**
 * Returns the _enum_ constant `COROUTINE_SUSPENDED` that should be used by suspending coroutines in
 * the `suspend` functions when the suspension actually happens.
 */
public fun coroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
