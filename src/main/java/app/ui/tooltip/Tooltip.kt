package app.ui.tooltip

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.text.StringUtils

class Tooltip(
    context: Context,
    private val tooltipLayout: LinearLayout,
    private val textViewId: Int
) {
    private var hideRunnable: Runnable? = null
    private var tooltipTextView: TextView? = null
    var anchorView: View? = null
        private set

    /**
     * Places the layout at the anchor's screen coordinates, which match the layout's own position
     * only if its parent starts at the screen origin.
     */
    fun show(anchor: View, text: String) {
        hideRunnable?.let { runnable -> anchorView?.removeCallbacks(runnable) }
        // A tooltip still showing at another anchor is marked hidden, so that toggle shows it at
        // the new one; at the same anchor toggle hides it.
        if (anchor != anchorView) tooltipLayout.visibility = View.INVISIBLE
        anchorView = anchor
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation)


        tooltipTextView = tooltipLayout.findViewById(textViewId)
        tooltipTextView?.text = StringUtils.format(text)
        tooltipLayout.x = anchorLocation[0].toFloat()
        tooltipLayout.y = anchorLocation[1].toFloat()


        // The earlier pending hide is removed above before a new runnable replaces it.
        hideRunnable = Runnable { hideTooltip() }
        toggle()
    }

    // Hides a visible tooltip and cancels its pending auto-hide; otherwise shows it and hides it after five seconds.
    fun toggle() {
        if (tooltipLayout.visibility == View.VISIBLE) {
            tooltipLayout.visibility = View.INVISIBLE
            hideRunnable?.let { runnable -> anchorView?.handler?.removeCallbacks(runnable) }
        } else {
            tooltipLayout.visibility = View.VISIBLE
            anchorView?.postDelayed(hideRunnable, 5000)
        }
    }

    private fun hideTooltip() {
        // Auto-hide uses GONE while toggle uses INVISIBLE; toggle treats both as hidden and shows
        // again on the next call.
        tooltipLayout?.visibility = View.GONE
    }
}
