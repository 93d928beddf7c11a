/*
 * Gson model of the reply to a new-exam request: server time, message, success flag and nested
 * Data, all nullable.
 */
package com.dornerio.tbapp.onboarding.versionC.requestexam.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RequestNewExamResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
