// Minified name of androidx.appcompat.widget.ThemeUtils joined to the real class.
package androidx.appcompat.widget

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("RestrictedApi")
object n0_2 {
    /** getThemeAttrColor */
    @JvmStatic fun c(context: Context, attr: Int): Int = ThemeUtils.getThemeAttrColor(context, attr)
}
