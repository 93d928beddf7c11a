/*
 * Gson maps a coupon error reply, reading its JSON data object as errorDetails, which holds
 * error_code.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class OrderCouponErrorResponse(
    val success: Boolean,
    val curTime: String,
    val message: String,
    @SerializedName("data")
    val errorDetails: OrderCouponErrorDetails
)
