/*
 * An (Int) -> Int function that ignores its argument and returns 50.
 */
package app.booking.ui

internal object FiftyProvider : (Int) -> Int {
    override fun invoke(p1: Int): Int = (50)
}
