package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import bg.c_2

/**
 * A study note of a chapter: where it sits, whether the student saved and read it, and how many
 * students read it (with a few of their pictures).
 */
@Keep
data class Note(
    @c_2("_id")
    val id: String,
    @c_2("sectionId")
    val sectionId: String,
    @c_2("subjectId")
    val subjectId: String,
    @c_2("chapterId")
    val chapterId: String,
    @c_2("name")
    val name: String,
    @c_2("studentImages")
    val studentImages: List<String>?,
    @c_2("completedStudentCount")
    val completedStudentCount: Int?,
    @c_2("isSaved")
    val saved: Boolean?,
    @c_2("isCompleted")
    val completed: Boolean?
) {
    fun isSaved(): Boolean = saved == true

    fun isCompleted(): Boolean? = completed
}
