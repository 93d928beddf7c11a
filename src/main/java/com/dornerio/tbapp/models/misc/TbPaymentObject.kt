package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * A finished payment as it is reported to the server: transaction, products and coupon; handed to
 * the Paytm screen as a Serializable extra.
 */
@Keep
data class TbPaymentObject(
    @JvmField var transaction: String? = null,
    @JvmField var products: Array<String>? = null,
    @JvmField var couponCode: String? = null,
    @JvmField var groupPurchaseInfo: String? = null,
    /** The live test the payment registers for, when there is one. */
    @JvmField var liveTestId: String? = null,
    /** Coins spent on the payment. */
    @JvmField var coinsUsed: Int = 0,
    /** Ids of the tests the payment unlocks. */
    @JvmField var tests: Array<String>? = null
) : java.io.Serializable
