package app.toast

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment


/** Short toasts, and the app's own toast look for an activity or a fragment (see ToastHelper.kt). */
object ToastHelper {

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showActivityToast(activity: Activity, context: Context, text: String) = activity.showActivityToast(context, text)

    @JvmStatic
    fun showFragmentToast(fragment: Fragment, context: Context, text: String) = fragment.showFragmentToast(context, text)
}
