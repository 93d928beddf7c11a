/*
 * Same three fields as ConfirmOtpSuccessData, curTime, message and success, read through Gson for
 * a separate reply type.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OtpSentData(
    @SerializedName("curTime") val curTime: String,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
