/*
 * A () -> Unit wrapper whose invoke just calls the stored action.
 */
package app.booking.ui

internal class TitleClickForwarder(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
