package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** A finished payment as it is reported to the server: transaction, products and coupon. */
@Keep
data class TbPaymentObject(
    var transaction: String? = null,
    var products: Array<String>? = null,
    var couponCode: String? = null,
    var groupPurchaseInfo: String? = null
)
