/*
 * @SerializedName binds the JSON "data" key to examData, because the Kotlin property has a
 * different name.
 */
package com.dornerio.tbapp.models.exam.examDetailResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ExamDetailsResponse(
    val curTime: String,
    @SerializedName("data") val examData: ExamData,
    val message: String,
    val success: Boolean
)
