package utils

/** The image loading helpers, under the name this screen imports. */
typealias ImageLoader = app.toast.ImageLoader
