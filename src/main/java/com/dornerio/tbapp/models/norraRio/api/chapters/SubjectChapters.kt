/*
 * Top-level chapters response: a success flag, message, curTime string and a data object holding
 * the chapter list.
 */
package com.dornerio.tbapp.models.norraRio.api.chapters

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectChapters (
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
