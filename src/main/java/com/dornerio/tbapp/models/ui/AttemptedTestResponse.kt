/*
 * Response envelope for attempted tests: curTime, success and a Data object; absent keys leave
 * fields null.
 */
package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttemptedTestResponse(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val data: Data?,
        @SerializedName("success")
        val success: Boolean?)
