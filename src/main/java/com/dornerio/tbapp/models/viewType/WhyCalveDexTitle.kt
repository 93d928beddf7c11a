/*
 * Holds title and description string resource ids, both defaulting to zero.
 */
package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

@Keep
data class WhyCalveDexTitle(
    var titleRes: Int = 0,
    var descriptionRes: Int = 0
)
