// Minified member of com.google.android.material.snackbar.Snackbar joined to the real one.
package com.google.android.material.snackbar

/**
 * setAnimationMode (read from its use: called with 1, ANIMATION_MODE_FADE, right after the bar is
 * moved to the top of the screen, where the default slide-up would come from the wrong edge)
 */
fun Snackbar.M(animationMode: Int): Snackbar = setAnimationMode(animationMode)
