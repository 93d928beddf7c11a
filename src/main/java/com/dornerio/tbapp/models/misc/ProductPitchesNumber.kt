package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import bg.c_2

/**
 * A numbered pitch of a goal ("<count> <heading>"), with its icon and an optional deep link.
 */
@Keep
data class ProductPitchesNumber(
    @c_2("heading") val heading: String,
    @c_2("count") val count: String = "",
    @c_2("icon") val icon: String,
    @c_2("deeplink") val deeplink: String? = null
)
