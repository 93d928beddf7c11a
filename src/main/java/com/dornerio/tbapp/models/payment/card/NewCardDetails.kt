package com.dornerio.tbapp.models.payment.card

/**
 * A card the student types in to pay with: number (without spaces), expiry month and year, and
 * security code. saveToLocker asks the payment partner to keep the card for later payments; it is
 * off unless asked for.
 */
data class NewCardDetails(
    val cardNumber: String,
    val cardExpMonth: String,
    val cardExpYear: String,
    val cardSecurityCode: String,
    val saveToLocker: Boolean = false
)
