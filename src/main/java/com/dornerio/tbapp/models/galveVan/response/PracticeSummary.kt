package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PracticeSummary call. */
@Keep
data class PracticeSummary(
    @SerializedName("success")
    val success: Boolean? = null
)
