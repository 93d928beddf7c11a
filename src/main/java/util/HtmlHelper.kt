package util

import android.content.Context

/** Builds the page a WebView shows for a piece of HTML text. */
object HtmlHelper {

    /**
     * With applyStyles the text goes into a full page whose text is light on a dark theme and dark
     * otherwise, on a transparent background, with images no wider than the view; without it the
     * text is returned as it is.
     */
    @JvmStatic
    fun getHtmlData(
        context: Context,
        text: String?,
        applyStyles: Boolean = false,
        isDarkTheme: Boolean = false
    ): String {
        val body = text ?: ""
        if (!applyStyles) return body
        val textColor = if (isDarkTheme) "#FFFFFF" else "#000000"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{color:$textColor;background-color:transparent;margin:0;}" +
            "img{max-width:100%;height:auto;}</style></head><body>$body</body></html>"
    }
}
