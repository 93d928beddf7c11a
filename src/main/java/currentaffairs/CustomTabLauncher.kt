package currentaffairs

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/** The small animations of the news cards and of the in-app page that opens their links. */
object CustomTabLauncher {

    private const val TAP_DURATION_MS = 100L
    private const val FADE_IN_DURATION_MS = 300L

    /** A short press feedback on a tapped view: it shrinks a little and springs back. */
    @JvmStatic
    fun animateView(context: Context?, view: View?, listener: Animation.AnimationListener?) {
        if (view == null) return
        val animation = ScaleAnimation(
            1f, 0.85f, 1f, 0.85f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = TAP_DURATION_MS
            repeatCount = 1
            repeatMode = Animation.REVERSE
            setAnimationListener(listener)
        }
        view.startAnimation(animation)
    }

    /** The same press feedback, for the buttons that switch what the screen shows. */
    @JvmStatic
    fun launch(context: Context?, view: View?, listener: Animation.AnimationListener?) =
        animateView(context, view, listener)

    /** Fades the view in, so it appears together with the page it belongs to. */
    @JvmStatic
    fun prepareView(view: View?) {
        if (view == null) return
        view.startAnimation(AlphaAnimation(0f, 1f).apply { duration = FADE_IN_DURATION_MS })
    }

    /** Grows and fades the view in over the given time; the caller listens for its end. */
    @JvmStatic
    fun startOpenAnimation(view: View, durationMs: Long): Animation {
        val animation = AnimationSet(true).apply {
            addAnimation(
                ScaleAnimation(
                    0.9f, 1f, 0.9f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
            )
            addAnimation(AlphaAnimation(0f, 1f))
            duration = durationMs
        }
        view.startAnimation(animation)
        return animation
    }
}
