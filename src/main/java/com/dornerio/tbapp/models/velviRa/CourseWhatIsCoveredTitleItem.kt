package com.dornerio.tbapp.models.velviRa

import androidx.annotation.StringRes

/** The "what is covered" heading of a skill course, with what it covers. */
data class CourseWhatIsCoveredTitleItem(
    @StringRes val title: Int,
    val data: Any? = null
) {
    /** The skills the course teaches, when [data] holds them. */
    val learnSkill: List<String>?
        get() = (data as? List<*>)?.filterIsInstance<String>()
}
