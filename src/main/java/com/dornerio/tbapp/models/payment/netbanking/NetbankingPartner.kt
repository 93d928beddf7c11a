package com.dornerio.tbapp.models.payment.netbanking

import bg.c_2

/** A net-banking payment partner: the bank's payment method code passed to the payment SDK. */
data class NetbankingPartner(
    @c_2("paymentMethod")
    val paymentMethod: String
)
