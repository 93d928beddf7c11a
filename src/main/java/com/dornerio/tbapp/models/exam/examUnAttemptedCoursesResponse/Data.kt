/*
 * Gson payload model with a nullable courses list and the labels kept as an unparsed JsonObject.
 */
package com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.google.gson.JsonObject
import com.dornerio.tbapp.models.coursesCategory.Course

@Keep
data class Data(
    @SerializedName("courses")
    val courses: ArrayList<Course>?,
    @SerializedName("labels")
    val labels: JsonObject
)
