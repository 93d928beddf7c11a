package com.dornerio.tbapp.models.dashboard.hamburger

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the HamburgerDataResponse call. */
@Keep
data class HamburgerDataResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
