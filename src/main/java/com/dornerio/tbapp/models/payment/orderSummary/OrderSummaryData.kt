package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the OrderSummaryData call. */
@Keep
data class OrderSummaryData(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: OrderDetails
)
