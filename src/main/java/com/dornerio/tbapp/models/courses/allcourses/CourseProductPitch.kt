package com.dornerio.tbapp.models.courses.allcourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A pitch card of the all-courses screen: a title with its picture and a counter image. */
@Keep
data class CourseProductPitch(
    @SerializedName("title")
    val title: String?,
    @SerializedName("contentImage")
    val contentImage: String?,
    @SerializedName("counterImage")
    val counterImage: String?
)
