package com.dornerio.tbapp.models.common.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SaveVideoEntityRequest call. */
@Keep
data class SaveVideoEntityRequest(
    @SerializedName("success")
    val success: Boolean? = null
)
