package com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the GetSelbeBexResponse call. */
@Keep
data class GetSelbeBexResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
