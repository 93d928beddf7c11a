/*
 * Trims leading and trailing whitespace from one piece, for use as a joinToString transform.
 */
package common.util

internal object StringTrimmer : (String) -> CharSequence {
    override fun invoke(input: String): CharSequence {
        return input.trim()
    }
}
