/*
 * Holds an instructor's id, image and name as read from JSON by Gson.
 */
package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstructorDetail(
        @SerializedName("id") val id: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("name") val name: String?
)
