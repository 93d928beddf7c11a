package com.dornerio.tbapp.models.supergroup.bannerDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One banner of a target super group: its image, where a tap leads, the promotion it tracks and an optional countdown. */
@Keep
data class Banner(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @SerializedName("promotionName")
    val promotionName: String? = null,
    @SerializedName("promotionType")
    val promotionType: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("timerActive")
    val timerActive: String? = null,
    @SerializedName("timerStartTime")
    val timerStartTime: String? = null,
    @SerializedName("timerEndTime")
    val timerEndTime: String? = null,
    @SerializedName("timerText")
    val timerText: String? = null
)
