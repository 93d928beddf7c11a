package common

import android.text.Html
import android.text.Spanned
import android.widget.ImageView
import app.image.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** The HTML text as styled text for a view. */
fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/** Loads the image URL; the placeholder and the options apply when given. */
fun ImageView.loadImage(url: String?, placeholder: Int?, requestOptions: RequestOptions?) {
    var request = Glide.with(context).load(ImageUtils.normalizeUrl(url))
    if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
    if (requestOptions != null) request = request.apply(requestOptions)
    request.into(this)
}
