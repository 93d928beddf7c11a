/*
 * Turns any Drawable into a Bitmap of the given size, which defaults to the intrinsic size. A
 * BitmapDrawable whose config matches is returned as is or scaled. Anything else is drawn into a
 * new bitmap, which is ARGB_8888 unless another config is given.
 */
package drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
        if (width == bitmap.width && height == bitmap.height) {
            // Returns the drawable's own bitmap instance, so changes to it show in the drawable.
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom
    val bitmap = Bitmap.createBitmap(
        width, height, config ?: Bitmap.Config.ARGB_8888
    )
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    // Puts back the bounds changed for drawing, so the drawable's layout is left as it was.
    setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}
