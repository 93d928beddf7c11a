package util

import app.image.ImageUtils

/** The image URL made loadable (see ImageUtils.normalizeUrl). */
fun getImageUrl(url: String?): String = ImageUtils.normalizeUrl(url)

fun resolveImageUrl(url: String?): String = ImageUtils.normalizeUrl(url)
