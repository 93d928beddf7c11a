package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MembersResponse call. */
@Keep
data class MembersResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
