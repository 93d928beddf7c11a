package app.image

import android.text.Html
import android.text.Spanned

/** HTML text as styled text for a view. */
object HtmlUtils {

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
