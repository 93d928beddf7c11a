/*
 * Gson maps a free-product order reply, reading its JSON data object into details.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class FreeProductOrderResponse(
    val success: Boolean,
    @SerializedName("data")
    val details: FreeProductOrderDetails,
    val curTime: String,
    val message: String
)
