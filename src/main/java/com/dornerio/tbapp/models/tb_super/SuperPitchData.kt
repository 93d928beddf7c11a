/*
 * Groups the required goal data with nullable pitch, faculty and course data, the cheapest
 * subscription text, and an isPaid flag that defaults to false.
 */
package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData

/**
 * superPitchResponse elements are typed Any, so callers must check each element's type.
 */
@Keep
data class SuperPitchData(
    var superPitchResponse:List<Any>?,
    var goalResponseData: GoalResponseData,
    var facultyData: GoalFacultyData?,
    var courses: SyriLinCoursesItem?,
    var cheapestSubscription: String,
    var isPaid:Boolean = false,
)
