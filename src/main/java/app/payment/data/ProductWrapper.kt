package app.payment.data

/** Wraps the product being bought. */
data class ProductWrapper(val productInfo: ProductInfo)
