package com.dornerio.tbapp.models

/** Opens the receipt of one transaction. */
data class TransactionRecieptBundle(
    val transId: String
)
