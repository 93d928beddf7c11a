/*
 * Process-wide holder of one rendezvous channel of untyped pairs, plus an Application that
 * initialize must set before it is read.
 */
package app.scholarship.detail

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ScholarshipChannel {
    private val channel = Channel<Pair<Any, Any>>()

    lateinit var application: Application

    fun getChannel() = channel

    fun initialize(application: Application) {
        this.application = application
    }

    /**
     * Each call launches a main-thread coroutine that suspends until a receiver takes the pair.
     */
    fun sendData(scholarshipChannelData: Pair<out Any, out Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(scholarshipChannelData)
        }
    }

}
