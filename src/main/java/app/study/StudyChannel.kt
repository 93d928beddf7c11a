/*
 * Holds one process-wide `Channel` of untyped pairs plus a stored `Application`. Producers call
 * `sendChannelData`, and consumers receive from `channelFlow`.
 */
package app.study

import android.app.Application

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object StudyChannel{
    val channelFlow = Channel<Pair<Any, Any>>()
    private var application:Application? = null
    val TAG = StudyChannel::class.java.simpleName
    fun init(application: Application){
        this.setApplication(application)
    }

    /**
     * Each call launches a new coroutine on `Dispatchers.Default`, so it returns at once. Because
     * `Channel()` defaults to rendezvous capacity, each send suspends until a receiver takes the
     * pair.
     */
    fun sendChannelData(caChannelData: Pair<Any, Any>){
        CoroutineScope(Dispatchers.Default).launch {
            channelFlow.send(caChannelData)
        }
    }

    fun setApplication(app:Application){
        application = app
    }
}
