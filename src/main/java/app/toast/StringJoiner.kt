/*
 * Joins the items with ", " and then strips all whitespace, so ["a b", "c"] gives "ab,c".
 */
package app.toast

fun <E> List<E>.joinWithoutWhitespace(): String =
    this.joinToString()
        .replace("\\s".toRegex(), "")
