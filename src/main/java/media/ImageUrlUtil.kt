package media

import app.image.ImageUtils

/** Turns an image path from the server into a loadable URL (see ImageUtils.normalizeUrl). */
object ImageUrlUtil {
    @JvmStatic
    fun toImageUrl(url: String): String = ImageUtils.normalizeUrl(url)
}
