package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the LiveStreamPollingResponse call. */
@Keep
data class LiveStreamPollingResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: LiveStreamPollingResponseData? = null
)
