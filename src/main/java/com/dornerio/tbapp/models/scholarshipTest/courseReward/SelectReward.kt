package com.dornerio.tbapp.models.scholarshipTest.courseReward

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The scholarship coupon the student won for a course, if any. */
@Keep
data class SelectReward(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: SelectRewardItem?
)
