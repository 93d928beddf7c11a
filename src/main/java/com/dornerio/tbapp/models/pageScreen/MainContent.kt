package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One "what you get" row of a passes page section: a logo and its text. */
@Keep
data class MainContent(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("value")
    val value: String?
)
