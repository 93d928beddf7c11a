package adapters

import android.widget.TextView

/** Binding adapters for text views. */
object TextBindingAdapters {
    /** Sets the view's text (null shows nothing). */
    @JvmStatic
    fun bindText(view: TextView, text: String?) {
        view.text = text ?: ""
    }
}
