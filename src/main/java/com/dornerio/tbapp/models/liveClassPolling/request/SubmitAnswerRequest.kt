package com.dornerio.tbapp.models.liveClassPolling.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body that submits a live poll answer. */
@Keep
data class SubmitAnswerRequest(
    @SerializedName("markedOption")
    val markedOption: String?,
    @SerializedName("time")
    val time: Long?,
    @SerializedName("multiMarkedOptions")
    val multiMarkedOptions: List<String>?,
    @SerializedName("fromFirebase")
    val fromFirebase: Boolean?,
    @SerializedName("pollingMethod")
    val pollingMethod: String?
)
