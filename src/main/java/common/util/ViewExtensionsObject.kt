/*
 * Java code can call these helpers as static methods on ViewExtensions, because each function
 * forwards to an extension or UiUtils call with the receiver passed as the first argument.
 */
package common.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

/** The view helpers of ViewExtensions.kt, as calls on one object. */
object ViewExtensions {

    @JvmStatic
    fun setTextAppearanceCompat(textView: TextView, context: Context, textAppearanceId: Int) =
        textView.setTextAppearanceCompat(context, textAppearanceId)

    @JvmStatic
    fun disableItemAnimations(recyclerView: RecyclerView) = recyclerView.disableItemAnimations()

    /**
     * Returns whichever view UiUtils.setupBackToolbar returns for this toolbar.
     */
    @JvmStatic
    fun setupBackToolbar(toolbar: Toolbar, title: String?, subtitle: String?): View =
        UiUtils.setupBackToolbar(toolbar, title, subtitle)
}
