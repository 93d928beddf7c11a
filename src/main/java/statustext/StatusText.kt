package statustext

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Status chip text of a live test card: the text in [color] with [icon] after it. */
fun TextView.setStatusStyle(context: Context, @ColorRes color: Int, @DrawableRes icon: Int) {
    setTextColor(ContextCompat.getColor(context, color))
    setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
}

/**
 * Status chip text in [color] with [icon] tinted the same colour, before the text when
 * [iconAtStart], else after it.
 */
fun TextView.setStatusTint(context: Context, @ColorRes color: Int, @DrawableRes icon: Int, iconAtStart: Boolean) {
    val colorValue = ContextCompat.getColor(context, color)
    setTextColor(colorValue)
    val drawable = ContextCompat.getDrawable(context, icon)?.mutate()?.also { it.setTint(colorValue) }
    if (iconAtStart) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}
