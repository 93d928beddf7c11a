package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ReferralImages call. */
@Keep
data class ReferralImages(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val rows: List<Row> = emptyList()
)
