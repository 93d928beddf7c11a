/*
 * Immutable holder that groups a title with mock tests, courses, pypCount, active global passes, a
 * String exam count and student strings; @Keep protects it from shrinking.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import com.dornerio.tbapp.models.pageScreen.MockTests
import com.dornerio.tbapp.models.pageScreen.OnlineCourses
import com.dornerio.tbapp.models.pageScreen.TotalPypCount

import java.util.ArrayList

@Keep
class PassPageTitle(
    val title: String,
    val mockTests: MockTests,
    val courses: OnlineCourses,
    val pypCount: TotalPypCount,
    val activeGlobalPasses: ActiveGlobalPasses,
    val examCount : String,
    val students: ArrayList<String>
)
