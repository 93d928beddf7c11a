/*
 * Describes a tag by name and id, unselected by default; equality compares all three fields.
 */
package app.goal.model

data class TagStatsModel(
    val tagName: String,
    val tagId: String,
    val isSelected: Boolean = false
)
