package models

import android.content.res.Resources

/** Size of a confetti particle, given in dp; width and height are in pixels. */
class Size(val sizeInDp: Int) {
    val width: Float
        get() = sizeInDp * Resources.getSystem().displayMetrics.density
    val height: Float
        get() = width
}
