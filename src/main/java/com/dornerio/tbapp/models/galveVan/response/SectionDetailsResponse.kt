package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SectionDetailsResponse call. */
@Keep
data class SectionDetailsResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
