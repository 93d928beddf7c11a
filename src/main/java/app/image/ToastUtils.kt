/*
 * Every public call goes through one private helper with a fixed duration. showLongToast,
 * showError and showErrorToast use the long duration, and all the others use the short one.
 */
package app.image

import android.content.Context
import android.widget.Toast

/**
 * Toasts shown through the application context, so they outlive the caller. A missing context
 * or an empty message shows nothing.
 */
object ToastUtils {

    /**
     * Callers pass duration straight through to Toast.makeText, so it must be LENGTH_SHORT or
     * LENGTH_LONG, as every caller here supplies.
     */
    private fun toast(context: Context?, message: String?, duration: Int) {
        // isNullOrEmpty treats null and "" alike, but a message of only spaces is not empty and is
        // still shown.
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, message, duration).show()
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun show(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showShort(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showShortToast(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLongToast(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_LONG)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showInfo(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showSuccess(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showSuccessToast(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_SHORT)

    /** Errors stay on screen longer. */
    @JvmStatic
    fun showError(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_LONG)

    /**
     * This uses the same long duration as showError.
     */
    @JvmStatic
    fun showErrorToast(context: Context?, message: String?) = toast(context, message, Toast.LENGTH_LONG)
}
