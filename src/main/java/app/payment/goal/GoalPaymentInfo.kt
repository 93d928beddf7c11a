package app.payment.goal

import app.payment.data.PaymentProduct

/** The goal a payment dialog sells from, and what it sells. */
data class GoalPaymentInfo(
    val goalId: String,
    val goalTitle: String,
    val product: PaymentProduct
)
