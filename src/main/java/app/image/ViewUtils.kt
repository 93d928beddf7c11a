package app.image

import android.view.View

/** The 600 ms click guard, as a call on an object. */
object ViewUtils {

    @JvmStatic
    fun setDebouncedClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action = action)
}
