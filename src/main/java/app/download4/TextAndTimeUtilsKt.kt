/*
 * String joining and millisecond conversion helpers.
 */
package app.download4

fun <E> List<E>.joinWithoutWhitespace(): String {
    return joinToString().replace("\\s".toRegex(), "")
}

fun toSeconds(duration: Long): Long {
    // Integer division truncates: 1999 ms gives 1.
    return duration / 1000
}
