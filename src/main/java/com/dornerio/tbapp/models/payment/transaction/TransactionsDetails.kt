package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "data" of the transactions reply: one page of transactions. */
@Keep
data class TransactionsDetails(
    @SerializedName("transactions")
    val transactions: List<Transaction>? = null
)
