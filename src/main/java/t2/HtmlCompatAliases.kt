// Minified name of androidx.core.text.HtmlCompat joined to the real class.
package t2

import android.text.Spanned
import androidx.core.text.HtmlCompat

object b_2 {
    /** fromHtml */
    @JvmStatic fun a(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)
}
