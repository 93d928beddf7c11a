package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The unique-features section of the passes page. */
@Keep
data class UniqueFeature(
    @SerializedName("title")
    val title: String?
)
