package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TransactionData call. */
@Keep
data class TransactionData(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: TransactionsDetails? = null
)
