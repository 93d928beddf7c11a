package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A coupon taken off a transaction: its code and the amount it took off. */
@Keep
data class TransactionCoupon(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("amount")
    val amount: Double? = null
)
