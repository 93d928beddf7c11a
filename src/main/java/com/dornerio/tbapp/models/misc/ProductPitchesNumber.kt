package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A numbered pitch of a goal ("<count> <heading>"), with its icon and an optional deep link.
 */
@Keep
data class ProductPitchesNumber(
    @SerializedName("heading") val heading: String,
    @SerializedName("count") val count: String = "",
    @SerializedName("icon") val icon: String,
    @SerializedName("deeplink") val deeplink: String? = null
)
