/*
 * Mutable bag of module and course identifiers, access data and flags; isModuleAvailable starts
 * true, the other flags false.
 */
package com.dornerio.tbapp.models.selvoLia

import com.dornerio.tbapp.models.course.access.CoursesResponseData

class SelvoLiaModuleListBundle {
    var isDemo : Boolean = false
    var isSetReminderClicked : Boolean = false
    var learningPassAccess: CoursesResponseData? = null
    var clickTag: String = ""
    /**
     * Unlike clickTag and purchaseType, these module and course fields accept null.
     */
    var moduleId: String? = ""
    var courseId: String? = ""
    var moduleName: String? = ""
    var moduleType: String? = ""
    var purchaseType: String = ""
    var isModuleAvailable : Boolean = true
    var secondCourseId : String = ""
}
