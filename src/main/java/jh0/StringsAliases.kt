// Minified names of the Kotlin text functions (kotlin.text, StringsKt) joined to the real library.
package jh0

/** StringsKt, called as h_2.x(receiver, ...). */
object h_2 {
    /** capitalize */
    @JvmStatic fun p(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

    /** isBlank */
    @JvmStatic fun v(text: CharSequence): Boolean = text.isBlank()

    /** padStart */
    @JvmStatic fun f0(text: String, length: Int, padChar: Char): String = text.padStart(length, padChar)

    /** take */
    @JvmStatic fun T0(text: String, n: Int): String = text.take(n)
}

/** capitalize */
fun String.p(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

/** equals(other, ignoreCase = true) */
fun String?.u(other: String?, ignoreCase: Boolean = true): Boolean = this.equals(other, ignoreCase)
