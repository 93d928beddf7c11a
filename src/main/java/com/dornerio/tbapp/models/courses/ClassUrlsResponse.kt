package com.dornerio.tbapp.models.courses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ClassUrlsResponse call. */
@Keep
data class ClassUrlsResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
