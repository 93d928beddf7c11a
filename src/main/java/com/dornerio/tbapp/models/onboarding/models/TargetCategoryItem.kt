package com.dornerio.tbapp.models.onboarding.models

/** An exam category chip of onboarding; isFirst marks the first chip of the row. */
data class TargetCategoryItem(
    val id: String,
    val name: String,
    var isSelected: Boolean = false,
    val type: String = ""
) {
    var isFirst: Boolean = false
    /** How many targets the category holds. */
    var targetCount: Int = 0
}
