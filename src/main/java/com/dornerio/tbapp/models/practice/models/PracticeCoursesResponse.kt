package com.dornerio.tbapp.models.practice.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PracticeCoursesResponse call: the practice courses (data.courseInfo). */
@Keep
data class PracticeCoursesResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val practiceCourseData: PracticeCourseData = PracticeCourseData(ArrayList())
)
