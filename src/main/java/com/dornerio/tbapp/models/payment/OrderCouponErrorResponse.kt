package com.dornerio.tbapp.models.payment

import bg.c_2

/**
 * The "data" key is read into errorDetails for a failed coupon.
 */
data class OrderCouponErrorResponse(
    val success: Boolean,
    val curTime: String,
    val message: String,
    @c_2("data")
    val errorDetails: OrderCouponErrorDetails
)
