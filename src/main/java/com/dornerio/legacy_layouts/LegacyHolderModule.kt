/*
 * Broadcasts triples of a target, an optional payload and an action through one app-wide shared
 * flow, emitting each from its own IO coroutine.
 */
package com.dornerio.legacy_layouts

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object LegacyHolderModule {

    val tag = this.javaClass.simpleName

    /**
     * With no replay or buffer, a triple emitted while nothing collects is lost.
     */
    val channel = MutableSharedFlow<Triple<Any, Any?, ACTIONS>>()

    fun initialize(application: Application){
        setApplication(application)
    }

    fun setApplication(application: Application) {
    }

    fun initLegacyChannel(pair: Triple<Any, Any?, ACTIONS>) {
        CoroutineScope(Dispatchers.IO).launch {
            channel.emit(pair)
        }
    }

    enum class ACTIONS {
        START_ACTIVITY_FOR_RESOURCES
    }

}
