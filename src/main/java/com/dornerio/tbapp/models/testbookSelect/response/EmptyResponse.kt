package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply that carries nothing but success. */
@Keep
data class EmptyResponse(
    @SerializedName("success")
    val success: Boolean?
)
