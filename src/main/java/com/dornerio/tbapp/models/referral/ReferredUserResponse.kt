package com.dornerio.tbapp.models.referral

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ReferredUserResponse call. */
@Keep
data class ReferredUserResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
