package app.zaltetia.ui

/**
 * Something with a heading and subheading that can be asked to refresh itself.
 */
interface TargetView {
    val heading: String
    val subheading: String
    fun refresh()
}
