package com.dornerio.tbapp.models.payment

import bg.c_2

/**
 * The "data" key is read into details, which is non-null here.
 */
data class FreeProductOrderResponse(
    val success: Boolean,
    @c_2("data")
    val details: FreeProductOrderDetails,
    val curTime: String,
    val message: String
)
