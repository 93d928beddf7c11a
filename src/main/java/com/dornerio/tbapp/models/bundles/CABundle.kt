/*
 * Holds a single date string, passed along as a bundle of arguments.
 */
package com.dornerio.tbapp.models.bundles

import androidx.annotation.Keep

@Keep
data class CABundle(
    var date: String
)
