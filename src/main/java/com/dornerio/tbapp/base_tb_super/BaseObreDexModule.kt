/*
 * Singleton that relays untyped triples from any caller to whoever collects one shared flow.
 * emitTriple posts each triple from a new main-thread coroutine, and getTriples hands out that
 * same flow for collecting.
 */
package com.dornerio.tbapp.base_tb_super

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object BaseObreDexModule {

    private val TAG: String = BaseObreDexModule::class.java.simpleName
    val tag : String = TAG

    /**
     * Built with no replay and no extra buffer, so a triple emitted while nothing collects is
     * dropped, and emit suspends until every current collector takes it.
     */
    private val triples: MutableSharedFlow<Triple<Any, Any, Any>> =
        MutableSharedFlow()

    fun setTbApplication(application: Application){

    }

    fun init(tbApplication: Application) {
       setTbApplication(tbApplication)
    }

    fun emitTriple(triple: Triple<Any, Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            triples.emit(triple)
        }
    }

    fun getTriples() = triples

    enum class ACTIONS {
        STARTS_GOAL_STUDY_NOTES_ACTIVITY,
        START_GOAL_PRACTICE_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_COURSE_ACTIVITY,
        START_PROMOTED_VIDEO_ACTIVITY,
        START_GOAL_ALL_COURSES_ACTIVITY
    }

}
