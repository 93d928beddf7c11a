package utils

/** Small list helpers. */
object ListUtils {
    /** The items joined with commas and no spaces, e.g. ["a", "b"] gives "a,b". */
    fun toCommaSeparated(items: List<String>): String = items.joinToString(",")
}
