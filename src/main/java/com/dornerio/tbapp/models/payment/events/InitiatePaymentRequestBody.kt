package com.dornerio.tbapp.models.payment.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Body of the event sent when the student starts paying for a product. */
@Keep
data class InitiatePaymentRequestBody(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("productType")
    val productType: String,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("couponCode")
    val couponCode: String,
    @SerializedName("cost")
    val cost: Int,
    @SerializedName("goalName")
    val goalName: String,
    @SerializedName("goalId")
    val goalId: String,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo
)
