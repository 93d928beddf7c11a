package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One product of an order: its name, price including GST, the GST rate and the EMI instalments if paid by EMI. */
@Keep
data class Bundle(
    @SerializedName("name")
    val name: String?,
    @SerializedName("cost")
    val cost: Double,
    @SerializedName("gst")
    var gst: Double,
    @SerializedName("type")
    val type: String?,
    @SerializedName("emiInstallments")
    var emiInstallments: List<Int>?
)
