package htmlutils

import android.content.Context

/** Builds the page a WebView shows for a piece of HTML text, in the theme's colours. */
object HtmlTemplate {

    /**
     * The text in a full page after the given opening body tag (the tag is closed here). With
     * applyStyles the text is light on a dark theme and dark otherwise, on a transparent
     * background, with list items and images fitted to the view.
     */
    fun build(
        context: Context?,
        data: String,
        body: String,
        applyStyles: Boolean,
        isDarkTheme: Boolean
    ): String {
        val style = if (applyStyles) {
            val textColor = if (isDarkTheme) "#FFFFFF" else "#181B1F"
            "<style type=\"text/css\">body{color:$textColor;background-color:transparent;font-size:14px;}" +
                "li{margin-bottom:0.5rem;}img{max-width:100%;height:auto;}</style>"
        } else {
            ""
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "$style</head>$body$data</body></html>"
    }
}
