/*
 * Shows a full-screen dialog with a transparent background and the report success layout. It
 * closes itself about 1.6 seconds after its view is created, or sooner when the close icon or the
 * layout root is tapped. The pending automatic close is cancelled when the view is destroyed, so
 * it cannot fire later.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.R

class ReportSubmittedDialogFragment() : DialogFragment() {

    companion object {
        /**
         * Each call creates a new instance and shows it under a fixed tag.
         */
        fun show(fm: FragmentManager) {
            ReportSubmittedDialogFragment().show(fm, "ReportSubmittedDialogFragment")
        }
    }

    /**
     * Both are held in fields so that onDestroyView can remove exactly the runnable that was
     * posted; the main looper runs dismiss on the UI thread.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismissDelayed() }

    // Closes the dialog on its own after a short delay.
    private fun scheduleDismiss() {
        // The delay is in milliseconds.
        dismissHandler.postDelayed(dismissRunnable, 1600)
    }

    private fun dismissDelayed() {
         dismiss()
    }

    private fun onCloseClicked(view: View) {
        this.dismiss()
    }

    private fun onReportRootClicked(view: View) {
        // A tap anywhere on the root is sent on to the close icon, so both taps end in
        // onCloseClicked.
        requireView().findViewById<ImageView>(R.id.close_iv).performClick()
    }

    private fun setupDialogWindow() {
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.close_iv)
            .setOnClickListener { onCloseClicked(it) }

        requireView().findViewById<ConstraintLayout>(R.id.reportSuccessRoot).setOnClickListener {
            onReportRootClicked(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.report_video_success_dialog_fragment, container, false)
        setupDialogWindow()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen each time the dialog starts.
        dialog?.window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        // The timer starts only after the listeners are attached, so a tap and the timer both lead
        // to the same dismiss.
        scheduleDismiss()
    }

    override fun onDestroyView() {
        // Removing the callback before super means the delayed dismiss cannot run once the view is
        // gone.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }
}
