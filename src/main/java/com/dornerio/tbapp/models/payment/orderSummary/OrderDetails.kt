package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "data" of the payment log: the order's products, its cost, coupons, GST and status. */
@Keep
data class OrderDetails(
    @SerializedName("cost")
    val cost: Double,
    @SerializedName("finalCost")
    var finalCost: Double,
    @SerializedName("status")
    val status: String?,
    @SerializedName("bundles")
    val bundles: List<Bundle>,
    @SerializedName("coupons")
    val coupons: OrderCoupon?,
    @SerializedName("emiCoupons")
    val emiCoupons: OrderCoupon?,
    @SerializedName("emiInstallments")
    val emiInstallments: List<Int>?,
    @SerializedName("gstData")
    val gstData: GstData
)
