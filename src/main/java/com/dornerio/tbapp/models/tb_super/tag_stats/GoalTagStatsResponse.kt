package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with a goal's course tags. */
@Keep
data class GoalTagStatsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
)
