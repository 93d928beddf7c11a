package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to adding exam targets. */
@Keep
data class PostTargetResponse(
    @SerializedName("success")
    val success: Boolean?
)
