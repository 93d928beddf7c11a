package nz

/**
 * Question HTML made fit for a one-line text preview: images are dropped (a text view cannot show
 * them) and runs of white space become one space.
 */
fun String.sanitize(): String =
    replace(Regex("<img[^>]*>", RegexOption.IGNORE_CASE), "")
        .replace(Regex("\\s+"), " ")
        .trim()
