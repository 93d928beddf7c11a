package util

import android.graphics.Bitmap
import com.bumptech.glide.util.Util

/** The bytes a bitmap of this size and pixel format takes, the key the size pool sorts by. */
object BitmapKeys {

    @JvmStatic
    fun getKey(width: Int, height: Int, config: Bitmap.Config?): Int = Util.getBitmapByteSize(width, height, config)
}
