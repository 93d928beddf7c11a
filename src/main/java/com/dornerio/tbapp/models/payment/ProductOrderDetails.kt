/*
 * Order created for a product purchase, as Gson maps it from JSON. The snake_case keys fill
 * camelCase properties, and the key id fills jusPayOrderId while order_id fills a separate
 * orderId. The auth block comes from the key juspay.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.payment.juspay.JusPayAuth

data class ProductOrderDetails(
    @SerializedName("id")
    val jusPayOrderId: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("sid")
    val studentId: String,
    val currency: String,
    @SerializedName("payment_links")
    val paymentLinks: JusPayPaymentLinks?,
    val amount: Int,
    @SerializedName("juspay")
    val jusPayAuth: JusPayAuth
)
