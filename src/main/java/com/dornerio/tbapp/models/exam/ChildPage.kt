/*
 * Holds an immutable id and title pair, which @Keep protects from shrinking.
 */
package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep

@Keep
data class ChildPage(
        val id: String,
        val title: String
)
