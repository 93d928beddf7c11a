/*
 * Mutable holder that gathers several separately set responses and an items list. Reading any of
 * the three lateinit fields before it is assigned throws, so callers must set them first. The
 * enrolled super group fields may stay null, and items starts empty.
 */
package com.dornerio.tbapp.models.exam.examSelection

import com.dornerio.tbapp.models.common.SuperGroup
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.EnrolledSuperGroupsViewType
import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse

class ExamSelectionResponse {
    lateinit var suggestedTargetsResponse: SuggestedTargetsResponse
    lateinit var targetFamilyDetailsResponse: TargetFamilyDetailsResponse
    lateinit var targetResponse: PopularCourses
    var enrolledSuperGroupsList: List<SuperGroup>? = null
    var enrolledSuperGroupsViewType: EnrolledSuperGroupsViewType? = null

    var items: ArrayList<Any> = arrayListOf()
}
