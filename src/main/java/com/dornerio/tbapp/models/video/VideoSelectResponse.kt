/*
 * Pairs an optional course response with a mutable list of items of any type, plus an optional
 * goal response that can be assigned after construction.
 */
package com.dornerio.tbapp.models.video

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

data class VideoSelectResponse(
    val courseResponse: CourseResponse?,
    val itemList: MutableList<Any>,
    var goalResponse: GoalResponse? = null
)
