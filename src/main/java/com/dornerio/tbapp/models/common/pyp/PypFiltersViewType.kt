package com.dornerio.tbapp.models.common.pyp

/**
 * A stage filter chip of a target's previous-year papers (the label is html).
 */
data class PypFiltersViewType(
    val filters: String?,
    var isSelected: Boolean = false
)
