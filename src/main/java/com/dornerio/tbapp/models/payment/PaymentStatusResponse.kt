/*
 * Reply to a payment status request: a success flag, the server time and a message, with the
 * details read from the key data.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentStatusResponse(
        val success: Boolean, val curTime: String, val message: String,
        @SerializedName("data")
        val paymentStatusDetails: PaymentStatusDetails
)
