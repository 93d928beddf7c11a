/*
 * DebouncedClickListener keeps its own timing state, and the debounced extensions below install a
 * new instance through View.setDebouncedClickListener. The rest of the file adds plain click
 * listeners, visibility shortcuts, a fade-out and image URL forwarding.
 */
package app.image

import android.os.SystemClock
import android.view.View

/** The interval within which a second click is ignored. */
const val DEFAULT_CLICK_INTERVAL_MS = 600L

/**
 * Runs the action for a click unless the last handled click on the same view came less than the
 * interval before; the optional onIgnored runs for each click that is dropped.
 */
class DebouncedClickListener(
    private val interval: Long = DEFAULT_CLICK_INTERVAL_MS,
    private val onIgnored: () -> Unit = {},
    private val action: () -> Unit
) : View.OnClickListener {
    // This starts at 0, so the first click passes once the device has been up longer than the
    // interval.
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // For example, with the last handled click at 10,000 ms and an interval of 600, a click at
        // 10,400 gives 400 and is dropped, while one at 10,600 gives 600 and runs. Dropped clicks
        // never move lastClickTime, so steady tapping still gets one click through each interval.
        if (now - lastClickTime < interval) {
            onIgnored()
            return
        }
        // The time is stamped before the action runs, so it stands even if the action throws.
        lastClickTime = now
        action()
    }
}

/**
 * Each call builds a fresh listener with lastClickTime at 0 and replaces any earlier listener on
 * the view, so installing it again resets the guard.
 */
fun View.setDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

/**
 * This form is for callers that pass the view, and it always uses the default interval.
 */
fun setDebouncedClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action = action)

/**
 * This and the following interval-taking extensions forward unchanged to
 * setDebouncedClickListener, so changing that one function changes them all.
 */
fun View.setOnClickListenerDebounced(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.onDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.debounceClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.debounceClicks(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.clickWithDebounce(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnSafeClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnThrottledClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setDelayedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

fun View.setOnClickWithDelay(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setDebouncedClickListener(interval, action)

/** A plain click listener, run on every click. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * There is no guard here, so a double tap runs the action twice.
 */
fun View.setOnClickAction(action: () -> Unit) = setOnClickListener { action() }

fun View.setClickAction(action: () -> Unit) = setOnClickListener { action() }

fun View.click(action: () -> Unit) = setOnClickListener { action() }

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Fades the view out and hides it; a missing view is skipped. */
fun View?.fadeOutDefault() {
    // A null receiver returns early, so callers can pass an optional view.
    this ?: return
    // Visibility is set to GONE straight after the animation starts, not in an animation end
    // callback.
    startAnimation(AnimationUtils2.fadeOutDefault(this))
    visibility = View.GONE
}

/** The image URL made loadable (see ImageUtils.normalizeUrl). */
fun getImageUrl(url: String?): String = ImageUtils.normalizeUrl(url)

/**
 * This is the same as getImageUrl, and both leave the handling of null to ImageUtils.normalizeUrl.
 */
fun resolveImageUrl(url: String?): String = ImageUtils.normalizeUrl(url)
