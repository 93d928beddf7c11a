/*
 * Top-level helpers that push content into views. loadImage and loadImageResource hand a URL or
 * resource id to Glide with a cross-fade, and loadImage also crops the image to a circle. loadHtml
 * turns a string into HTML, wraps it through UiUtils.wrapHtml and loads it into a WebView. The
 * JvmName fixes the Java class name these functions are called through.
 */
@file:JvmName("BindingAdaptersKt")

package app.course.ui

import android.text.Html
import android.text.Spanned
import android.util.Log
import android.webkit.WebView
import android.widget.ImageView
import app.image.UiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun loadImage(view: ImageView, imageUrl: String?) {
    if (imageUrl != null) {
        val url = if (!imageUrl.startsWith("http")) {
            "https://$imageUrl"
        } else {
            imageUrl
        }

        Glide.with(view.context)
            .load(url).apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade()).into(view)
        Log.d("glide", url)
    }
}

/**
 * From API 24 the compact parse mode is used; older devices fall back to the single-argument
 * parser.
 */
private fun String.toSpanned(): Spanned {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}

fun loadImageResource(view: ImageView, resId: Int) {
    Glide.with(view.context)
        .load(resId)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

fun loadHtml(webView: WebView, item: String) {
    // Text without markup is passed through the HTML parser first
    val htmlContent = if (item.contains("<")) item else item.toSpanned().toString()

    Log.d("html before", item)
    val unencodedHtml = UiUtils.wrapHtml(webView.context, htmlContent)
    webView.loadDataWithBaseURL("", unencodedHtml, "text/html", "utf-8", null)
}
