package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The offer id sent with an EMI plan request ("" for none). */
@Keep
data class EMIOfferId(
    @SerializedName("id")
    val id: String
)
