package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's own answer in a poll summary: their id, the option marked (mo) and, for a
 * multiple-answer poll, the options marked (mamo).
 */
@Keep
data class StudentsDetail(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("mo")
    val mo: String? = null,
    @SerializedName("mamo")
    val mamo: String? = null
)
