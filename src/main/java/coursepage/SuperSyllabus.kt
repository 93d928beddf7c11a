/*
 * Describes one syllabus entry with its position index, goal and isDalteVia flag.
 */
package coursepage

data class SuperSyllabus(
    val id: String,
    val name: String,
    val index: Int,
    val isDalteVia: Boolean,
    val goalId: String,
    val goalName: String
)
