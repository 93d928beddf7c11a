package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

/**
 * One card of the "today's live classes" strip: a live class, recorded video or live lesson of a
 * course. Cards from the Select dashboard (isFromSelect) carry their module row in liveClassItem,
 * videoItem or liveLessonItem; the others are described by the plain fields.
 */
@Keep
data class TodayLiveClasses(
    var moduleId: String = "",
    var moduleName: String = "",
    var courseId: String = "",
    var courseName: String = "",
    var sectionId: String = "",
    var startTime: String = "",
    var thumbnailUrl: String = "",
    var instructor: String = "",
    var subjectTag: String = "",
    var isSubjectTagAvailable: Boolean = false,
    var liveNow: Boolean = false,
    var wasLive: Boolean = false,
    var isResheduled: Boolean = false,
    var isLesson: Boolean = false,
    var isLiveLesson: Boolean = false,
    var isRecordedVideo: Boolean = false,
    var activityCount: Int = 0,
    var isFromSelect: Boolean = false,
    var liveClassItem: UnpurchasedModuleItemViewType = UnpurchasedModuleItemViewType(),
    var videoItem: UnpurchasedModuleItemViewType = UnpurchasedModuleItemViewType(),
    var liveLessonItem: UnpurchasedModuleItemViewType = UnpurchasedModuleItemViewType()
)
