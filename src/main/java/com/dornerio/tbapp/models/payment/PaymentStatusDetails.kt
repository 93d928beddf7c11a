/*
 * Status of one payment as Gson reads it, with the JSON keys status, transaction and firsttimepaid
 * mapped to clearer property names.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentStatusDetails(
        @SerializedName("status")
        val paymentStatus: String,
        @SerializedName("transaction")
        val transactionId: String,
        @SerializedName("firsttimepaid")
        val firstTimePaid: Boolean
)
