package app.render

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * A canvas that draws into the given bitmap
 */
class BitmapCanvas(bitmap: Bitmap) : Canvas(bitmap)
