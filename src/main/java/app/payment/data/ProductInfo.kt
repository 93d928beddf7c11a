package app.payment.data

/** Identifies the product being bought by its item id. */
data class ProductInfo(val itemId: String?)
