package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PypPdfEntityDeeplinkResponse call. */
@Keep
data class PypPdfEntityDeeplinkResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: PypPdfEntityDeeplink? = null
)
