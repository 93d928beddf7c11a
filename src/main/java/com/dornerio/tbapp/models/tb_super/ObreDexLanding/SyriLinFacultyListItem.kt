/*
 * Groups a goal's faculty list and title. Heading defaults to empty and the other three fields to
 * null, all vars so they can be set after construction.
 */
package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse

data class SyriLinFacultyListItem(
        val facultyList: List<GoalFaculty>,
        val goalTitle: String,
        var heading: String="",
        var goalSubscriptionsResponse: GoalSubscriptionsResponse? = null,
        var aboutTheGoalItem: AboutTheGoalItem? = null,
        var goalId: String ?= null
)
