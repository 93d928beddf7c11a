package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SydaVioResponse call. */
@Keep
data class SydaVioResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
