/*
 * Gson model of a reply with time, message, success flag and a nested msg payload; @Keep stops
 * shrinking from stripping it.
 */
package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostModuleCompletionResponse(
    @SerializedName("curTime")
    var curTime: String,
    @SerializedName("data")
    var data: PostModuleCompletionData,
    @SerializedName("message")
    var message: String,
    @SerializedName("success")
    var success: Boolean
)
