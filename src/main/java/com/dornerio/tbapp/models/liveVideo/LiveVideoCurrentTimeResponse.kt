package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the LiveVideoCurrentTimeResponse call: how far the live video has played, in seconds. */
@Keep
data class LiveVideoCurrentTimeResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("currentTime")
        val currentTime: Double? = null
    )
}
