package app.zaltetia.ui

/**
 * Something with a heading and subheading that can be asked to refresh itself.
 */
interface TargetView {
    val heading: String
    val subheading: String
    fun refresh() {}

    /** The title this view reports to its host (its subheading unless it says otherwise). */
    fun s0(): String = subheading

    /** Closes a sheet this view has open; a view without sheets does nothing. */
    fun dismissSheet() {}
}
