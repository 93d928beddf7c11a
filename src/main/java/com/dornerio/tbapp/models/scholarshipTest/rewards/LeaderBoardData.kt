package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The top of a scholarship test's merit list.
 */
@Keep
data class LeaderBoardData(
    @SerializedName("data") val data: List<LeaderboardItem>?
)
