package com.dornerio.tbapp.models.payment.upi

import com.google.gson.annotations.SerializedName

/** A UPI payment partner: the UPI app to pay with and the note shown with the payment. */
data class UpiPartner(
    @SerializedName("payWithApp")
    val payWithApp: String,
    @SerializedName("displayNote")
    val displayNote: String
)
