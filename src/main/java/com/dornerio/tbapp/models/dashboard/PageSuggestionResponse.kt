package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the PageSuggestionResponse call. */
@Keep
data class PageSuggestionResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
