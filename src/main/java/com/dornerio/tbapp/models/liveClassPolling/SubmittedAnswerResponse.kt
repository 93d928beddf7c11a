package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a submitted live poll answer. */
@Keep
data class SubmittedAnswerResponse(
    @SerializedName("success")
    val success: Boolean?
)
