package util

import android.graphics.Bitmap
import com.bumptech.glide.util.Util

/** The bytes a bitmap takes in memory. */
object BitmapSizes {

    @JvmStatic
    fun getSize(bitmap: Bitmap): Int = Util.getBitmapByteSize(bitmap)
}
