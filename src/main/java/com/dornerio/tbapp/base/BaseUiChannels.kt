/*
 * Holds app-wide values set at startup and rendezvous channels that hand select and logout events
 * to a receiver; each send runs in its own IO coroutine so callers never wait.
 */
package com.dornerio.tbapp.base

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.goalstate.AppPreferences

object BaseUiChannels {
    /**
     * Reading this before initialize throws.
     */
    lateinit var applicationId: String
    lateinit var localeManager: LocaleManager
    val selectChannelFlow: Channel<Pair<Any, Any>> = Channel()

    val baseFlow: Channel<Any> = Channel()

    val logoutFlow: Channel<Any> = Channel()

    fun publishSelectedChannel(selectChannelData: Pair<Any, Any>) {
        // The send suspends until some receiver takes the pair; each element reaches one receiver
        // only.
        CoroutineScope(Dispatchers.IO).launch {
            selectChannelFlow.send(selectChannelData)
        }
    }

    fun logout(contextStringPair: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            logoutFlow.send(contextStringPair)
        }
    }

    fun initialize(application: Application, applicationId: String) {
        this.applicationId = applicationId
        AppPreferences.init(application)
        this.application = application
    }

    lateinit var application: Application
}
