package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import java.util.Calendar

/**
 * Kept from shrinking so field names survive minification, which reflection or serialization over
 * this model may rely on. All fields are mutable vars, so equals and hashCode change if an
 * instance is edited after being stored in a set or map key.
 */
@Keep
data class TimetableEvent(
    var startFrom: Calendar,  // start date of the event
    var endTime: Calendar, // end date of the event
    var subjectName: String, // Name of the subject
    var moduleName: String, // Name of the module
    var className: String, // Name of the class
    var moduleId: String, // Module id
    var type: String?, // Event type
    var instructorName: String?, // Instructor name
    var startTime: String?, // start time of event
    var timetableId: String, // Timetable id
    var textColor: Int, // text color for the event
    var backgroundColor: Int, // background color for the event
    var clickTag: String,
    var questionCount: String,
    var totalMarks: String,
    var duration: String,
    var wasLive: Boolean = false,
    var startingSoon: Boolean = false,
    var liveNow: Boolean = false,
    var willBeLive: Boolean = false,
    var isClassRescheduled: Boolean = false,
    var rescheduledClassName: String,
    var showGoToModuleCta: Boolean = false
)
