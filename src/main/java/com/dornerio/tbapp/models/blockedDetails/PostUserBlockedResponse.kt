package com.dornerio.tbapp.models.blockedDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Reply of the account reset-block call. */
@Keep
data class PostUserBlockedResponse(
    @SerializedName("success")
    val success: Boolean?
)
