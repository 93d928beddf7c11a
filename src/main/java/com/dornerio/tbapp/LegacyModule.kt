/*
 * Holds process-wide state set by the Application: the application, its id, an optional
 * LocaleManager and a channel that carries navigation actions. Callers pass a Triple ending in an
 * ACTIONS value to emitAction, which sends it from a new Main-dispatcher coroutine. The Channel
 * has no buffer, so each send suspends until a receiver takes it.
 */
package com.dornerio.tbapp

import android.app.Application
import com.dornerio.tbapp.base.LocaleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object LegacyModule {

    private val TAG = LegacyModule::class.java.simpleName

    val tag: String
        get() = TAG

    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    lateinit var applicationId: String

    lateinit var listener: LocaleManager

    val actionChannel = Channel<Triple<Any, Any, ACTIONS>>()

    enum class ACTIONS {
        START_DASHBOARD_ACTIVITY,
        START_DASHBOARD_ACTIVITY_FOR_BLOG,
        START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER,
        START_DASHBOARD_ACTIVITY_CLEAR_TASK,
        START_COURSE_SELLING_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_SUPER_COURSE_ACTIVITY,
        START_PROMOTED_VIDEO_ACTIVITY,
        START_ALL_COURSE_ACTIVITY,
        START_SAVED_NEW_ACTIVITY,
        START_EXAM_INFO_ACTIVITY,
        START_ONBOARDING_ACTIVITY,
    }

    fun init(application: Application, applicationId: String) {
        this.application = application
        this.applicationId = applicationId
    }

    fun emitAction(pair: Triple<Any, Any, ACTIONS>) {
        CoroutineScope(Dispatchers.Main).launch {
            actionChannel.send(pair)
        }
    }

    /** The app's locale manager: the listener the Application sets, or null before it is set. */
    val localeManager: LocaleManager?
        get() = if (this::listener.isInitialized) listener else null
}
