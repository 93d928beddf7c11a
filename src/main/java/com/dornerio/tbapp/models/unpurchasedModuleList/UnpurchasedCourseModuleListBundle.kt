/*
 * Holds mutable settings for one course module that has not been bought; every field has a
 * default, and learningPassAccess starts as null.
 */
package com.dornerio.tbapp.models.unpurchasedModuleList

import com.dornerio.tbapp.models.course.access.CoursesResponseData

class UnpurchasedCourseModuleListBundle {
    var clickTag = ""
    var moduleId: String? = ""
    var courseId: String? = ""
    var moduleName: String? = ""
    var moduleType: String? = ""
    var secondCourseId = ""
    var purchaseType = ""
    var isModuleAvailable = true
    var learningPassAccess: CoursesResponseData? = null
    var isSetReminderClicked: Boolean = false
    var isDemo: Boolean = false
}
