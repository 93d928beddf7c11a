package com.dornerio.tbapp.models.payment

import bg.c_2

/**
 * Keys "paymentUi", "subPaymentUi" and "items" map to renamed fields, and subPaymentUiType
 * defaults to empty.
 */
data class PaymentMedium(
    @c_2("paymentUi")
    val paymentUiType: String,
    val title: String,
    val uiLayout: String,
    @c_2("subPaymentUi")
    val subPaymentUiType: String? = "",
    @c_2("items")
    val cardItems: ArrayList<PaymentUI>
)
