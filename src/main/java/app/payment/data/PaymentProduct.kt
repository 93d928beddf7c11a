package app.payment.data

/** What a payment is for. */
sealed class PaymentProduct {
    /** A single product. */
    data class Single(val product: ProductWrapper) : PaymentProduct()
}
