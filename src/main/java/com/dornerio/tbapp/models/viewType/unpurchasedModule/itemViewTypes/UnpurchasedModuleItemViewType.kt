/*
 * Base class holding the mutable, default-initialized state shared by every unpurchased-module row
 * subclass. That state covers dates, start and end times, registration and rescheduling flags,
 * subject and instructor details, attachments and progress counts. Subclasses add a title and
 * type-specific fields. Nothing here validates or links values, so callers fill only the fields
 * their row uses.
 */
package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle

open class UnpurchasedModuleItemViewType {
    var date: String = ""
    var isDateVisible: Boolean = false
    var prevDate: String = ""
    /**
     * The cta field is nullable but starts as an empty string, so code reading it must handle both
     * cases.
     */
    var cta: String? = ""
    var isCurrentEntity: Boolean = false
    /**
     * This is the only flag here that defaults to true.
     */
    var isActive: Boolean = true
    var metaData: String = ""
    var id: String = ""
    var subjectName: String = ""
    var subjectId: String = ""
    var instructoName: String = ""
    var moduleTitle: String = ""
    var moduleThumbnail: String = ""
    var isForNextActivity: Boolean = false
    var oldStartTime: String = ""
    var tag: String = ""
    var selvoLiaModuleBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
    var todayLiveClasspurchasedCourseModuleBundle: SelvoLiaModuleBundle =
        SelvoLiaModuleBundle()
    var rescheduledInfo: String = ""
    var newStartTime: String = ""
    var isRegistered: Boolean = false
    var isClassRescheduled: Boolean = false
    var bgImage: String = ""
    var instructorImage: String = ""
    var type: String = ""
    var isSeen: Boolean = false
    var isLesson: Boolean = false

    /**
     * Both attachment fields stay null until they are assigned.
     */
    var attachmentToShow: ResourceObjects? = null
    var allAttachments: ArrayList<ResourceObjects>? = null
    var totalTime: Long = 0
    var totalQuestions: Int = 0
    var maxMarks: Long = 0

    /**
     * These flags are nullable and start as false, so null needs separate handling.
     */
    var isLiveCurrently: Boolean? = false
    var isBrokenCurrently: Boolean? = false
    var entityCount: Int = 0
    var modulesCompleted: Int = 0
    var modulesCount: Int = 0
    /**
     * The time strings default to null, unlike the other strings, which default to empty.
     */
    var startTime: String? = null
    var endTime: String? = null
    var curTime: String? = null
    var availableForDownload: Boolean = false
}
