package com.dornerio.tbapp.models.payment.wallet

import bg.c_2

/**
 * A wallet payment partner: its payment method code, whether the wallet must be linked before
 * paying, and the SDK value for a direct debit when the wallet's SDK is present.
 */
data class WalletPartner(
    @c_2("paymentMethod")
    val paymentMethod: String,
    @c_2("shouldLink")
    val shouldLink: Boolean,
    @c_2("sdkPresent")
    val sdkPresent: String?
)
