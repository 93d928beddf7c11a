/*
 * Gson fills these nested classes from the reply's JSON (data, then card, then referralInfo and
 * shareInfo), and every field is nullable, so any missing key leaves null.
 */
package com.dornerio.tbapp.models.referral.referralCard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The referral card a screen shows: its texts and what sharing it sends. */
@Keep
data class ReferralCardResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Holds the "data" object; card is null when the reply has no "card" key.
     */
    @Keep
    data class Data(
        @SerializedName("card")
        val card: Card?
    )

    /**
     * descriptionThread and discountPercent default to null when a Card is built in code; the
     * other fields must be passed.
     */
    @Keep
    data class Card(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("heading")
        val heading: String?,
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("referralInfo")
        val referralInfo: ReferralInfo?,
        @SerializedName("shareInfo")
        val shareInfo: ShareInfo?,
        @SerializedName("descriptionThread")
        val descriptionThread: List<String?>? = null,
        @SerializedName("discountPercent")
        val discountPercent: String? = null
    )

    /**
     * Holds only the "postPurchase" value of the card's referralInfo object.
     */
    @Keep
    data class ReferralInfo(
        @SerializedName("postPurchase")
        val postPurchase: String?
    )

    /**
     * The image and text that sharing sends; either may be null.
     */
    @Keep
    data class ShareInfo(
        @SerializedName("image")
        val image: String?,
        @SerializedName("text")
        val text: String?
    )
}
