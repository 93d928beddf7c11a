/*
 * Forwards every call unchanged to KeyboardUtils, and instance returns this object, so code
 * written against an instance reaches the same keyboard helpers with the same null skipping.
 */
package app.image

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/** The same keyboard helpers, for callers that go through an instance. */
object KeyboardUtils2 {

    @JvmStatic
    val instance: KeyboardUtils2
        get() = this

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = KeyboardUtils.hideKeyboard(activity)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment?) = KeyboardUtils.hideKeyboard(fragment)

    @JvmStatic
    fun hideKeyboard(view: View?, context: Context?) = KeyboardUtils.hideKeyboard(view, context)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) = KeyboardUtils.showKeyboard(context, view)

    @JvmStatic
    fun showKeyboard(fragment: Fragment?) = KeyboardUtils.showKeyboard(fragment)

    /**
     * This is the only member whose name differs from its KeyboardUtils target, toggleSoftInput.
     */
    @JvmStatic
    fun toggleSoftInput2(context: Context?, view: View?) = KeyboardUtils.toggleSoftInput(context, view)

    @JvmStatic
    fun register(fragment: Fragment) = KeyboardUtils.register(fragment)
}
