/*
 * Process-wide holder of the Application and a rendezvous channel of pairs. Each send launches its
 * own coroutine on the default dispatcher, and that coroutine suspends until a receiver takes the
 * pair, so the caller is never blocked. initialize must run before application is read.
 */
package app.selectmodule

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SelectModule {

    lateinit var application: Application
    var initialized = false
    val selectChannelFlow = Channel<Pair<Any, Any>>()

    fun initialize(application: Application) {
        this.application = application
    }

    /** Hands a (context, request) pair to the select channel's receiver. */
    fun sendSelectChannelData(selectChannelData: Pair<Any, Any>) = initSelectChannel(selectChannelData)

    fun initSelectChannel(selectChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            selectChannelFlow.send(selectChannelData)
        }
    }
}
