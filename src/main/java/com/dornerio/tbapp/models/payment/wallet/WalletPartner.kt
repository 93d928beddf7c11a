package com.dornerio.tbapp.models.payment.wallet

import com.google.gson.annotations.SerializedName

/**
 * A wallet payment partner: its payment method code, whether the wallet must be linked before
 * paying, and the SDK value for a direct debit when the wallet's SDK is present.
 */
data class WalletPartner(
    @SerializedName("paymentMethod")
    val paymentMethod: String,
    @SerializedName("shouldLink")
    val shouldLink: Boolean,
    @SerializedName("sdkPresent")
    val sdkPresent: String?
)
