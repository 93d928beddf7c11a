/*
 * Fades a view in or out over 300 ms with an alpha animation; a null view is ignored.
 */
package addDoubt.model

import android.view.View
import android.view.animation.AlphaAnimation

/** Fades an overlay in (shown) or out (hidden). */
object ViewAnimations {

    private const val DURATION_MS = 300L

    @JvmStatic
    fun fadeIn(view: View?) {
        view ?: return
        // The view is made visible before the animation starts, so the fade from 0 to 1 is drawn.
        view.visibility = View.VISIBLE
        view.startAnimation(AlphaAnimation(0f, 1f).apply { duration = DURATION_MS })
    }

    @JvmStatic
    fun fadeOut(view: View?) {
        view ?: return
        view.startAnimation(AlphaAnimation(1f, 0f).apply { duration = DURATION_MS })
        view.visibility = View.GONE
    }
}
