/*
 * A view-bound drawable target that is also told when a load completes.
 */
package app.drawable.target

import android.view.View

interface ViewLoadTarget<T : View> : ViewDrawableTarget<T> {
    fun onLoadComplete()
}
