package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import bg.c_2

/**
 * Wraps the coupon list under the "coupons" key. The list is non-null but may be empty.
 */
@Keep
data class Data(
    @c_2("coupons")
    val coupons: List<Coupon>
)
