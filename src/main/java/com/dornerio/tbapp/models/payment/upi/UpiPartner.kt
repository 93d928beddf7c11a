package com.dornerio.tbapp.models.payment.upi

import bg.c_2

/** A UPI payment partner: the UPI app to pay with and the note shown with the payment. */
data class UpiPartner(
    @c_2("payWithApp")
    val payWithApp: String,
    @c_2("displayNote")
    val displayNote: String
)
