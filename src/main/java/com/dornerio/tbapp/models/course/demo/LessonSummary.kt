package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A lesson's progress in a course's demo curriculum: how many of its modules the student finished. */
@Keep
data class LessonSummary(
    @SerializedName("modulesCount")
    val modulesCount: Int = 0,
    @SerializedName("modulesCompleted")
    val modulesCompleted: Int = 0
)
