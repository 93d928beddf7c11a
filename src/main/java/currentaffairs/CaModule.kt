/*
 * Holds module-wide state: init stores the application id and initializes the Facebook SDK, and
 * initCAChannel hands pairs to one shared rendezvous channel that consumers receive from through
 * getCaChannelFlow.
 */
package currentaffairs

import android.app.Application
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object CaModule {
    lateinit var applicationId: String

    private val TAG: String = CaModule::class.java.simpleName
    private val caChannelFlow = Channel<Pair<Any, Any>>()

    fun getTag() = TAG
    fun getCaChannelFlow() = caChannelFlow

    fun init(application: Application, applicationId: String) {
        this.applicationId = applicationId
        FacebookSdk.sdkInitialize(application)
    }

    fun initCAChannel(caChannelData: Pair<Any, Any>) {
        // Each call launches a new coroutine, so the send suspends there until a receiver takes
        // the pair.
        CoroutineScope(Dispatchers.Default).launch {
            caChannelFlow.send(caChannelData)
        }
    }
}
