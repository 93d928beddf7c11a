/*
 * Describes one payment medium read by Gson, with JSON keys paymentUi, subPaymentUi and items
 * mapped to renamed properties.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentMedium(
    @SerializedName("paymentUi")
    val paymentUiType: String,
    val title: String,
    val uiLayout: String,
    @SerializedName("subPaymentUi")
    val subPaymentUiType: String? = "",
    @SerializedName("items")
    val cardItems: ArrayList<PaymentUI>
)
