/*
 * Converts dp to pixels and scales sizes to the screen, relative to a reference height and width,
 * using the system display metrics.
 */
package peltedor.ui

import android.content.res.Resources
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import java.util.Locale

/**
 * Read once, on first use, and reused by both percent helpers.
 */
private val displayMetrics: DisplayMetrics by lazy {
    Resources.getSystem().displayMetrics
}

internal fun dpToPx(dp: Int): Float {
    // Scales by densityDpi over 160: at 480 dpi, 10 dp gives 30 px.
    return dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

/**
 * Scales a size given against the reference height: on a 1184 px tall screen, 100 gives 200.
 */
internal fun percentOfHeight(percent: Float, ref: Float = 592f): Int {
    return (displayMetrics.heightPixels * percent / ref).toInt()
}

internal fun percentOfWidth(percent: Float, ref: Float = 361f): Int {
    return (displayMetrics.widthPixels * percent / ref).toInt()
}

internal fun isLtrLayout(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
