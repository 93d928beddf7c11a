package com.dornerio.tbapp.models.session

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SessionResponse call. */
@Keep
data class SessionResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
