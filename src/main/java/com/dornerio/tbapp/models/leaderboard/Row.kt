package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A referral promotion's images: the background and the award banner. isCurrentPromo is "TRUE"
 * for the promotion running now.
 */
@Keep
data class Row(
    @SerializedName("isCurrentPromo")
    val isCurrentPromo: String,
    @SerializedName("appReferralBG")
    val appReferralBG: String?,
    @SerializedName("awardBanner")
    val awardBanner: String?
)
