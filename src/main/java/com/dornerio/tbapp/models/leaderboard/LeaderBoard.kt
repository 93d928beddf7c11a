package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The referral leaderboard: the top referrers and the student's own standing. */
@Keep
data class LeaderBoard(
    @SerializedName("leaderBoardDetails")
    val leaderBoardDetails: List<LeaderBoardDetail>,
    @SerializedName("studentDetails")
    val studentDetails: StudentDetails
)
