/*
 * Wraps the list of filter categories.
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep

@Keep
data class Filter(
    val filters: List<FilterCategory>
)
