package com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SylaLiaResponse call. */
@Keep
data class SylaLiaResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
