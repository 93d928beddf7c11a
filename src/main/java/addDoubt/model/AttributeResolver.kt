package addDoubt.model

import android.content.Context
import app.image.ThemeUtils

/** Theme attributes read as the resource they point at, or as a colour. */
object AttributeResolver {

    @JvmStatic
    fun resolveAttribute(context: Context?, attr: Int): Int = ThemeUtils.getAttrResourceId(context, attr)

    @JvmStatic
    fun resolveColor(context: Context?, attr: Int): Int = ThemeUtils.getThemeColor(context, attr)
}
