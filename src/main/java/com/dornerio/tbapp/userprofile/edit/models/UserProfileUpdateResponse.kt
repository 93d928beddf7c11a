/*
 * Gson model of the reply to a profile update, holding a time string, a message and a success
 * flag, all read-only.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserProfileUpdateResponse(

    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
)
