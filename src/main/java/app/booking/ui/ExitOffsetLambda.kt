/*
 * Returns a fixed vertical offset of -50, ignoring the Int it receives.
 */
package app.booking.ui

internal object ExitOffsetLambda : Function1<Int, Int> {
    override operator fun invoke(value: Int): Int {
        return -50
    }
}
