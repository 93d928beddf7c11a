package app.image

import android.view.View

/** Shows an empty, error or no-network state with the shared fade-in. */
object EmptyStateAnimator {

    @JvmStatic
    fun animate(view: View?) = AnimationUtils2.fadeInDefault(view)
}
