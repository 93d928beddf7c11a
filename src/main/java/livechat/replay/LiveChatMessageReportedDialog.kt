/*
 * Shows a notice dialog inflated from a layout, whose cancel button dismisses it through a
 * throttled click. The companion holds the most recently created dialog, so dismissDialog can
 * close it from anywhere. show needs an Activity whose content view already exists, since that
 * view is the parent for inflation.
 */
package livechat.replay

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.livechat_module.R
import app.image.setThrottledClickListener as setOnDebouncedClickListener

class LiveChatMessageReportedDialog {
    companion object {
        var dialog: AlertDialog? = null

        /**
         * A named object lets the throttled listener call dismissDialog, which closes whichever
         * dialog is current at click time.
         */
        private object DismissDialogAction : Function0<Unit> {
            override fun invoke() {
                dismissDialog()
            }
        }

        fun dismissDialog() {
            this.dialog?.dismiss()
        }

        fun show(context: Activity) {
            val builder = AlertDialog.Builder(context)
            val viewGroup: ViewGroup = context.findViewById(android.R.id.content)

            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.live_chat_message_reported_dialog, viewGroup, false)
            builder.setView(view)
            dialog = builder.create()
            val created = dialog
            // Clears the shared reference when this dialog's view detaches, but only if no later
            // show call has replaced it, so a newer dialog stays reachable.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    if (dialog === created) dialog = null
                }
            })
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            dialog?.show()

            val closeButton: MaterialButton = view.findViewById(R.id.cancelBtn)
            closeButton.setOnDebouncedClickListener(action = DismissDialogAction)
        }
    }
}
