package com.dornerio.tbapp.models.postPaymentSelectScreen

/** The success animation row after a payment, with its text. */
data class PostPaymentAnnimation(
    val text: String
)
