/*
 * A Glide bitmap transformation that center-crops to the requested size, then rounds the corners
 * by a pixel radius fixed at construction. That radius, with the class name, feeds the disk cache
 * key, equals and hashCode, so Glide treats instances of the same class and radius as one
 * transformation and can reuse their cached results.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Crops the picture to fill the target and rounds its corners by the given radius in dp (8 unless
 * given).
 */
open class CornerTransformation(context: Context, radiusDp: Int = DEFAULT_RADIUS_DP) : BitmapTransformation() {

    /**
     * The dp radius is scaled by the screen density and kept at least 1: 8 dp at density 2.75
     * gives 22 px, and 0 dp still gives 1 px.
     */
    private val radiusPx = (radiusDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((javaClass.name + radiusPx).toByteArray(Charset.forName("UTF-8")))
    }

    override fun equals(other: Any?): Boolean =
        other is CornerTransformation && other.javaClass == javaClass && other.radiusPx == radiusPx

    override fun hashCode(): Int = javaClass.name.hashCode() * 31 + radiusPx

    companion object {
        const val DEFAULT_RADIUS_DP = 8
    }
}
