package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A row of a scholarship test's merit list: the student, the score and the reward won (an amount,
 * or the name of a prize when scholRewardType is "kind").
 */
@Keep
data class LeaderboardItem(
    @SerializedName("name") val name: String?,
    @SerializedName("rank") val rank: Int,
    @SerializedName("marks") val marks: Float,
    @SerializedName("totalMarks") val totalMarks: Float,
    @SerializedName("dp") val dp: String?,
    @SerializedName("scholReward") val scholReward: String?,
    @SerializedName("scholRewardType") val scholRewardType: String?
)
