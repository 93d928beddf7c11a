/*
 * A drawable target tied to a read-only view of type T.
 */
package app.drawable.target

import android.view.View

interface ViewDrawableTarget<out T : View> : DrawableTarget {
    val view: T
}
