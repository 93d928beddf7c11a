package com.dornerio.tbapp.models.ixbeVex.videoModule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TokenObject call. */
@Keep
data class TokenObject(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: LiveStreamTokenData = LiveStreamTokenData()
)
