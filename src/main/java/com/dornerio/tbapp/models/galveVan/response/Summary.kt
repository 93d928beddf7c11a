package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's progress in a chapter or subject: how many lessons, questions and study PDFs
 * (drariRo) they completed, and how many students completed it (with some of their pictures).
 */
@Keep
data class Summary(
    @SerializedName("completedLessonCount")
    val completedLessonCount: Int = 0,
    @SerializedName("completedQuestionCount")
    val completedQuestionCount: Int = 0,
    @SerializedName("completedDrariRoCount")
    val completedDrariRoCount: Int = 0,
    @SerializedName("completedStudentCount")
    val completedStudentCount: Int = 0,
    @SerializedName("studentImages")
    val studentImages: List<String>? = null
)
