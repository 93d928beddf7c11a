/*
 * Holds one filter option's name, id, mutable selection flag and optional count text.
 */
package com.dornerio.tbapp.models.tests.solutions

import androidx.annotation.Keep

@Keep
data class QuestionTypeFiltersItem(
        val filterName: String,
        val filterId: String,
        var isSelected: Boolean,
        var doesCountExist: Boolean,
        var count: String? = "",
        var textToShowInt: Int
)
