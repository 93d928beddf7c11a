package app.render

import android.graphics.Canvas

/**
 * Implementations draw onto a caller-supplied canvas. The caller checks draw's result to know
 * whether anything was applied, and calls release once the effect is no longer used.
 */
interface CanvasEffect {
    /**
     * Enables or disables the effect.
     */
    fun setEnabled(enabled: Boolean)

    /**
     * Updates the effect radius.
     */
    fun setRadius(radius: Float)

    /**
     * Updates the effect color.
     */
    fun setColor(color: Int)

    /**
     * Sets whether the effect is visible.
     */
    fun setVisible(isVisible: Boolean)

    /**
     * Forces the effect to update its drawing.
     */
    fun invalidate()

    /**
     * Draws the effect on the given canvas
     *
     *  @return true if the effect has been applied
     */
    fun draw(canvas: Canvas): Boolean

    /**
     * Release any resources associated with this effect.
     */
    fun release()
}
