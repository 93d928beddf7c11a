package com.dornerio.tbapp.models.tbpass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A pass bought for a group, as the payment screens hand it to the analytics events
 * (InterestedInPassEvent reads these members).
 */
@Keep
data class GroupPass(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("durationInDay")
    val durationInDay: Int = 0,
    @SerializedName("paymentMethod")
    val paymentMethod: String? = null,
    @SerializedName("module")
    val module: String? = null,
    @SerializedName("clickText")
    val clickText: String? = null,
    @SerializedName("cost")
    val cost: Int = 0
) {
    /** The group's purchase details, set on the app side and sent with the payment request. */
    @Transient
    var groupPurchaseInfo: org.json.JSONObject? = null
}
