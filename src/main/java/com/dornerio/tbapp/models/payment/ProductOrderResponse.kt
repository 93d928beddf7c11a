/*
 * Gson reply for a product order, with the JSON "data" key read into productOrderDetails.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class ProductOrderResponse(
    val success: Boolean,
    @SerializedName("data") val productOrderDetails: ProductOrderDetails,
    val curTime: String, val message: String
)
