/*
 * Bundles a required course response with optional related responses, an untyped item list and an
 * enrollment flag into one result. label and goalResponse are var, so they can be set after
 * construction.
 */
package com.dornerio.tbapp.models.velviRa

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

data class VelviRaResponse(
    val courseResponse: CourseResponse,
    val brireRixResponse: BrireRixResponse?,
    val student: EventGsonStudent?,
    val tbPasses: EventGsonTBPasses?,
    val itemList: List<Any>,
    val isEnrollmentOver: Boolean,
    val requestCallbackStatusResponse: RequestCallbackStatusResponse?,
    var label: String?,
    var goalResponse: GoalResponse? = null
)
