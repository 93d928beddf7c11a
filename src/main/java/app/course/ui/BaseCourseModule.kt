/*
 * Hands pairs to one shared rendezvous channel. Each call launches an IO coroutine that suspends
 * in send until a receiver takes the pair from getChannel().
 */
package app.course.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object BaseCourseModule {

    private val channel = Channel<Pair<Any, Any>>()

    fun getChannel(): Channel<Pair<Any, Any>> {
        return channel
    }

    fun initBaseCourseValtaRa(baseCourseValtaRaData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.IO).launch {
            getChannel().send(baseCourseValtaRaData)
        }
    }

}
