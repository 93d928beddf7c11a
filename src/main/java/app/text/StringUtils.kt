package app.text

import android.text.Spanned
import app.image.HtmlUtils

/** Text helpers for short UI strings such as tooltips. */
object StringUtils {

    /** Renders the text's HTML markup (bold, breaks, ...) for a TextView. */
    fun format(text: String?): Spanned = HtmlUtils.fromHtml(text)
}
