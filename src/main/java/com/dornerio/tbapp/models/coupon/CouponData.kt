package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Emi
import com.google.gson.annotations.SerializedName

/**
 * A product's price with a coupon applied: the product id, the price after the coupon (cost) and
 * before it (oldCost), and its EMI plans at the coupon price.
 */
@Keep
data class CouponData(
    @SerializedName("id")
    val id: String,
    @SerializedName("cost")
    val cost: Int = 0,
    @SerializedName("oldCost")
    val oldCost: Int = 0,
    @SerializedName("emis")
    val emis: List<Emi>? = null,
    @SerializedName("couponDesc")
    val couponDesc: String? = null
)
