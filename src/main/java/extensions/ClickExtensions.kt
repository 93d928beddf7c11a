package extensions

import android.view.View
import app.image.DEFAULT_CLICK_INTERVAL_MS
import app.image.DebouncedClickListener

/* Click guards: a second click within the interval (600 ms unless given) of the last handled one is ignored. */

fun View.setDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.setOnSingleClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.setThrottledClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.onClickWithDelay(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))
