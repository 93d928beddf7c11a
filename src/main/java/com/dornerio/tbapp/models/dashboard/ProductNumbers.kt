package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ProductNumbers call. */
@Keep
data class ProductNumbers(
    @SerializedName("success")
    val success: Boolean? = null
)
