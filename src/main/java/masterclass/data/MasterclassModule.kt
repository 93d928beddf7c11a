/*
 * Singleton that republishes kotlin.Pair values on a shared flow. Each initMasterclassModule or
 * post call launches its own coroutine on Dispatchers.Default to emit.
 */
package masterclass.data

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object MasterclassModule {

    val TAG: String = MasterclassModule::class.java.simpleName

    /**
     * With no replay or buffer, emit waits for active collectors, and a pair emitted while none
     * are collecting is lost.
     */
    var events = MutableSharedFlow<Pair<Any, Any>>()

    fun initMasterclassModule(pair: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch { events.emit(pair) }
    }

    /** Hands a (context, bundle) pair to the masterclass job, which opens the matching screen. */
    fun post(pair: Pair<Any, Any>) {
        initMasterclassModule(pair)
    }

    fun setup(
        tbApplication: Application
    ) {
        setTbApplication(tbApplication)
    }

    fun setTbApplication(application: Application) {
    }
}
