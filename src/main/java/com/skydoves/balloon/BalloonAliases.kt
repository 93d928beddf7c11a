// Minified members of com.skydoves.balloon.Balloon and its Builder joined to the real ones. Each is
// read from the same tooltip built with the readable names (the goal landing page's "got it"
// tooltip: layout, width, padding, arrow position, alpha, margins, corners, colour, touch-outside).
package com.skydoves.balloon

import androidx.annotation.LayoutRes

/** setLayout(layoutRes) */
fun Balloon.Builder.h1(@LayoutRes layoutRes: Int): Balloon.Builder = setLayout(layoutRes)

/** setWidth */
fun Balloon.Builder.g1(value: Int): Balloon.Builder = setWidth(value)

/** setPadding */
fun Balloon.Builder.Y0(value: Int): Balloon.Builder = setPadding(value)

/** setArrowPosition */
fun Balloon.Builder.W0(value: Float): Balloon.Builder = setArrowPosition(value)

/** setAlpha */
fun Balloon.Builder.m1(value: Float): Balloon.Builder = setAlpha(value)

/** setMarginLeft */
fun Balloon.Builder.R0(value: Int): Balloon.Builder = setMarginLeft(value)

/** setMarginRight */
fun Balloon.Builder.T0(value: Int): Balloon.Builder = setMarginRight(value)

/** setCornerRadius */
fun Balloon.Builder.c1(value: Float): Balloon.Builder = setCornerRadius(value)

/** setBackgroundColor */
fun Balloon.Builder.Z0(value: Int): Balloon.Builder = setBackgroundColor(value)

/** setDismissWhenTouchOutside */
fun Balloon.Builder.e1(value: Boolean): Balloon.Builder = setDismissWhenTouchOutside(value)

/** getContentView */
fun Balloon.X(): android.view.ViewGroup = getContentView()

/** dismiss */
fun Balloon.N() = dismiss()

/**
 * setMarginRight (read from its use: the super goal-change tooltip of the goal dashboard is built
 * like the goal landing page's one above, the same layout, width, padding, arrow and alpha, and
 * takes 6 where that one sets the right margin; the library has no arrow thickness)
 */
fun Balloon.Builder.setArrowThickness(value: Int): Balloon.Builder = setMarginRight(value)

// The saved-question tooltips of the reattempt and practice question screens, read against the
// same tooltip built with readable names in the quiz question panel (layout, arrow colour, arrow
// position, animation, lifecycle owner, background colour, build).
/** setArrowColorResource */
fun Balloon.Builder.S0(value: Int): Balloon.Builder = setArrowColorResource(value)

/** setDismissWhenClicked (a guess: the one flag these tooltips set, true; a tap closes the tooltip) */
fun Balloon.Builder.l1(value: Boolean): Balloon.Builder = setDismissWhenClicked(value)

/** setBalloonAnimation */
fun Balloon.Builder.b1(value: BalloonAnimation): Balloon.Builder = setBalloonAnimation(value)

/** setLifecycleOwner */
fun Balloon.Builder.i1(value: androidx.lifecycle.LifecycleOwner?): Balloon.Builder = setLifecycleOwner(value)

/** setBackgroundColorResource */
fun Balloon.Builder.a1(value: Int): Balloon.Builder = setBackgroundColorResource(value)

/** build */
fun Balloon.Builder.a(): Balloon = build()
