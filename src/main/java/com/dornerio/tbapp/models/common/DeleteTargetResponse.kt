package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to removing exam targets. */
@Keep
data class DeleteTargetResponse(
    @SerializedName("success")
    val success: Boolean?
)
