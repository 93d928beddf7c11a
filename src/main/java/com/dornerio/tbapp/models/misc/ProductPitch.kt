/*
 * Describes one product pitch item: heading, subHeading and icon must be passed, while the other
 * fields have constructor defaults.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

@Keep
data class ProductPitch(
    val heading: String,
    val count: String = "",
    val subHeading: String,
    val icon: String,
    var type: String = "",
    var images: List<ProductPitchImages>? = null,
    var showInSummary: Boolean = false,
    var availableInSuper: Boolean? = false,
    var availableInGlobalPass: Boolean? = false,
)
