package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many modules of each kind a section of an unenrolled course holds. */
@Keep
data class Count(
    @SerializedName("Live Class")
    val liveClass: Int?,
    @SerializedName("Video")
    val video: Int?,
    @SerializedName("Notes")
    val notes: Int?,
    @SerializedName("Practice")
    val practice: Int?,
    @SerializedName("Test")
    val test: Int?
)
