/*
 * One product pitch image URL paired with client and theme strings.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

@Keep
data class ProductPitchImages(
    val url: String,
    val client: String,
    val theme: String
)
