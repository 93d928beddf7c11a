/*
 * Holds the mutable state of one module entry shown in a list: identity, schedule times, download
 * progress, attachments, lesson data and many display flags. Every field is a public var with a
 * default, so an instance can be built empty and filled in field by field. The class is open and
 * offers shallow copying through clone(). It sorts by updatedTs, and its companion holds string
 * constants for module types, live statuses and categories.
 */
package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.ixbeVex.modulesList.ResourceObjects
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis

import java.util.ArrayList

open class ModuleItemViewType : Cloneable, Comparable<ModuleItemViewType> {

    var id = ""
    var date = ""
    var oldDate = ""
    var startTime: String? = null
    var endTime: String? = null
    var isNonLiveLesson = false
    var curTime: String? = null
    var oldStartTime: String? = null
    var cta: String? = ""
    var isSeen = false
    var tag = ""
    var type = ""
    var downloadState = -1
    var downloadActions = ArrayList<DownloadStateActions>()
    var sectionId = ""
    var courseName = ""
    var parentCourseId = ""
    var thumbnail: String? = null
    var sectionName = ""
    var shouldVisible = true
    var isPrelaunch = false
    var roomName = ""
    var newStartTime = ""
    var isDemoClass = false
    var isClassRescheduled = false
    var entityPos: Int? = 0
    var selvoLiaModuleBundle: SelvoLiaModuleBundle? = null
    var miniAnalysis: MiniAnalysis? = null
    var qCount = 0
    var isOnSelectPage = false
    var isOnDailyPlanPage = false
    var duration = "00:00"
    var isFromNonCourse: Boolean = false
    var isOnNextActivityPage: Boolean = false
    var lessonResponse: LessonResponse? = null
    var lessonId = ""
    var target = ""
    var allAttachments: ArrayList<ResourceObjects>? = null
    var attachmentToShow: ResourceObjects? = null
    var shouldSetHeightFromAspectRatio: Boolean = true
    var isDateVisible: Boolean = false
    var shouldShowResumeText: Boolean = false

    var parentId = ""
    var downloadProgress: Int = 0
    var parentType = ""
    var status = ""
    var rescheduledInfo = ""
    var availableForDownload = false
    var isActive = true
    var metaData = ""

    var isPremium = false
    var category = ""
    var isExternal: Boolean? = false
    /**
     * Nullable, but it starts as an empty list, unlike allAttachments, which starts as null.
     */
    var external: ArrayList<ExternalResource>? = ArrayList()
    var shouldStart = false
    var shouldWaitInAnimation = false
    var isCurrentEntity = false
    /**
     * This is the only sort key compareTo uses; an item left at 0 sorts before any item with a
     * positive timestamp.
     */
    var updatedTs : Long = 0

    /**
     * Object.clone copies fields shallowly, so the copy shares downloadActions, external,
     * allAttachments and other referenced objects with the original, and adding to a list in one
     * shows up in the other.
     */
    public override fun clone(): ModuleItemViewType {
        return super.clone() as ModuleItemViewType
    }

    // Items are ordered by their last update timestamp.
    override fun compareTo(other: ModuleItemViewType): Int {
        // The order is ascending by Long value: timestamps 100 and 200 give a negative result, so
        // 100 sorts first, and equal timestamps give 0 whatever the other fields hold.
        return updatedTs.compareTo(other.updatedTs)
    }


    /**
     * As const val, these strings are inlined at each use site.
     */
    companion object {
        const val MODULE_TYPE_NOTES = "Notes"
        const val MODULE_TYPE_VIDEO = "Video"
        const val MODULE_TYPE_MULTILANG_VIDEO = "Multilang Video"
        const val MODULE_TYPE_QUIZ = "Quiz"
        const val MODULE_TYPE_TEST = "Test"
        const val MODULE_TYPE_LIVE_CLASS = "Live Class"
        const val MODULE_TYPE_DOUBT_CLASS = "Doubt Class"
        const val MODULE_TYPE_LESSONS = "Lesson"
        const val MODULE_TYPE_PRACTICE = "Practice"
        const val MODULE_TYPE_CODING = "CodingProblem"

        const val STATUS_IS_LIVE = "is_live"
        const val STATUS_WAS_LIVE = "was_live"
        const val STATUS_WILL_BE_LIVE = "will_be_live"
        const val STATUS_STARTING_SOON = "starting_soon"

        const val CATEGORY_UPCOMING = "upcoming"
        const val CATEGORY_CONTINUE = "continue"
        const val CATEGORY_LIVE = "live"
    }

}
