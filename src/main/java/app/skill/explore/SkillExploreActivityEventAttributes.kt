/*
 * Carries two string attributes, click text and category, both defaulting to empty.
 */
package app.skill.explore

data class SkillExploreActivityEventAttributes(
    val clickText: String = "",
    val category: String = ""
)
