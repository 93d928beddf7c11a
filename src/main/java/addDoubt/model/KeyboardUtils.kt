package addDoubt.model

/** The shared keyboard helpers, under the name these screens import. */
typealias KeyboardUtils = app.image.KeyboardUtils
