package com.dornerio.tbapp.models.velviRa

/**
 * The pricing row of a course selling page: whether a coupon is applied, and the price before
 * and after it (-1 when there is none).
 */
data class PricingDetailsData(
    val isCouponApplied: Boolean,
    val oldPrice: Int?,
    val newPrice: Int
)
