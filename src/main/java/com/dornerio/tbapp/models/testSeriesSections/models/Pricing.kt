package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

/**
 * A test series' price as the product data gives it: the old and the current cost, the discount,
 * whether a coupon applies, and the coupon code.
 */
@Keep
data class Pricing(
    val oldCost: Float,
    val cost: Float,
    val discount: Float,
    val isCouponApplied: Boolean,
    val couponCode: String
)
