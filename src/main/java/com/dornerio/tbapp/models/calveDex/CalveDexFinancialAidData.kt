/*
 * Bundles Emi entries with a total cost, the course response and a skill-course flag.
 */
package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.Emi

@Keep
data class CalveDexFinancialAidData(
        val data: MutableList<Emi> = mutableListOf(),
        val totalCost: Int,
        val courseResponse: CourseResponse,
        val isSkillCourse: Boolean
)
