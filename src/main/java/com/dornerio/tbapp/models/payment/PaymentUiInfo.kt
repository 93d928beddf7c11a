/*
 * An image with an optional title and subtitle, used as the info block of PaymentUI.
 */
package com.dornerio.tbapp.models.payment

data class PaymentUiInfo(
    val img: String,
    val title: String?,
    val subtitle: String?
)
