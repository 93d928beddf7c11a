package app.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.ImageUtils
import com.bumptech.glide.Glide

/**
 * Loads the image URL (made loadable by ImageUtils.normalizeUrl) into the view; errorResId, when
 * given, is shown if the load fails.
 */
fun ImageView.loadImage(url: String?, @DrawableRes errorResId: Int = 0) {
    val request = Glide.with(context).load(ImageUtils.normalizeUrl(url))
    if (errorResId != 0) request.error(errorResId).into(this) else request.into(this)
}
