package com.dornerio.tbapp.models.payment.orderSummary

/** The "any concern with your order?" row of the order summary. */
data class OrderConcern(
    val show: Boolean
)
