package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SectionResponse call. */
@Keep
data class SectionResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
