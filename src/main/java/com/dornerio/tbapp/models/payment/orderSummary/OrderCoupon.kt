package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A coupon applied to an order: its code and the amount it took off. */
@Keep
data class OrderCoupon(
    @SerializedName("couponCode")
    val couponCode: String?,
    @SerializedName("amount")
    val amount: Double?
)
