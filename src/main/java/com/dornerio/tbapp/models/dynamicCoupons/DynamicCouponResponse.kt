/*
 * Top-level shape Gson maps a coupon response onto: a success flag, a time string and coupon data.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DynamicCouponResponse(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: Boolean
)
