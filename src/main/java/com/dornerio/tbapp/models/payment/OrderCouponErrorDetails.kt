package com.dornerio.tbapp.models.payment

import bg.c_2

/**
 * Maps the snake_case "error_code" key onto errorCode.
 */
data class OrderCouponErrorDetails(
    @c_2("error_code")
    val errorCode: String
)
