package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to the subscription validity request. */
@Keep
data class EventGsonPaymentExtendValidity(
    @SerializedName("success")
    val success: Boolean?
)
