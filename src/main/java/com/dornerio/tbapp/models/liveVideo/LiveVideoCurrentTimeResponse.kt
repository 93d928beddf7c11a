package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the LiveVideoCurrentTimeResponse call. */
@Keep
data class LiveVideoCurrentTimeResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
