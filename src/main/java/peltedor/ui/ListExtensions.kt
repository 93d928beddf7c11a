/*
 * Returns the element after the first match; null if none matches or the match is last.
 */
package peltedor.ui

internal fun <T> List<T>.findNextMatch(predicate: (T) -> Boolean): T? {
    val index = indexOfFirst(predicate)
    return if (index != -1 && index != lastIndex) {
        get(index + 1)
    } else {
        null
    }
}
