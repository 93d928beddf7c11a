package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The inclusive range of correct answers of a numerical poll question. */
@Keep
data class Range(
    @SerializedName("start")
    val start: Double? = null,
    @SerializedName("end")
    val end: Double? = null
)
