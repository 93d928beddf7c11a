/*
 * Crops each bitmap to its lower-right part, dropping the left third and the top quarter, and
 * ignores the requested output size. A failed crop is reported to Crashlytics and the input bitmap
 * is returned instead.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.charset.Charset
import java.security.MessageDigest

class BannerImageTransformation  : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toCrop: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var result = toCrop
        try{
            val width = toCrop.width
            val height = toCrop.height
            // For a 300x200 bitmap the crop starts at (100, 50) and is 200x150, so it reaches the
            // right and bottom edges exactly.
            result = Bitmap.createBitmap(toCrop,
                    width/3,
                    height/4,
                    width - width/3,
                    height - height/4)
        } catch (e:Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    companion object Factory {
        private val ID_BYTES = "com.dornerio.tbapp.BannerImageTransformation".toByteArray(Charset.forName("UTF-8"))
    }
}
