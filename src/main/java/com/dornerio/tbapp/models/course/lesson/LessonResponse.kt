package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Target

/**
 * What a lesson screen shows, as LessonsExploreRepo builds it: the rows of the lesson's modules
 * (items, also read as moduleList), the header (lessonUiComponents), the next activity and
 * section, the module to auto start (module, its position) and the lesson's completion state.
 * An empty response (no modules) has courseModuleModel false and nulls elsewhere.
 */
@Keep
data class LessonResponse(
    val courseModuleModel: Boolean = false,
    var items: MutableList<Any>? = null,
    val lessonUiComponents: LessonUiComponents? = null,
    val nextActivityDetails: NextActivity? = null,
    val sectionInfo: SectionInfo? = null,
    val productName: String? = null,
    val module: Int? = null,
    val shouldWaitInAnimation: Boolean? = null,
    val isLastEntity: Boolean? = null,
    val setPerfect: Boolean? = null,
    val isCourse: Boolean? = null,
    val setMixedModuleState: Boolean? = null,
    val setPracticeModuleInExpirationFlow: Boolean? = null,
    val allModulesCompleted: Boolean? = null,
    val target: List<Target>? = null,
    val isPremiumModule: Boolean = false,
    val isDemoClass: Boolean? = null,
    val teacherName: String? = "",
    val imageUrl: String? = "",
    val reminderFlag: Boolean = false
) {
    /** The module rows (the same list as items). */
    val moduleList: MutableList<Any>?
        get() = items

    /** Replaces the module rows, e.g. with their refreshed download states. */
    @Suppress("UNCHECKED_CAST")
    fun setModuleList(list: ArrayList<*>) {
        items = list as MutableList<Any>
    }
}
