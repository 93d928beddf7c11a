/*
 * Provides TextView helpers that render HTML, plus dp-to-pixel and ordinal-number helpers.
 * setRichText sets the HTML text at once. A one-shot pre-draw listener then waits for a laid-out
 * view before it fits a link touch listener. It also reports through the callback whether the last
 * line is ellipsized.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.widget.LinkTouchListener

fun TextView.setHtmlText(htmlData: String) {
    text = HtmlCompat.fromHtml(htmlData, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * Uses the system display metrics, not a given context's, and truncates the result toward zero.
 */
fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * The last two digits pick the case: 11, 12 and 13 take "th" (112 gives "112th"), and otherwise
 * the last digit picks the suffix (22 gives "22nd").
 */
fun getOrdinalSuffix(num: Int): String {
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    return when (num % 100) {
        11, 12, 13 -> "${num}th"
        else -> "${num}${suffixes[num % 10]}"
    }
}

fun TextView.setRichText(context: Context, rawString: String, action: (Boolean) -> Unit = {}) {

    val htmlSpan = HtmlCompat.fromHtml(
        rawString,
        HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH,
        HtmlImageGetter(textView = this, context = context),
        null
    )

    apply {
        text = htmlSpan
        // The listener removes itself on its first pre-draw, once the layout is ready.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                // Returning true lets the current draw go ahead.
                return richTextWithImageSupport(
                    textView = this@setRichText,
                    htmlSpan = htmlSpan,
                    action = action
                )
            }
        })
    }
}

private fun richTextWithImageSupport(
    textView: TextView,
    htmlSpan: Spanned,
    action: (Boolean) -> Unit
): Boolean {

    // The touch listener works on this spannable copy of the parsed spans.
    val spannableString = SpannableString.valueOf(htmlSpan)

    textView.setOnTouchListener(LinkTouchListener(spannableString))

    val lc: Layout = textView.layout
    val lines = lc.lineCount

    if (lines > 0) {

        // The action gets true only when the last line has characters cut off by ellipsis.
        val ellipsisCount: Int = lc.getEllipsisCount(lines - 1)

        if (ellipsisCount > 0) action(true)
        else action(false)

    }

    return true
}

/** Shows HTML in the view, loading its <img> pictures with HtmlImageGetter. */
fun TextView.setHtmlText(context: Context, htmlData: String?) {
    text = HtmlCompat.fromHtml(htmlData.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(this, context), null)
}

/**
 * The extension above compiles to the same static signature, so this wrapper needs a distinct JVM
 * name.
 */
@JvmName("setHtmlTextOn")
fun setHtmlText(textView: TextView, context: Context, htmlData: String?) = textView.setHtmlText(context, htmlData)
