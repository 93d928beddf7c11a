/*
 * Wraps a course-category list response; Gson fills curTime, data, message and success from their
 * JSON keys, each nullable when absent.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CourseCategory(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: List<CourseCategoryData>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
