package com.dornerio.tbapp.models.course.cytaNoInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CytaNoInfoResponse call. */
@Keep
data class CytaNoInfoResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
