package app.toast

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.course.helpers.LiveEvent
import app.image.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** The LiveData as read-only, for observers outside its view model. */
fun <T> LiveData<T>.toLiveData(): LiveData<T> = this

fun <T> LiveData<T>.asLiveData(): LiveData<T> = this

/** A LiveData that passes on only the non-null values. */
fun <T> LiveData<T?>.nonNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value -> if (value != null) result.value = value }
    return result
}

/** A LiveData that hands each new value to its observers once (see LiveEvent). */
fun <T> LiveData<T>.toSingleEvent(): LiveData<T> {
    val result = LiveEvent<T>()
    result.addSource(this) { value -> result.value = value }
    return result
}

fun <T> LiveData<T>.toEventLiveData(): LiveData<T> = toSingleEvent()

/** The items joined with commas, e.g. ["a", "b"] gives "a,b". */
fun <T : CharSequence> List<T>.join(): String = joinToString(",")

/** The image URL made loadable (see ImageUtils.normalizeUrl). */
fun resolveImageUrl(url: String?): String = ImageUtils.normalizeUrl(url)

/** Loads the image URL, with the placeholder while loading and on failure when one is given. */
fun ImageView.load(url: String?, placeholder: Int = 0) {
    var request = Glide.with(context).load(ImageUtils.normalizeUrl(url))
    if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
    request.into(this)
}

/** Shows the drawable cropped to a circle. */
fun ImageView.loadDrawable(drawable: Drawable?) {
    Glide.with(context).load(drawable).apply(RequestOptions.circleCropTransform()).into(this)
}

/** The same filter, called with the LiveData as argument. */
@JvmName("nonNullOf")
fun <T> nonNull(liveData: LiveData<T?>): LiveData<T> = liveData.nonNull()
