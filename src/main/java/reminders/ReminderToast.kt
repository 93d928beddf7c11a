package reminders

import android.content.Context
import android.widget.Toast

/**
 * Confirms that a class reminder was set. The optional subtitle goes on a second line.
 */
class ReminderToast {

    fun show(context: Context, message: String, subtitle: String? = null) {
        val text = if (subtitle.isNullOrEmpty()) message else "$message\n$subtitle"
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    fun showCustomToast(context: Context, message: String, subtitle: String?) =
        show(context, message, subtitle)
}
