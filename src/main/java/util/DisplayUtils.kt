package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels as pixels of this screen. */
object DisplayUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
