/*
 * A Glide transformation that scales a bitmap to fill the requested size and crops the overflow,
 * with the focus fractions deciding which part survives. transform borrows a same-size bitmap from
 * Glide's pool, draws into it through cropBitmap and returns any unused pooled bitmap. On any
 * exception it reports to Crashlytics and returns the input unchanged. The disk cache key mixes
 * fixed bytes with both focus values, so each focus pair is cached separately.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * A [BitmapTransformation] that scales the given resource so that it fills the given dimensions and crops the rest,
 * placing the overflow according to [focusX] and [focusY] (fractions of the cropped-off space).
 */
class TopRightCrop(context: Context, private val focusX:Float = 0f, private val focusY:Float = 0f) : BitmapTransformation() {

    companion object {
        /**
         * These fixed bytes, followed by the focus values, form Glide's disk cache key for this transformation. Changing them
         * invalidates previously cached results.
         */
        private val cacheKeyBytes = "com.dornerio.tbapp.base.utils.TopRightCropTransformation".toByteArray(Charset.forName("UTF-8"))
    }

    private fun getSafeConfig2(bitmap: Bitmap): Bitmap.Config? {
        return bitmap.config ?: Bitmap.Config.ARGB_8888
    }

    /**
     * Returns toCrop itself when it already has the target size, and otherwise draws into
     * inBitmap, or a new bitmap when that is null.
     */
    private fun cropBitmap(
        inBitmap: Bitmap?,
        toCrop: Bitmap?,
        targetWidth: Int,
        targetHeight: Int,
        focusX:Float,
        focusY:Float,
    ):Bitmap? {
        if (toCrop == null) {
            return null
        } else if (toCrop.width == targetWidth && toCrop.height == targetHeight) {
            return toCrop
        }
        val matrix = Matrix()
        var left = 0f
        var top = 0f
        var scale: Float
        // Cross-multiplied aspect test: a source wider than the target is scaled to the target
        // height and shifted horizontally. Example: 200x100 into 100x100 gives scale 1 and left =
        // (100 - 200) * focusX, so focusX 0 keeps the left half and focusX 1 keeps the right half.
        if (toCrop.width * targetHeight > targetWidth * toCrop.height) {
            scale = targetHeight.toFloat() / toCrop.height
            left = (targetWidth - toCrop.width * scale) * focusX
        } else {
            // A taller or equal-aspect source is scaled to the target width and shifted vertically
            // by focusY of the overflow.
            scale = targetWidth.toFloat() / toCrop.width
            top = (targetHeight - toCrop.height * scale) * focusY
        }
        matrix.setScale(scale, scale)
        matrix.postTranslate(left + 0.5f, top + 0.5f)
        val result: Bitmap
        if (inBitmap != null) {
            result = inBitmap
        } else {
            val config = getSafeConfig2(toCrop)!!
            result = Bitmap.createBitmap(targetWidth, targetHeight, config)
        }
        // Copies the source's alpha setting onto the result so transparency is kept.
        TransformationUtils.setAlpha(toCrop, result)
        val canvas = Canvas(result)
        val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(toCrop, matrix, paint)
        return result
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap? {
        try {
        val safeConfig: Bitmap.Config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val toReuse: Bitmap = pool[outWidth, outHeight, safeConfig]
        val transformed = cropBitmap(
            toReuse,
            toTransform,
            outWidth,
            outHeight,
            focusX,
            focusY
        )
        // The pooled bitmap wasn't used for the result, so hand it back.
        if (toReuse != transformed) {
            pool.put(toReuse)
        }
        return transformed
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return toTransform
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheKeyBytes)
        // Eight bytes hold the two floats, focusX first, then focusY.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(focusX).putFloat(focusY).array())
    }
}
