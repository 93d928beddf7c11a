/*
 * Static helpers for permission-denied dialogs and toasts, error logging, server timestamp
 * parsing, relative-time labels and title whitespace cleanup. The two permission dialogs share one
 * layout and differ only in their message text. Each sends the user to the app's system settings
 * page through a private helper. formatTimeAgo depends on parseDate to turn an ISO-style string
 * into a Date before it compares whole units against the current clock. formatTitle relies on
 * normalizeWhitespace, which trims each space-separated word with StringTrimmer.
 */
package common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import com.dornerio.tbapp.ui.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import app.image.ToastUtils

class AppUtils {

    companion object {

        /**
         * Only single spaces are split on, so runs of spaces survive while tabs or newlines beside
         * a word are trimmed away; for example "Unit\t 1" becomes "Unit 1" and "a  b" stays "a
         * b".
         */
        fun String.normalizeWhitespace() = split(" ").joinToString(" ", transform=StringTrimmer)

        private fun openAppSettingsCamera(dialog: Dialog, context: Context, view: View) {
            dialog.dismiss()
            // Opens the system details page for this app's own package, identified by a package
            // URI built from context.packageName, where the user can change permissions.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }

        private fun openAppSettingsStorage(dialog: Dialog, context: Context, view: View) {
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }

        fun showCameraPermissionDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_contacts_permission_denied)
            val mainText = dialog.findViewById<View>(R.id.main_text) as TextView
            mainText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.open_camera_never_ask_again)
            val dialogContinue = dialog.findViewById<View>(R.id.dialog_continue)

            // Tapping continue dismisses the dialog before leaving for the settings page.
            dialogContinue.setOnClickListener {
                openAppSettingsCamera(
                    dialog,
                    context,
                    it
                )
            }

            dialog.show()
        }

        fun showStoragePermissionDialog(context: Context) {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_contacts_permission_denied)
            val mainText = dialog.findViewById<View>(R.id.main_text) as TextView
            mainText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.file_storage_never_ask_again)
            val dialogContinue = dialog.findViewById<View>(R.id.dialog_continue)

            dialogContinue.setOnClickListener {
                openAppSettingsStorage(
                    dialog,
                    context,
                    it
                )
            }

            dialog.show()
        }

        fun showFileStorageDeniedToast(context: Context) {
            ToastUtils.show(context,context.getString(com.dornerio.tbapp.resource_module.R.string.permission_file_storage_denied))
        }



        @SuppressLint("SimpleDateFormat")
        fun parseDate(time: String): Date? {
            // the zero date maps to the epoch without parsing
            if (time == "0001-01-01T00:00:00Z") {
                return Date(0)
            }
            // The pattern is chosen by shape: a trailing Z selects a pattern read in GMT, and a
            // dot selects the form with three fractional digits; strings without Z are read in the
            // device's default time zone.
            val simpleDateFormat: SimpleDateFormat = if (time.endsWith("Z")) {
                if (time.contains(".")) {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                }.apply {
                    timeZone = TimeZone.getTimeZone("GMT")
                }
            } else {
                if (time.contains(".")) {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                }
            }
            // Any string that fits none of the four patterns ends in ParseException, and the
            // method returns null.
            try {
                return simpleDateFormat.parse(time)
            } catch (e: ParseException) {
            }
            return if (time == "0001-01-01T00:00:00Z") Date(0) else null
        }

        fun logErrorMessage(context: Context, msg: String?) {
            var msg = msg
            // Services get no fallback text, so a null msg from a Service logs nothing; other
            // contexts replace a null or empty msg with the server_error_occurred string.
            if (context !is Service) {
                if (TextUtils.isEmpty(msg)) {
                    msg = context.getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred)
                }
                if (context is Activity) {
                    // nothing is shown for activities
                }
            }
            if (msg != null) {
                Log.d("error", msg)
            }
        }

        fun formatTimeAgo(dateStr: String?): String {
            // Callers must pass a string parseDate accepts; a null or unparsable value leaves
            // previous null and the !! below throws NullPointerException.
            val eventDate: Date? = dateStr?.let { parseDate(it) }
            val previous = eventDate?.time

            val now = System.currentTimeMillis()


            // Both instants are truncated to whole units since the epoch in UTC, so unit counts
            // change on UTC boundaries, not local ones.
            val prevH = TimeUnit.MILLISECONDS.toHours(previous!!)
            val prevM = TimeUnit.MILLISECONDS.toMinutes(previous)
            val prevS= TimeUnit.MILLISECONDS.toSeconds(previous)
            val prevD = TimeUnit.MILLISECONDS.toDays(previous)
            val nowH = TimeUnit.MILLISECONDS.toHours(now)
            val nowM = TimeUnit.MILLISECONDS.toMinutes(now)
            val nowS = TimeUnit.MILLISECONDS.toSeconds(now)
            val nowD = TimeUnit.MILLISECONDS.toDays(now)

            // Each branch needs the finer difference to exceed one full coarser unit, so a
            // boundary crossing alone does not switch units. For example, minute 50 of one hour
            // against minute 20 two hours later gives a 90-minute gap (over 59) and returns "2
            // hrs". A gap of 45 seconds returns "45 secs" even if the minute changed. Only the
            // seconds branch takes abs, so a future date yields a seconds label or an empty
            // string.
            when {
                nowD != prevD && nowH - prevH>23 ->{
                    return "${ (nowD - prevD) } "+"d"
                }
                nowH != prevH && nowM - prevM>59 ->{
                    return "${ (nowH - prevH)} "+"hrs"
                }
                nowM != prevM && nowS - prevS>59 ->{
                    return "${ (nowM - prevM)} "+"mins"
                }
                nowS != prevS -> {
                    return "${ Math.abs(nowS - prevS)} "+"secs"
                }
                else -> return ""
            }
        }

        /** A subject or chapter title with each space-separated word trimmed (normalizeWhitespace). */
        fun formatTitle(title: String): String = title.normalizeWhitespace()
    }

}
