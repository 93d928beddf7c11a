package bindings

import android.widget.TextView

/** Sets the text of a bound text view (null shows nothing). */
fun TextView.bindText(text: String?) {
    this.text = text ?: ""
}
