package com.dornerio.tbapp.models.payment.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where a payment was started from: the page's item type and what it is for. */
@Keep
data class PageInfo(
    @SerializedName("itemType")
    val itemType: String,
    @SerializedName("getFor")
    val getFor: String
)
