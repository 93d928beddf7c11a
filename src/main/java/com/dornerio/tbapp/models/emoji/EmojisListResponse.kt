/*
 * Wraps the emoji list reply: a success flag, a message, a curTime string and the EmojisListData
 * payload.
 */
package com.dornerio.tbapp.models.emoji

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the reply reads as null.
 */
@Keep
data class EmojisListResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: EmojisListData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
