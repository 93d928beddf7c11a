package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the EntityQuestionSummaryResponse call. */
@Keep
data class EntityQuestionSummaryResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
