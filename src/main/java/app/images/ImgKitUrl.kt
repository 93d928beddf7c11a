package app.images

import images.toImageUrl

/** The address the image service serves a course image at: the server's path as a full URL. */
fun String.asImgKitUrl(): String = toImageUrl()
