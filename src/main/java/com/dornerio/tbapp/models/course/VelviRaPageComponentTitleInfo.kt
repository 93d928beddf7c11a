package com.dornerio.tbapp.models.course

import androidx.annotation.StringRes

/**
 * A section title row of the course selling page: the title's string resource, whether the row
 * belongs to the course (velviRa) part of the page, and whether the alternate title shows (the
 * pricing FAQ once its content has loaded). Rows are found again in the page list by equality on
 * these three. [isForSelectPage] and [isSkillCourse] choose the title's background colour.
 */
data class VelviRaPageComponentTitleInfo(
    @StringRes val titleString: Int,
    val isVelviRa: Boolean = false,
    val showAlternateTitle: Boolean = false
) {
    var isForSelectPage: Boolean = false
    var isSkillCourse: Boolean = false
}
