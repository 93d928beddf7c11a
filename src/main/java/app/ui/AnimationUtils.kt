package app.ui

/** The shared view animations, under the name these screens import. */
typealias AnimationUtils = app.image.AnimationUtils2
