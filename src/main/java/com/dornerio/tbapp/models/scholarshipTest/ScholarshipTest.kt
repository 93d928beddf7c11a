package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The scholarship tests on offer, with the server time their countdowns are measured from. */
@Keep
data class ScholarshipTest(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data,
    @SerializedName("curTime")
    val curTime: String
)
