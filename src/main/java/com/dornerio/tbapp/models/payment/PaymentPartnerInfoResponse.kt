/*
 * Gson maps a partner-info reply, turning its JSON data object into payPartnerInfoDetails.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentPartnerInfoResponse(
    val success: Boolean,
    @SerializedName("data")
    val payPartnerInfoDetails: PaymentPartnersDetails,
    val curTime: String,
    val message: String
)
