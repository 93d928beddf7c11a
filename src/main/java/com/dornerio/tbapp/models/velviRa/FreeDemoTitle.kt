/*
 * Holds an Int title plus three flags that all default to false.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep data class FreeDemoTitle(
    val title: Int,
    val isSkillCourse: Boolean = false,
    val isFromCoursePage: Boolean = false,
    val showViewAll: Boolean = false
)
