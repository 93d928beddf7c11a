package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MissedQuestionData call. */
@Keep
data class MissedQuestionData(
    @SerializedName("success")
    val success: Boolean? = null
)
