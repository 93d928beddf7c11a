package com.dornerio.tbapp.models.ixbeVex.videoModule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The signed access a live stream URL carries: the time it was issued, the client and the token. */
@Keep
data class LiveStreamTokenData(
    @SerializedName("timestamp")
    val timestamp: Long? = null,
    @SerializedName("clientId")
    val clientId: String? = null,
    @SerializedName("token")
    val token: String? = null
)
