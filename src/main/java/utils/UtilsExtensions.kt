package utils

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import app.image.DEFAULT_CLICK_INTERVAL_MS
import app.image.DebouncedClickListener
import app.image.ImageUtils
import app.image.ThemeUtils
import app.toast.toSingleEvent as singleEventOf

/* Click guards: a second click within the interval (600 ms unless given) of the last handled one is ignored. */

fun View.setThrottledClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.setOnSafeClickListener(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

fun View.setOnDebouncedClick(interval: Long = DEFAULT_CLICK_INTERVAL_MS, action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(interval, action = action))

/** The image URL made loadable (see ImageUtils.normalizeUrl). */
fun resolveImageUrl(url: String?): String = ImageUtils.normalizeUrl(url)

fun getImageUrl(url: String?): String = ImageUtils.normalizeUrl(url)

fun String?.toImageUrl(): String = ImageUtils.normalizeUrl(this)

/** The items joined with commas, e.g. ["Maths", "Physics"] gives "Maths,Physics". */
fun listToCommaString(items: List<String>?): String = items.orEmpty().joinToString(",")

/** A LiveData that hands each new value to its observers once. */
fun <T> LiveData<T>.toSingleEvent(): LiveData<T> = singleEventOf()

/** Makes a `when` over a sealed type a statement the compiler checks for every case. */
val <T> T.exhaustive: T
    get() = this

/** The resource a theme attribute points at. */
object AttributeResolver {

    @JvmStatic
    fun resolveResourceId(context: Context?, attr: Int): Int = ThemeUtils.getAttrResourceId(context, attr)
}
