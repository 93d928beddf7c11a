/*
 * Display data for one payment partner: an image, a long and short title, optional descriptions,
 * and an optional info block read from the key info.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentUI(
    val ppid: String,
    val img: String,
    val title: String,
    val shortTitle: String,
    val description: String?,
    val shortDescription: String?,
    @SerializedName("info")
    val info: PaymentUiInfo?
)
