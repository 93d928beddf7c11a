/*
 * Singleton that carries untyped triples to collectors of a single shared flow. It works the same
 * way as the other module: emitTriple posts each triple on the main thread, and getTriples returns
 * the flow to collect.
 */
package com.dornerio.tbapp.base_test_series

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object BaseTestSeriesModule {

    private val TAG: String = BaseTestSeriesModule::class.java.simpleName
    val tag: String = TAG

    private val triples: MutableSharedFlow<Triple<Any, Any, Any>> =
        MutableSharedFlow()

    fun setTbApplication(application: Application){

    }

    fun init(tbApplication: Application) {
       setTbApplication(tbApplication)
    }

    fun emitTriple(triple: Triple<Any, Any, Any>) {
        // Each call makes a fresh scope that nothing cancels, so emitTriple returns at once. The
        // emit runs later on the main thread, and the caller cannot wait for it.
        CoroutineScope(Dispatchers.Main).launch {
            triples.emit(triple)
        }
    }

    /**
     * Returns the mutable flow itself, so a collector could also emit into it directly.
     */
    fun getTriples() = triples

    enum class ACTIONS {
        START_PASS_ACTIVITY,
        START_SEARCH_ACTIVITY,
        START_SCHOLARSHIP_DETAILS_ACTIVITY,
        START_TEST_SERIES_SECTION_ACTIVITY,
        START_COURSE_SELLING_ACTIVITY,
        START_COURSE_SELLING_KNOW_MORE_ACTIVITY,
        START_COURSE_SELLING_CLAIM_NOW_ACTIVITY,
        START_ADD_EXAMS_ACTIVITY,
        START_TEST_PROMOTION_ACTIVITY,
        START_ATTEMPTED_TEST_ACTIVITY,
        START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY,
        START_SUGGESTED_TEST_ACTIVITY,
        START_SECTION_TEST_VIEW_HOLDER,
        START_TEST_ANALYSIS_ACTIVITY,
        START_TEST_ATTEMPT_WITH_PARENT_ID_ACTIVITY,
        START_TEST_ATTEMPT_WITHOUT_PARENT_ID_ACTIVITY
    }

}
