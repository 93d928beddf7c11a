package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam (target) a module or video is tagged with. */
@Keep
data class Target(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
