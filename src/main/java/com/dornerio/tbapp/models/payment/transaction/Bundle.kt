package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One product bought in a transaction. */
@Keep
data class Bundle(
    @SerializedName("name")
    val name: String? = null
)
