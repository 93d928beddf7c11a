package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CytaNoSummaryResponse call. */
@Keep
data class CytaNoSummaryResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
