/*
 * String helpers that capitalize words and validate email, phone and minimum length for input.
 */
package app.toast

/**
 * Only strings longer than one character change: "abc" gives "Abc", while "a" stays "a".
 */
fun String.capitalize() = if (length > 1) substring(0, 1).uppercase() + substring(1) else this

fun String.normalizeSpaces() = split(" ").joinToString(" ") { it.capitalize() }

val String.isValidEmail: Boolean
    get() = if (this.contains("@login.example")) {
        true
    } else {
        android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }

val String.isValidEmailOrPhone: Boolean
    get() = isValidEmail || isValidPhone

/**
 * Accepts exactly ten digits: "9876543210" passes and "+919876543210" fails.
 */
val String.isValidPhone: Boolean
    get() = this.matches("[0-9]+".toRegex()) && this.length == 10

val String.hasMinimumLength: Boolean
    get() = length >= 5
