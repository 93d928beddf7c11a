// Minified member of com.google.android.material.snackbar.Snackbar joined to the real one.
package com.google.android.material.snackbar

/**
 * setAnimationMode (read from its use: called with 1, ANIMATION_MODE_FADE, right after the bar is
 * moved to the top of the screen, where the default slide-up would come from the wrong edge)
 */
fun Snackbar.M(animationMode: Int): Snackbar = setAnimationMode(animationMode)

/** setActionTextColor (read from its use: Color.WHITE, right after the dismiss action is set) */
fun Snackbar.g0(color: Int): Snackbar = setActionTextColor(color)

/** show (read from its use: the last call once the bar is built and styled) */
fun Snackbar.R() = show()

/** dismiss (read from its use: the handler of the bar's own dismiss action) */
fun Snackbar.s() = dismiss()
