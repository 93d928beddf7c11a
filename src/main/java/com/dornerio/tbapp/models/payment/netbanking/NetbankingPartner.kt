package com.dornerio.tbapp.models.payment.netbanking

import com.google.gson.annotations.SerializedName

/** A net-banking payment partner: the bank's payment method code passed to the payment SDK. */
data class NetbankingPartner(
    @SerializedName("paymentMethod")
    val paymentMethod: String
)
