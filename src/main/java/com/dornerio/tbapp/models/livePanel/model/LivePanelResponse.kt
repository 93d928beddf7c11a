package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the LivePanelResponse call. */
@Keep
data class LivePanelResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
