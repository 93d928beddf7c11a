package com.dornerio.tbapp.models.testbookSelect.response

/** How many modules of a class are completed, of how many. */
data class CourseProgress(
    val completedModules: Int?,
    val totalModules: Int?
) {
    /** [completedModules], by the name the enrolled-course card reads it. */
    val modulesCompleted: Int? get() = completedModules
}
