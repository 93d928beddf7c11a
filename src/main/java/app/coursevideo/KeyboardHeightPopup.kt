/*
 * Estimates the soft keyboard height with an invisible zero-width, full-height popup that the
 * input method resizes, and reports a value on every global layout of its empty anchor view.
 * show() must be called before anything is measured; it posts the display step to the decor view's
 * queue. setListener sets the receiver, and detachAndDismiss clears it before closing the popup.
 */
package app.coursevideo

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.P
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

class KeyboardHeightPopup(private val activity: Activity?) : PopupWindow(activity),
    ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardHeightListener {
        fun onHeightChanged(height: Int)
    }

    private val anchorView: View = View(activity)
    private var listener: KeyboardHeightListener? = null

    init {
        contentView = anchorView
        anchorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        // Resize mode makes the popup shrink above the keyboard, which moves the visible frame
        // bottom that onGlobalLayout measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }

    fun show(): KeyboardHeightPopup {
        activity?.window?.decorView?.let { decorView ->
            decorView.post { showWhenAttached(this, decorView) }
        }
        return this
    }

    fun setListener(listener: KeyboardHeightListener?): KeyboardHeightPopup {
        this.listener = listener
        return this
    }

    fun detachAndDismiss() {
        listener = null
        dismiss()
    }

    private fun getCutoutHeight(): Int {
        return try {
            val decorView = activity?.window?.decorView
            var cutoutHeight = 0

            if (SDK_INT >= M) {
                val insets = decorView?.rootWindowInsets

                if (SDK_INT >= P) {
                    val cutout = insets?.displayCutout

                    cutout?.boundingRects?.forEach {
                        // Only cutout rects touching the top edge count: rects spanning 0..80 and
                        // 0..40 add up to 120.
                        if (it.top == 0) {
                            cutoutHeight += it.bottom - it.top
                        }
                    }
                }
            }

            cutoutHeight
        } catch (e: Exception) {
            // Any failure while reading the insets counts as no cutout.
            0
        }
    }

    override fun onGlobalLayout() {
        val size = Point()
        activity?.windowManager?.defaultDisplay?.getSize(size)
        val rect = Rect()
        anchorView.getWindowVisibleDisplayFrame(rect)
        // Example: display height 2000, visible frame bottom 1200 and a top cutout of 80 give 880.
        val keyboardHeight = size.y - rect.bottom + getCutoutHeight()
        listener?.onHeightChanged(keyboardHeight)
    }

    companion object {
        private fun showWhenAttached(popup: KeyboardHeightPopup, decorView: View) {
            // A null activity also skips showing, since null == false is false.
            if (popup.activity?.isDestroyed == false) {
                popup.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }
}
