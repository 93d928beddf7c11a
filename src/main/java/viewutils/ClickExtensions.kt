package viewutils

import android.view.View
import app.image.DEFAULT_CLICK_INTERVAL_MS
import app.image.DebouncedClickListener

/* Click guards: a second click within the interval (600 ms unless given) of the last handled one is ignored. */

fun View.setDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.setOnDebouncedClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.setSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.onDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

/** A plain click listener, run on every click. */
fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

/** Makes the view visible and fades it in; a missing view is skipped. */
fun fadeInDefault(view: View?) = app.image.AnimationUtils2.fadeInDefault(view)
