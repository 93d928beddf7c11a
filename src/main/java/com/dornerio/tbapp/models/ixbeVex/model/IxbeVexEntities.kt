package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the IxbeVexEntities call. */
@Keep
data class IxbeVexEntities(
    @SerializedName("success")
    val success: Boolean? = null
)
