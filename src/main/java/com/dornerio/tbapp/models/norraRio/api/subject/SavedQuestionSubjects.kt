package com.dornerio.tbapp.models.norraRio.api.subject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with the subjects of the student's saved questions and how many each holds. */
@Keep
data class SavedQuestionSubjects(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("subjects")
        val subjects: List<Subject>?
    )

    @Keep
    data class Subject(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("count")
        val count: Long?
    )
}
