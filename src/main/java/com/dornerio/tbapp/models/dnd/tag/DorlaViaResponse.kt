package com.dornerio.tbapp.models.dnd.tag

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DorlaViaResponse call. */
@Keep
data class DorlaViaResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
