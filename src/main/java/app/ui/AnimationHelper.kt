package app.ui

/** The fade-in and fade-out helpers, under the name this screen imports. */
typealias AnimationHelper = addDoubt.model.ViewAnimations
