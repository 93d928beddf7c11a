package com.dornerio.tbapp.models.tests.solutions.questionsResponse.model

/** A section chip of the solutions screen; isSelected (also named selected) marks the shown one. */
data class SectionData(
    val id: String?,
    val title: String?
) {
    var isSelected: Boolean = false

    var selected: Boolean
        get() = isSelected
        @JvmName("updateSelected")
        set(value) {
            isSelected = value
        }
}
