package com.dornerio.tbapp.models.payment.wallet

import androidx.annotation.Keep

/**
 * A wallet as the payment SDK reports it: its name (the payment method), the SDK token, whether
 * the student's account is linked, the balance in whole rupees and the SDK's wallet id.
 */
@Keep
data class WalletStatus(
    val wallet: String,
    val token: String,
    val linked: Boolean,
    val currentBalance: Int,
    val id: String
)
