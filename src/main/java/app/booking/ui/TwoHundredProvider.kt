/*
 * An (Int) -> Int function that ignores its argument and returns 200.
 */
package app.booking.ui

internal object TwoHundredProvider : (Int) -> Int {
    override fun invoke(p1: Int): Int = (200)
}
