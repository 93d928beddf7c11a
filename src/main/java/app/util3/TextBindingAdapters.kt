/*
 * Helpers for styling a TextView. One sets the text colour and a single compound drawable on
 * either the start or the end edge. The other renders an HTML string as the text.
 */
package app.util3

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

fun TextView.applyTextStyle(
    ctx: Context,
    @ColorRes colorRes: Int,
    @DrawableRes drawableRes: Int,
    drawableOnStart: Boolean = false
) {
    // The colour is resolved through the view's own context, while the drawable comes from the ctx
    // argument.
    setTextColor(ContextCompat.getColor(context, colorRes))
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    if (drawableOnStart) {
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ctx, drawableRes), null, null, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(ctx, drawableRes), null)
    }
}

fun TextView.setHtmlText(htmlData: String) {
    // Legacy mode separates block-level HTML elements with blank lines.
    text = HtmlCompat.fromHtml(htmlData, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
