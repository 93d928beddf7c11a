package com.dornerio.tbapp.models.tbpass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TBPassResponse call. */
@Keep
data class TBPassResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
