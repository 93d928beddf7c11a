package addDoubt.model

import android.content.Context
import android.widget.ImageView
import app.image.UiUtils

/** Loads an image as it is, after giving a scheme-less URL https. */
object Simple {

    @JvmStatic
    fun ensureHttpsUrl(url: String): String = UiUtils.ensureHttpsUrl(url)

    @JvmStatic
    fun loadImageSimple(context: Context, url: String?, imageView: ImageView) = UiUtils.loadImageSimple(context, url, imageView)
}
