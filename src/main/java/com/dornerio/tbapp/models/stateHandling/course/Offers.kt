package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The offer running on a product as the product API sends it, with its deal windows. */
@Keep
data class Offers(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("productName")
    val productName: Any? = null,
    @SerializedName("offerStartTime")
    val offerStartTime: String? = null,
    @SerializedName("offerEndTime")
    val offerEndTime: String? = null,
    @SerializedName("stage")
    val stage: String? = null,
    @SerializedName("isBestOffer")
    val isBestOffer: Boolean? = null,
    @SerializedName("lightningDeal")
    val lightningDeal: Deal? = null,
    @SerializedName("normalDeal")
    val normalDeal: Deal? = null
) {
    /** A deal window: server date strings. */
    @Keep
    data class Deal(
        @SerializedName("startTime")
        val startTime: String? = null,
        @SerializedName("endTime")
        val endTime: String? = null
    )
}
