package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * A finished payment as it is reported to the server: transaction, products and coupon; handed to
 * the Paytm screen as a Serializable extra.
 */
@Keep
data class TbPaymentObject(
    var transaction: String? = null,
    var products: Array<String>? = null,
    var couponCode: String? = null,
    var groupPurchaseInfo: String? = null,
    /** The live test the payment registers for, when there is one. */
    var liveTestId: String? = null,
    /** Coins spent on the payment. */
    var coinsUsed: Int = 0,
    /** Ids of the tests the payment unlocks. */
    var tests: Array<String>? = null
) : java.io.Serializable
