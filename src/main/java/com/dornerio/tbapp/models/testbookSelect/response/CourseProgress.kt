package com.dornerio.tbapp.models.testbookSelect.response

/** How many modules of a class are completed, of how many. */
data class CourseProgress(
    val completedModules: Int?,
    val totalModules: Int?
)
