package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Image getter for HTML shown in a TextView: each <img> gets an empty drawable at once, filled
 * with the picture (scaled to the view's width at most) when Glide has loaded it; the text is then
 * set again so the view lays out around it.
 */
class HtmlImageGetter(
    private val textView: TextView,
    private val context: Context
) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val holder = LoadedDrawable()
        if (source.isNullOrBlank()) return holder
        Glide.with(context).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val picture = BitmapDrawable(context.resources, resource)
                val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                var width = resource.width
                var height = resource.height
                if (maxWidth in 1 until width) {
                    height = height * maxWidth / width
                    width = maxWidth
                }
                picture.setBounds(0, 0, width, height)
                holder.picture = picture
                holder.setBounds(0, 0, width, height)
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        return holder
    }

    /** Draws the loaded picture, or nothing until it has arrived. */
    private class LoadedDrawable : BitmapDrawable() {
        var picture: Drawable? = null

        override fun draw(canvas: Canvas) {
            picture?.draw(canvas)
        }
    }
}
