package app.textbinding

import android.widget.TextView
import app.core.setHtmlText

/** Binding adapters for texts that carry simple HTML (bold counts and titles). */
object TextBindingAdapters {

    /** Shows the HTML text on the view (null shows nothing). */
    @JvmStatic
    fun setText(view: TextView, html: String?) {
        view.setHtmlText(html ?: "")
    }
}
