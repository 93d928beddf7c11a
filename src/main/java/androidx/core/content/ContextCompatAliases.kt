// Minified name of androidx.core.content.ContextCompat joined to the real class.
package androidx.core.content

import android.content.Context

object a {
    /** getColor */
    @JvmStatic fun d(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
