/*
 * Describes one section by id and name; isSelected is the only mutable property, and every
 * property has a default.
 */
package app.bucket

data class SectionsData(
    val id: String = "",
    val name: String = "",
    var isSelected: Boolean = false
) {
    override fun toString(): String {
        return "SectionsData(id=$id, name=$name, isSelected=$isSelected)"
    }
}
