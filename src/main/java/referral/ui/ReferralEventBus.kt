package referral.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ReferralEventBus {
    /**
     * The channel is unbuffered: each send waits until a collector takes the pair.
     */
    var eventFlow: Channel<Pair<Any, Any>> = Channel()
        private set

    // Sends the pair from a main-thread coroutine so callers never suspend.
    fun post(pair: Pair<Any, Any>) {
        // Every post starts its own scope that nothing cancels, so a post with no collector stays
        // suspended.
        CoroutineScope(Dispatchers.Main).launch {
            eventFlow.send(pair)
        }
    }
}
