package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A lesson's name, icon and schedule. */
@Keep
data class Properties(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("availFrom")
    val availFrom: String? = null,
    @SerializedName("availTill")
    val availTill: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("isLive")
    val isLive: Boolean? = null
)
