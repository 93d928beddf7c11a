package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MultipleEducatorsResponse call. */
@Keep
data class MultipleEducatorsResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
