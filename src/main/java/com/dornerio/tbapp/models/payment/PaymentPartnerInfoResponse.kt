package com.dornerio.tbapp.models.payment

import bg.c_2

/**
 * The "data" key is read into payPartnerInfoDetails, which is non-null here.
 */
data class PaymentPartnerInfoResponse(
    val success: Boolean,
    @c_2("data")
    val payPartnerInfoDetails: PaymentPartnersDetails,
    val curTime: String,
    val message: String
)
