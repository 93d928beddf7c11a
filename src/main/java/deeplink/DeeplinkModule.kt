/*
 * Hands deep-link route data to a receiver through a rendezvous channel; each send runs in its own
 * IO coroutine, which stays suspended until the pair is received.
 */
package deeplink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object DeeplinkModule {
    val channel = Channel<Pair<Any, Any>>(Channel.RENDEZVOUS)
    fun initDeepLinkValtaRa(baseCourseValtaRaData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.IO).launch {
            channel.send(baseCourseValtaRaData)
        }
    }
}
