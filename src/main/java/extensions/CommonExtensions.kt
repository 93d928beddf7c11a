package extensions

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.image.AnimationUtils2
import app.image.ImageUtils
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit

/** Adds the fragment to the container under the tag, without a back-stack entry. */
fun AppCompatActivity.addFragment(containerId: Int, fragment: Fragment, tag: String?) {
    supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
}

/** The simple name of the object's class, for log messages. */
fun Any.className(): String = javaClass.simpleName

fun Any.describe(): String = javaClass.simpleName

/** Makes a `when` over a sealed type a statement the compiler checks for every case. */
val <T> T.exhaustive: T
    get() = this

/** Makes the view visible and fades it in; a missing view is skipped. */
fun View?.fadeInDefault() = AnimationUtils2.fadeInDefault(this)

/** Loads the image URL, showing the placeholder while loading and on failure. */
fun ImageView.loadImage(url: String?, placeholder: Int) {
    Glide.with(context).load(ImageUtils.normalizeUrl(url)).placeholder(placeholder).error(placeholder).into(this)
}

/** The image URL made loadable (see ImageUtils.normalizeUrl). */
fun String?.resolve(): String = ImageUtils.normalizeUrl(this)

/** Milliseconds as whole seconds. */
fun Long.toSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)
