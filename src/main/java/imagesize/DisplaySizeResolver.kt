/*
 * Reads the current display metrics each time size() is called and returns their width and height
 * in pixels, without caching them. Equality and hashCode depend only on the held context.
 */
package imagesize

import android.content.Context
import coil.size.PixelSize
import coil.size.Size

/** Resolves the [Size] of the screen. */
internal class DisplaySizeResolver(
    private val context: Context
): SizeResolver {

    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        return PixelSize(metrics.widthPixels, metrics.heightPixels)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is DisplaySizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

    override fun toString(): String = "DisplaySizeResolver(context=$context)"
}
