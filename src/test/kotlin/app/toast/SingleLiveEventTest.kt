/*
 * Checks that a SingleLiveEvent delivers a value only to the observer that is present when the
 * value is set.
 */
package app.toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    private class Owner : LifecycleOwner {
        /**
         * RESUMED makes each owner active at once, so its observer would receive any pending value
         * immediately.
         */
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun aValueReachesOneObserverOnceAndIsNotReplayedOnReattach() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        event.observe(Owner()) { first += it }
        event.value = "open"
        val late = mutableListOf<String>()
        event.observe(Owner()) { late += it }
        assertEquals(listOf("open"), first)
        // A plain LiveData would replay its current value to this late observer; here it receives
        // nothing.
        assertEquals(emptyList<String>(), late)
    }
}
