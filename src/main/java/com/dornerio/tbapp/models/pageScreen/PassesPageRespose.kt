/*
 * Wraps the passes page data with a success flag, a message and a time; a missing success key
 * leaves null, not false.
 */
package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PassesPageRespose(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: PassesPageData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
