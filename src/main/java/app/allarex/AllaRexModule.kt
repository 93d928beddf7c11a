/*
 * Holds the Application passed to init and a rendezvous channel of pairs; initAllaRexChannel sends
 * each pair from a new Default-dispatcher coroutine, so the caller returns at once while the send
 * waits for a receiver.
 */
package app.allarex

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object AllaRexModule {

    val tag: String = AllaRexModule::class.java.simpleName

    val channel: Channel<Pair<Any, Any>> = Channel()

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun initAllaRexChannel(scholarshipChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch { channel.send(scholarshipChannelData) }
    }

    /*
     * Keeps the application for the module
     * */
    fun init(application: Application) {
        AllaRexModule.application = application
    }

}
