package com.dornerio.tbapp.models.courses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ClassUrlsResponse call; data is a JSON text mapping course ids to values. */
@Keep
data class ClassUrlsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: String? = null
)
