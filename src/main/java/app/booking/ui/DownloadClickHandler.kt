package app.booking.ui

/**
 * The download brochure button's click: hands the click on to the screen's download action. The
 * content remembers one per action, so the button's lambda stays the same across recompositions.
 */
internal class DownloadClickHandler(
    private val onDownloadClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDownloadClick()
    }
}
