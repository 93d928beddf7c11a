/*
 * Wraps a single tag string, passed along as a bundle of arguments.
 */
package com.dornerio.tbapp.models.bundles

import androidx.annotation.Keep

@Keep
data class PassesActivityBundle(
    var tag: String
)
