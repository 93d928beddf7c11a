package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's own referral standing, with the same figures as a leaderboard row. */
@Keep
data class StudentDetails(
    @SerializedName("appCount")
    val appCount: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("nonAppCount")
    val nonAppCount: Int,
    @SerializedName("point")
    val point: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("sum")
    val sum: Int
)
