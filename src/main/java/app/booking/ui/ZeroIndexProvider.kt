/*
 * An (Int) -> Int function that ignores its argument and returns 0.
 */
package app.booking.ui

internal object ZeroIndexProvider : (Int) -> Int {
    override fun invoke(p1: Int): Int = (0)
}
