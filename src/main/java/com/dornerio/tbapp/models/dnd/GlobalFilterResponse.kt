package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the GlobalFilterResponse call. */
@Keep
data class GlobalFilterResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
