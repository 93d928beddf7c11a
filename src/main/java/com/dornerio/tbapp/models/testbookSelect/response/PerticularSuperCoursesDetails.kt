package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep

/**
 * One course card of a goal's course list, filled on the device from a [ClassesItem]: its titles,
 * logo, teacher, language, module progress and whether the student is enrolled.
 */
@Keep
class PerticularSuperCoursesDetails {
    var id: String? = null
    var coachingName: String? = null
    var titles: String? = null
    var courseLogo: String = ""
    var teacherName: String? = null
    var language: String? = null
    var completedModules: Int? = null
    var totalModules: Int? = null
    var videoModule: Int? = null
    var enroll: Boolean? = null
    var unenroll: Boolean? = null
}
