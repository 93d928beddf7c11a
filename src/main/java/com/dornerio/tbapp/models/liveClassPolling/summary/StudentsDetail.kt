package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's own answer in a poll summary: their id, the option marked (mo), for a
 * multiple-answer poll the options marked (mamo), and their rank and time taken (tt).
 */
@Keep
data class StudentsDetail(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("mo")
    val mo: String? = null,
    @SerializedName("mamo")
    val mamo: String? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("tt")
    val tt: String? = null
)
