/*
 * Wraps a mutable string-to-string map, empty by default; copy() shares the same map instance.
 */
package app.goal.model

data class GoalSectionPitchImagesModel(
    val sectionPitchImagesModel: MutableMap<String, String> = mutableMapOf()
)
