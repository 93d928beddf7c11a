/*
 * Holds a coupon's discount type and value, an amount and optional details.
 */
package com.dornerio.tbapp.models.payment

data class CouponAppliedModel(
    val discountType: String = "",
    val discountValue: Long = 0L,
    val amount: String, val couponDetails: String?
)
