package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** GST rates of an order (passes and courses) and the rate and amount worked out for it. */
@Keep
data class GstData(
    @SerializedName("passGST")
    val passGST: Double,
    @SerializedName("courseGST")
    val courseGST: Double,
    @SerializedName("gstAmount")
    var gstAmount: Double,
    @SerializedName("gst")
    var gst: Double
)
