package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PassProductResponse call. */
@Keep
data class PassProductResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
