package com.dornerio.tbapp.models.velviRa

import androidx.annotation.StringRes

/** The "what is covered" heading of a skill course, with what it covers. */
data class CourseWhatIsCoveredTitleItem(
    @StringRes val title: Int,
    val data: Any? = null
)
