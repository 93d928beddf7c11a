/*
 * Builds and shows a two-button confirmation dialog as soon as it is constructed. The init block
 * inflates the custom layout, fills in the message and both button labels, and wires each button
 * to call the matching listener method and then dismiss the dialog. Callers only construct it;
 * there is no separate method to show it.
 */
package app.course.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import alerts.CustomAlertDialog as CustomLayoutDialog
import com.dornerio.tbapp.base_course.R

class TwoButtonDialog(
    context: Context,
    message: String,
    positiveMessage: String,
    negativeMessage: String,
    twoButtonDialogListener: TwoButtonDialogListener
) {
    init {
        val dialog = CustomLayoutDialog(context,1, R.layout.two_button_alert_dialog)

        val textView: TextView = dialog.findViewById(R.id.text_view_primary)
        textView.text = message

        val positiveButton: Button = dialog.findViewById(R.id.button_yes)
        positiveButton.text = positiveMessage
        positiveButton.setOnClickListener {
            onPositiveButtonClick(twoButtonDialogListener, dialog, it)
        }

        val negativeButton: Button = dialog.findViewById(R.id.button_no)
        negativeButton.text = negativeMessage
        negativeButton.setOnClickListener {
            onNegativeButtonClick(twoButtonDialogListener, dialog, it)
        }
        dialog.show()
    }

    private fun onPositiveButtonClick(twoButtonDialogListener: TwoButtonDialogListener, dialog: CustomLayoutDialog, view : View) {
        // The listener runs before dismiss, so it can still act while the dialog is on screen.
        twoButtonDialogListener.onPositiveClick()
        dialog.dismiss()
    }

    private fun onNegativeButtonClick(twoButtonDialogListener: TwoButtonDialogListener, dialog: CustomLayoutDialog, view : View) {
        twoButtonDialogListener.onNegativeClick()
        dialog.dismiss()
    }

    interface TwoButtonDialogListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }
}
