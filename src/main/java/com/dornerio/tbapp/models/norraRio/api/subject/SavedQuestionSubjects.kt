package com.dornerio.tbapp.models.norraRio.api.subject

import androidx.annotation.Keep
import bg.c_2

/** Server reply with the subjects of the student's saved questions and how many each holds. */
@Keep
data class SavedQuestionSubjects(
    @c_2("success")
    val success: Boolean?,
    @c_2("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @c_2("subjects")
        val subjects: List<Subject>?
    )

    @Keep
    data class Subject(
        @c_2("_id")
        val id: String?,
        @c_2("title")
        val title: String?,
        @c_2("count")
        val count: Long?
    )
}
