package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the LiveClassQuestionsResponse call. */
@Keep
data class LiveClassQuestionsResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
