package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A study note of a chapter: where it sits, whether the student saved and read it, and how many
 * students read it (with a few of their pictures).
 */
@Keep
data class Note(
    @SerializedName("_id")
    val id: String,
    @SerializedName("sectionId")
    val sectionId: String,
    @SerializedName("subjectId")
    val subjectId: String,
    @SerializedName("chapterId")
    val chapterId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("studentImages")
    val studentImages: List<String>?,
    @SerializedName("completedStudentCount")
    val completedStudentCount: Int?,
    @SerializedName("isSaved")
    val saved: Boolean?,
    @SerializedName("isCompleted")
    val completed: Boolean?
) {
    fun isSaved(): Boolean = saved == true

    fun isCompleted(): Boolean? = completed
}
