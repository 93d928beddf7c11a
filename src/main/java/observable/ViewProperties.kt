/*
 * Nullable view property delegate that redraws the view when its value changes.
 */
package observable

import android.view.View

fun <T: Any> View.invalidatingViewProperty(initialValue: T?) = InvalidatingProperty<T?>(initialValue) {
    invalidate()
}
