package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import bg.c_2

/**
 * A row of a scholarship test's merit list: the student, the score and the reward won (an amount,
 * or the name of a prize when scholRewardType is "kind").
 */
@Keep
data class LeaderboardItem(
    @c_2("name") val name: String?,
    @c_2("rank") val rank: Int,
    @c_2("marks") val marks: Float,
    @c_2("totalMarks") val totalMarks: Float,
    @c_2("dp") val dp: String?,
    @c_2("scholReward") val scholReward: String?,
    @c_2("scholRewardType") val scholRewardType: String?
)
