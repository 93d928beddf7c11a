package app.image

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Reads the current theme's attributes: colours (as colour ints or "#RRGGBB" text) and the
 * drawables or other resources that an attribute points at. A missing context or attribute gives 0.
 */
object ThemeUtils {

    private fun resolve(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    private fun TypedValue.isColor() = type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT

    /** The colour the attribute stands for; a colour state list gives its default colour. */
    @JvmStatic
    fun getThemeColor(context: Context?, attr: Int): Int {
        context ?: return 0
        val value = resolve(context, attr) ?: return 0
        return when {
            value.isColor() -> value.data
            value.resourceId != 0 -> ContextCompat.getColor(context, value.resourceId)
            else -> value.data
        }
    }

    /** The resource the attribute points at (a drawable, a colour resource...). */
    @JvmStatic
    fun getAttrResourceId(context: Context?, attr: Int): Int {
        context ?: return 0
        val value = resolve(context, attr) ?: return 0
        return value.resourceId
    }

    /** For attributes used both ways: a literal colour gives the colour, a reference its resource id. */
    @JvmStatic
    fun resolveAttribute(context: Context?, attr: Int): Int {
        context ?: return 0
        val value = resolve(context, attr) ?: return 0
        return if (value.isColor()) value.data else value.resourceId
    }

    @JvmStatic
    fun resolveAttr(context: Context?, attr: Int): Int = resolveAttribute(context, attr)

    /** The theme colour as "#RRGGBB", for HTML and CSS. */
    @JvmStatic
    fun getColorRGBHexFromTheme(context: Context?, attr: Int): String =
        String.format("#%06X", 0xFFFFFF and getThemeColor(context, attr))

    @JvmStatic
    fun resolveColor(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic
    fun resolveThemeColor(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    /** The resource the attribute points at (a colour resource too), which the course page's rows hand to getDrawable. */
    @JvmStatic
    fun resolveThemeAttribute(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun resolveColorAttr(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    /** A colour attribute gives its colour; one that points at a drawable gives the drawable (the practice analysis bars). */
    @JvmStatic
    fun getColorFromAttr(context: Context?, attr: Int): Int = getAttrResourceId(context, attr).let { id ->
        if (id != 0 && context!!.resources.getResourceTypeName(id) == "drawable") id else getThemeColor(context, attr)
    }

    @JvmStatic
    fun getAttrColor(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic
    fun resolveColorAttribute(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic
    fun resolveAttrColor(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic
    fun getAttributeColor(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic
    fun getColor(context: Context?, attr: Int): Int = getThemeColor(context, attr)

    @JvmStatic
    fun getAttrResId(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun resolveThemeResourceId(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun getResourceIdFromAttr(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun getResIdFromAttr(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun getAttrResource(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun resolveThemeDrawable(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun resolveThemeAttrRes(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun resolveDrawableRes(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun resolveDrawable(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun getResourceFromAttr(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun getAttributeResourceId(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun getAttributeResId(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    @JvmStatic
    fun getAttributeResource(context: Context?, attr: Int): Int = getAttrResourceId(context, attr)

    /** The drawable a row's background attribute (its style) points to in the current theme. */
    @JvmStatic
    fun getBackgroundRes(context: Context?, attr: Int?): Int = if (attr == null) 0 else getAttrResourceId(context, attr)
}
