package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import bg.c_2

/**
 * The top of a scholarship test's merit list.
 */
@Keep
data class LeaderBoardData(
    @c_2("data") val data: List<LeaderboardItem>?
)
