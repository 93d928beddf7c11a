package images

import app.image.ImageUtils

/** The address of an image the server gives as a path or a protocol-less address. */
fun String.toImageUrl(): String = ImageUtils.normalizeUrl(this)
