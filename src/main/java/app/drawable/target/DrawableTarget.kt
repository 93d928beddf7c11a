/*
 * Callbacks for a drawable load: start and clear pass a placeholder, and failure passes an error
 * drawable.
 */
package app.drawable.target

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onLoadStarted(placeholder: Drawable?)
    fun onLoadFailed(errorDrawable: Drawable?)
    fun onLoadCleared(placeholder: Drawable?)
}
