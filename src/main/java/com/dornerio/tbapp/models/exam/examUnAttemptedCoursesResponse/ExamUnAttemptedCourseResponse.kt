/*
 * Gson envelope mapping the JSON keys curTime, data, message and success, with the payload held in
 * Data.
 */
package com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ExamUnAttemptedCourseResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
