/*
 * Mutable holder of module, course, section and playback flags for a module screen. It has no
 * constructor arguments, so callers create it empty and set only the fields they need.
 */
package com.dornerio.tbapp.models.bundles

import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource

class SelvoLiaModuleBundle {
    var isSetReminderClicked :Boolean = false
    var isFromCourseCards: Boolean = false
    var clickTag: String = ""
    var moduleId: String? = ""
    var courseId: String? = ""
    var moduleName: String? = ""
    var moduleType: String? = ""
    var courseName: String? = ""
    var isActive: Boolean = true
    var secondCourseId = ""
    /**
     * Starts at -1 rather than 0, so an order never assigned can be told apart from a real first
     * position.
     */
    var order = -1
    var metaData = ""
    var sectionId = ""
    var sectionName = ""
    var date = ""
    var curTime = ""
    var parentId = ""
    var parentType = ""
    var isFromLessons = false
    /**
     * Unlike the other id fields, this defaults to null rather than an empty string, so readers
     * must null-check it.
     */
    var lessonId: String? = null
    var isFromNonCourse: Boolean = false
    var isComingSoon = false
    var rescheduleInfo = ""
    var isEntityAttempted = false
    var isExternal: Boolean? = false
    /**
     * Starts as an empty list, but the nullable type still lets callers assign null.
     */
    var external: ArrayList<ExternalResource>? = ArrayList()
    var isPremium = false
    var itemPosition = 0
    var isLearningPassActive: Boolean = false
    var searchId = ""
    var isFromAutoStart = false
    var wasPaused = false
    var isDemo = false
    var isLastEntity = false
}
