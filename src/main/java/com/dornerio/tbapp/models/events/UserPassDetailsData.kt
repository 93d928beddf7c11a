package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the UserPassDetailsData call. */
@Keep
data class UserPassDetailsData(
    @SerializedName("success")
    val success: Boolean? = null
)
