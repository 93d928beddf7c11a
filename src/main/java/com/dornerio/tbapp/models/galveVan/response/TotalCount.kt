package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How many results a search found in all. */
@Keep
data class TotalCount(
    @SerializedName("value")
    val value: Int? = null
)
