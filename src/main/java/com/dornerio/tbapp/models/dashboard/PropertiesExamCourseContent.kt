package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/** What a target exam card shows: its title, logo and the exam category (super group) it is in. */
@Keep
data class PropertiesExamCourseContent(
    val title: String?,
    val logo: String?,
    val superGroupInfo: List<SuperGroupInfo>?
) {
    /** An exam category the target belongs to. */
    @Keep
    data class SuperGroupInfo(
        val id: String?,
        val title: String?
    )
}
