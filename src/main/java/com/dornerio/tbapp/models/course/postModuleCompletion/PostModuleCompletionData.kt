/*
 * Gson model of a reply payload that holds a single msg string.
 */
package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PostModuleCompletionData(
    @SerializedName("msg")
    var msg: String
)
