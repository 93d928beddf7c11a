package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import json.JsonName

/** How many results a search found in all. */
@Keep
data class TotalCount(
    @JsonName("value")
    val value: Int? = null
)
