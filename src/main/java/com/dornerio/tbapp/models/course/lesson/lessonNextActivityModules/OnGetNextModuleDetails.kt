package com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the OnGetNextModuleDetails call. */
@Keep
data class OnGetNextModuleDetails(
    @SerializedName("success")
    val success: Boolean? = null
)
