package currentaffairs

/**
 * A named loading state that the text-to-speech engine reports to: startLoading when it begins
 * preparing, endLoading with whether it succeeded.
 */
abstract class BaseLoader(val name: String) {
    abstract fun startLoading()

    abstract fun endLoading(success: Boolean)
}
