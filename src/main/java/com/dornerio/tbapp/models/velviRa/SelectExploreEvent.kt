/*
 * Holds a category and click text, both defaulting to empty strings.
 */
package com.dornerio.tbapp.models.velviRa

data class SelectExploreEvent(
    val category: String = "",
    val clickText: String = "",
)
