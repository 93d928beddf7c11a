package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server reply with the student's referrals: the referral (its id is the code to share), what it
 * earned and the friends who used it, and the cashback offered with its images.
 */
@Keep
data class ReferredUserResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data
) {
    @Keep
    data class Data(
        @SerializedName("referrals")
        val referrals: Referrals,
        @SerializedName("cashbackAmount")
        val cashbackAmount: Double,
        @SerializedName("smallImageUrl")
        val smallImageUrl: String?,
        @SerializedName("smallReferrerUrl")
        val smallReferrerUrl: String?,
        @SerializedName("smallRefereeUrl")
        val smallRefereeUrl: String?
    )

    @Keep
    data class Referrals(
        @SerializedName("_id")
        val id: String,
        @SerializedName("paytmAmount")
        val paytmAmount: Int,
        @SerializedName("conversions")
        val conversions: List<Conversion>?
    )
}
