// Minified name of androidx.core.view.ViewCompat joined to the real class.
package androidx.core.view

import android.view.View

object c0_2 {
    /** getLayoutDirection */
    @JvmStatic fun G(view: View): Int = ViewCompat.getLayoutDirection(view)

    /** setElevation */
    @JvmStatic fun F0(view: View, elevation: Float) = ViewCompat.setElevation(view, elevation)
}
