package app.image

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Shows and hides the soft keyboard for a view, an activity or a fragment. A missing activity or
 * view is skipped.
 */
object KeyboardUtils {

    private fun inputMethodManager(context: Context?): InputMethodManager? =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Hides the keyboard that the view (usually the focused input) has open. */
    @JvmStatic
    fun hideKeyboard(view: View?, context: Context?) {
        view ?: return
        inputMethodManager(context ?: view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboard(view, activity)
        view.clearFocus()
    }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment?) {
        fragment ?: return
        val view = fragment.view?.findFocus() ?: fragment.view
        if (view != null) hideKeyboard(view, fragment.context) else hideKeyboard(fragment.activity)
    }

    /** Focuses the view and opens the keyboard on it. */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        view ?: return
        view.requestFocus()
        inputMethodManager(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Opens the keyboard on the fragment's focused view (its root when nothing has focus). */
    @JvmStatic
    fun showKeyboard(fragment: Fragment?) {
        val view = fragment?.view ?: return
        showKeyboard(fragment.context, view.findFocus() ?: view)
    }

    /** Opens the keyboard when it is closed and closes it when it is open. */
    @JvmStatic
    fun toggleSoftInput(context: Context?, view: View?) {
        view?.requestFocus()
        @Suppress("DEPRECATION")
        inputMethodManager(context ?: view?.context)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Closes the keyboard whenever the fragment's screen is touched outside a text field, so that
     * a tap on the list dismisses it.
     */
    @JvmStatic
    fun register(fragment: Fragment) {
        fragment.view?.setOnTouchListener { v, _ ->
            hideKeyboard(v, fragment.context)
            false
        }
    }
}
