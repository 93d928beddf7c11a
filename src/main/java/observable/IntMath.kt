/*
 * Int helpers: treat Int.MIN_VALUE as absent, and negate on demand.
 */
package observable

internal fun Int.nullIfMinValue(): Int? = if (this != Int.MIN_VALUE) this else null

internal fun Int.negateIf(negate: Boolean): Int = if (negate) -this else this
