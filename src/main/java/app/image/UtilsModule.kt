/*
 * Passes arbitrary pairs to whoever receives from utilsChannel; init stores nothing.
 */
package app.image

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

object UtilsModule {

    val tag = UtilsModule::class.java.simpleName
    val utilsChannel = Channel<Pair<Any, Any>>()

    fun init(application: Application) {
        setApplication(application)
    }

    fun setApplication(application: Application) {
        // The application is not kept here.
    }

    fun sendUtilsData(utilsChannelData: Pair<Any, Any>) {
        // The channel has no buffer, so each send waits in its own Default-dispatcher coroutine
        // until it is received; separate sends have no fixed order.
        CoroutineScope(Dispatchers.Default).launch {
            utilsChannel.send(utilsChannelData)
        }
    }
}
