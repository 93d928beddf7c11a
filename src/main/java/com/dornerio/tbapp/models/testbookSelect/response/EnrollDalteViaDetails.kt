package com.dornerio.tbapp.models.testbookSelect.response

/**
 * A course the student is enrolled in, as the goal landing page lists it: title, logo, teacher
 * and how many of its modules are completed.
 */
data class EnrollDalteViaDetails(
    var id: String? = null,
    var titles: String? = null,
    var coachingName: String? = null,
    var courseLogo: String? = null,
    var teacherName: String? = null,
    var completedModules: Int? = null,
    var totalModules: Int? = null
)
