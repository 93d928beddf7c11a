package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the GetLessonProgress call. */
@Keep
data class GetLessonProgress(
    @SerializedName("success")
    val success: Boolean? = null
)
