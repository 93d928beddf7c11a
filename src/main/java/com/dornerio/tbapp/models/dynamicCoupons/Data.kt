/*
 * Wraps the coupons list found under a response's data key.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("coupons")
    val coupons: List<Coupon>
)
