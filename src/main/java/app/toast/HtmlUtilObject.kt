package app.toast

import android.text.Html
import android.text.Spanned
import android.text.TextUtils

/** HTML text for views, escaping of user text, and phone number and instalment wording. */
object HtmlUtil {

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun parseHtml(html: String?): Spanned = fromHtml(html)

    @JvmStatic
    fun toHtmlText(html: String?): Spanned = fromHtml(html)

    /** Ten digits, as the sign-up form expects (the rule of String.isValidPhone). */
    @JvmStatic
    fun isValidMobileNumber(number: String?): Boolean = number != null && number.matches("[0-9]{10}".toRegex())

    /** The text with HTML's special characters escaped, for putting user text into HTML. */
    @JvmStatic
    fun escape(text: String?): String = TextUtils.htmlEncode(text ?: "")

    @JvmStatic
    fun sanitize(text: String?): String = escape(text)

    /** "weekly", "bi-weekly" and "monthly" instalments read as "week", "bi-week" and "month". */
    @JvmStatic
    fun getFrequencyText(installmentType: String?): String = when (installmentType?.lowercase()) {
        "weekly" -> "week"
        "bi-weekly", "biweekly" -> "bi-week"
        "monthly" -> "month"
        else -> installmentType ?: ""
    }

    /** The HTML as a full page styled for the theme, for a WebView (UiUtils.wrapHtml). */
    @JvmStatic
    fun formatHtml(context: android.content.Context?, html: String?): String =
        app.image.UiUtils.wrapHtml(context, html)
}
