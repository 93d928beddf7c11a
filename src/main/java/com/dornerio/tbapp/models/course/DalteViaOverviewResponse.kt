package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DalteViaOverviewResponse call. */
@Keep
data class DalteViaOverviewResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
