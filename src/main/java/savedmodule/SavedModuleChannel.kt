package savedmodule

import kotlinx.coroutines.channels.Channel

/**
 * Channel of the saved items (saved lessons, notes and articles): each (context, params) pair sent
 * here asks the app to open that item's screen (initSavedValtaRa receives them).
 */
object SavedModuleChannel {

    /**
     * Rendezvous channel: each send waits until the receiver takes the pair.
     */
    private val channel = Channel<Pair<Any, Any>>()

    fun getChannel(): Channel<Pair<Any, Any>> {
        return channel
    }
}
