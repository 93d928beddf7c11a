package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import bg.c_2

/**
 * Top-level response: success flag, curTime string and the Data wrapper holding the coupons.
 */
@Keep
data class DynamicCouponResponse(
    @c_2("curTime")
    val curTime: String,
    @c_2("data")
    val data: Data,
    @c_2("success")
    val success: Boolean
)
