/*
 * Fixed focus properties: it always reports focusable, and any attempt to change it throws
 * IllegalStateException.
 */
package app.focus

object DefaultFocusProperties : FocusProperties {
    override fun setFocusable(focusable: Boolean) {
        error("Attempting to change DefaultFocusProperties")
    }

    override fun isFocusable(): Boolean {
        return true
    }
}
