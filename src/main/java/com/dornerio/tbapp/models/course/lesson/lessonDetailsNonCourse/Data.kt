package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The lesson and whether the student saved it. */
@Keep
data class Data(
    @SerializedName("lesson")
    val lesson: Lesson? = null,
    @SerializedName("isSaved")
    val isSaved: Boolean? = null
)
