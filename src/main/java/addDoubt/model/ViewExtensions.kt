/*
 * Extension helpers for views: many click-listener names that route to one debounced setter, plain
 * click setters, fade, expand and collapse calls handed to AnimationUtils2, arrow rotation for
 * expand indicators, and dp-to-pixel conversion. Each click helper goes through
 * setOnClickListener, so it replaces any listener set on the view before.
 */
package addDoubt.model

import android.content.res.Resources
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import app.image.AnimationUtils2
import app.image.DEFAULT_CLICK_INTERVAL_MS
import app.image.DebouncedClickListener
import kotlin.math.roundToInt

/*
 * Click guards and small view animations used across the screens. Every debounced click ignores a
 * second click within the interval (600 ms unless given) of the last handled one.
 */

fun View.setDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

/** The second action runs for each click that comes too soon and is dropped. */
fun View.setDebouncedClickListener(action: () -> Unit, onIgnored: () -> Unit) =
    setOnClickListener(DebouncedClickListener(DEFAULT_CLICK_INTERVAL_MS, onIgnored, action))

/**
 * This and every name down to setDelayedClickListener pass their interval and action unchanged to
 * setDebouncedClickListener, so a change to debouncing made there reaches all of them.
 */
fun View.setDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.onDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.onClickDebounced(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnClickDebounced(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnClickWithDebounce(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnDebounceClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.debounceClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.clickWithDebounce(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnSafeClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setSingleClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setThrottledClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setThrottledClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnThrottledClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.throttleClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setDelayedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

/** Plain click listeners, run on every click. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * Like onClick, these three run the action on every click with no interval check.
 */
fun View.onClicked(action: () -> Unit) = setOnClickListener { action() }

fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

fun View.setClickListener(action: () -> Unit) = setOnClickListener { action() }

/** Makes the view visible and fades it in; a missing view is skipped. */
fun View?.fadeInDefault() = AnimationUtils2.fadeInDefault(this)

/**
 * Renamed for the JVM because the nullable-receiver fadeInDefault above compiles to a static
 * method with the same signature; Java callers see fadeInDefaultView.
 */
@JvmName("fadeInDefaultView")
fun fadeInDefault(view: View?) = AnimationUtils2.fadeInDefault(view)

fun View.expandAndReturn(): Animation = AnimationUtils2.expandAndReturn(this)

fun View.collapse() = AnimationUtils2.collapse(this)

/** Points an expand arrow up when expanded and down when collapsed: at once, quickly or slowly. */
fun View.rotateArrowInstant(isExpanded: Boolean) {
    // Sets the rotation property directly, with no animation: 180 degrees when expanded, 0 when
    // collapsed.
    rotation = if (isExpanded) 180f else 0f
}

/**
 * Both animated variants share the private rotateArrow below and differ only in duration: 300 ms
 * here, 500 ms for rotateArrowSlow.
 */
fun View.rotateArrow(isExpanded: Boolean) = rotateArrow(isExpanded, 300L)

fun View.rotateArrowSlow(isExpanded: Boolean) = rotateArrow(isExpanded, 500L)

private fun View.rotateArrow(isExpanded: Boolean, durationMs: Long) {
    // The start angle is fixed by the target state and not read from the view. Expanding always
    // runs 0 to 180 and collapsing 180 to 0, even if the arrow already sits at the target.
    val from = if (isExpanded) 0f else 180f
    val to = if (isExpanded) 180f else 0f
    // Pivot values of 0.5 relative to self turn the arrow around its own centre.
    startAnimation(RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = durationMs
        // fillAfter keeps the end angle drawn after the animation ends, while the view's rotation
        // property itself stays as it was.
        fillAfter = true
    })
}

/**
 * Uses the system display density and rounds to the nearest pixel. For example, 16 dp at density
 * 2.75 gives 44 px, and 3 dp at density 1.5 gives 4.5, rounded to 5.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
