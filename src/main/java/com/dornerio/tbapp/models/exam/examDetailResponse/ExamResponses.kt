/*
 * Bundles exam details, exam entities, pass data and the premium flag into one value; the premium
 * flag defaults to false.
 */
package com.dornerio.tbapp.models.exam.examDetailResponse

import androidx.annotation.Keep

import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.exam.ExamEntitiesResponse
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose

/**
 * Wrapper class for Holding the ExamDetailResponse and ExamEntityResponse
 */
@Keep
data class ExamResponses (
    val examDetailsResponse: ExamDetailsResponse,
    val examEntitiesResponse: ExamEntitiesResponse,
    val eventGsonTBPasses: EventGsonTBPasses,
    val eventGsonStudentPass: UserPassDetailsData,
    val passesPageRespose: PassesPageRespose,
    val isPremiumUser: Boolean = false
) {
    /**
     * Declared in the body, so items and the index below stay out of equals, hashCode, copy and
     * toString.
     */
    var items = ArrayList<@JvmSuppressWildcards Any>()
    /**
     * Defaults to Int.MAX_VALUE, above any valid list index, until a value is assigned.
     */
    var horizontalCoursesStartIndex = Int.MAX_VALUE
}
