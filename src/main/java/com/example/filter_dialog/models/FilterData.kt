/*
 * Holds the Filter object found under a response's "data" key.
 */
package com.example.filter_dialog.models

import androidx.annotation.Keep

@Keep
data class FilterData(
    val filter: Filter
)
