/*
 * Loads remote images into an ImageView through Glide, with a placeholder that is the given
 * drawable resource or, when none is given, a gray color drawable. loadImageSecure rewrites the
 * address with withHttps and then goes through loadImage, which applies the options from
 * buildPlaceholderOptions and logs the url. The companion also converts dp to pixels with the
 * system display density and reports whether the stored theme value is 1.
 */
package app.pass.notice

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.goalstate.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.ui.R

class GlideImages {

    companion object GlideImagesFactory {

        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        fun withHttps(url: String) : String {
            return when {
                url.startsWith("http") -> url
                url.startsWith("//") -> "https:$url"
                else -> "https://$url"
            }
        }

        fun buildPlaceholderOptions(context: Context, @DrawableRes placeholderResId: Int?): RequestOptions {
            val options = RequestOptions()
            when {
                placeholderResId != null -> options.placeholder(placeholderResId)
                else -> {
                    options.placeholder(ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_gray)))
                }
            }
            return options
        }

        fun isFlagEnabled(): Boolean {
            return AppPreferences.getTheme() == 1
        }

        fun loadImage(context: Context, imageView: ImageView, url: String, @DrawableRes placeholderResId: Int?) {
            Glide.with(context).load(url).apply(buildPlaceholderOptions(context, placeholderResId)).into(imageView)
            Log.d("glide", url)
        }

        fun loadImageSecure(context: Context, imageView: ImageView, url: String, @DrawableRes placeholderResId: Int?) {
            loadImage(context, imageView, withHttps(url), placeholderResId)
        }
    }

}
