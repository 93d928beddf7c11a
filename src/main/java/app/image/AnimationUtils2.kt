package app.image

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * View animations shared by the screens: fading the empty/error states in, expanding and
 * collapsing panels to and from their measured height, rotating expand arrows and filling
 * progress bars.
 */
object AnimationUtils2 {

    private const val FADE_DURATION_MS = 300L
    private const val ROTATE_DURATION_MS = 300L
    private const val SLOW_ROTATE_DURATION_MS = 500L
    private const val PROGRESS_DURATION_MS = 800L

    /** Fades the view in, leaving its visibility to the caller (the practice list shows or hides a section's chapters after this); a missing view is skipped. */
    @JvmStatic
    fun fadeInDefault(view: View?) {
        view ?: return
        view.startAnimation(AlphaAnimation(0f, 1f).apply { duration = FADE_DURATION_MS })
    }

    @JvmStatic
    fun fadeIn(view: View?) = fadeInDefault(view)

    @JvmStatic
    fun animateView(view: View?) = fadeInDefault(view)

    @JvmStatic
    fun animateIn(view: View?) = fadeInDefault(view)

    /** A fade-out for the caller to start on the view. */
    @JvmStatic
    fun fadeOutDefault(view: View?): Animation =
        AlphaAnimation(1f, 0f).apply { duration = FADE_DURATION_MS }

    /** Grows the view from nothing to its wrapped height; each pixel takes 1/multiple ms. */
    @JvmStatic
    @JvmOverloads
    fun expandByMultiple(view: View, listener: Animation.AnimationListener? = null, multiple: Int = 1): Animation {
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY)
                .takeIf { (view.parent as? View)?.width ?: 0 > 0 }
                ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds() = true
        }
        animation.duration = (targetHeight / view.context.resources.displayMetrics.density / multiple.coerceAtLeast(1)).toLong()
        listener?.let { animation.setAnimationListener(it) }
        view.startAnimation(animation)
        return animation
    }

    @JvmStatic
    fun expand(view: View) {
        expandByMultiple(view)
    }

    @JvmStatic
    fun expandAndReturn(view: View): Animation = expandByMultiple(view)

    /** Shrinks the view from its height to nothing, then hides it. */
    @JvmStatic
    @JvmOverloads
    fun collapseWithListener(view: View, listener: Animation.AnimationListener? = null, multiple: Int = 1): Animation {
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds() = true
        }
        animation.duration = (initialHeight / view.context.resources.displayMetrics.density / multiple.coerceAtLeast(1)).toLong()
        listener?.let { animation.setAnimationListener(it) }
        view.startAnimation(animation)
        return animation
    }

    @JvmStatic
    @JvmOverloads
    fun collapse(view: View, listener: Animation.AnimationListener? = null) {
        collapseWithListener(view, listener)
    }

    /** Rotates the view between the two angles (degrees) about its centre and keeps the end angle. */
    @JvmStatic
    fun rotateView(view: View, fromDegrees: Int, toDegrees: Int) {
        rotate(view, fromDegrees.toFloat(), toDegrees.toFloat(), ROTATE_DURATION_MS)
    }

    /** Turns an expand arrow upside down when expanded and back when collapsed. */
    @JvmStatic
    fun rotateArrowSlow(view: View, isExpanded: Boolean) {
        if (isExpanded) rotate(view, 0f, 180f, SLOW_ROTATE_DURATION_MS)
        else rotate(view, 180f, 0f, SLOW_ROTATE_DURATION_MS)
    }

    private fun rotate(view: View, from: Float, to: Float, durationMs: Long) {
        val animation = RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = durationMs
        animation.fillAfter = true
        view.startAnimation(animation)
    }

    /** Moves the bar's progress from one value to the other. */
    @JvmStatic
    fun animateProgress(progressBar: ProgressBar, from: Int, to: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", from, to).apply {
            duration = PROGRESS_DURATION_MS
            interpolator = DecelerateInterpolator()
            start()
        }
    }
}
