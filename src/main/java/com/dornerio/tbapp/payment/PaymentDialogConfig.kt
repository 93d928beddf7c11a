package com.dornerio.tbapp.payment

/**
 * What the payment success dialog shows: the transaction id (copied on tap), an optional referral
 * message and the invoice link opened from "view invoice".
 */
data class PaymentDialogConfig(
    val txnId: String? = null,
    val referralMessage: String? = null,
    val clickUrl: String? = null
)
