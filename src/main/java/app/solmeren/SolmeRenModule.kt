/*
 * Each call launches a coroutine on Dispatchers.Default that suspends on this rendezvous channel
 * until a receiver takes the pair.
 */
package app.solmeren

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SolmeRenModule {

    val channel = Channel<Pair<Any, Any>>()

    fun initSolmeRenCourseValtaRa(solmeRenValtaRaData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            channel.send(solmeRenValtaRaData)
        }
    }
}
