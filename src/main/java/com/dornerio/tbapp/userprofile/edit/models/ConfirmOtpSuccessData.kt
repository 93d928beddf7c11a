/*
 * Holds the curTime, message and success fields of a JSON reply read through Gson, and @Keep
 * preserves the names that mapping relies on.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmOtpSuccessData(
    @SerializedName("curTime") val curTime: String,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
