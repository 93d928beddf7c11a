/*
 * Shows section instructions in a full-screen dialog with the system bars hidden. The text arrives
 * through the "section_instructions" argument and is normalised as the tab instructions are. It is
 * then wrapped in UiUtils' template for the WebView, and a close button dismisses the dialog. The
 * window is styled while the view is created and stretched to full size in onStart.
 */
package app.instructions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding4.InstructionSheetBinding
import com.dornerio.tbapp.test.R
import app.image.UiUtils
import app.image.setThrottledClickListener as setOnDebouncedClickListener

class SectionInstructionsDialogFragment : DialogFragment() {

    private lateinit var binding: InstructionSheetBinding

    /**
     * Keeps its default when the argument is missing.
     */
    var instructions: String = ""

    private fun readInstructionsArgument() {
        arguments?.getString("section_instructions")?.let {
            instructions = it
        }
    }

    private fun setupCloseButton() {
        binding.closeIv.setOnDebouncedClickListener {
            dismiss()
        }
    }

    private fun loadInstructionsHtml() {
        // Scheme-relative storage links get an http scheme because the base URL passed below is
        // empty.
        var instructionHtml = instructions.replace("//storage", "http://storage")

        if (!instructionHtml.contains("<")) {
            instructionHtml = UiUtils.fromHtml(instructionHtml).toString()
        }

        binding.instructionWebview.loadDataWithBaseURL(
            "",
            UiUtils.wrapInHtmlTemplate(context, instructionHtml),
            "text/html",
            "UTF-8",
            ""
        )
    }

    private fun configureDialogWindow() {
        // Returns quietly when no dialog or window exists, for example when the fragment is shown
        // embedded rather than as a dialog.
        val dialog = dialog ?: return

        val window = dialog.window ?: return

        // A transparent background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Remove Title from dialog
        window.requestFeature(Window.FEATURE_NO_TITLE)

        // Hide the status bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // Hide Navigation Bar and Status Bar
        binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        // The listener re-reads this.dialog rather than the captured window, so it does nothing
        // once the dialog is gone. The added IMMERSIVE_STICKY flag lets bars revealed by a swipe
        // hide again by themselves.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            // If any other view changes the visibility of the Navigation Bar and Status Bar.
            // Hide Again
            this.dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    private fun init() {
        readInstructionsArgument()
        loadInstructionsHtml()
        setupCloseButton()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_section_instructions, container, false)
        // Runs here, before the dialog receives its content view, because requestFeature must be
        // called before content is added to the window.
        configureDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen each time the dialog starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        fun newInstance(instructions: String) =
            SectionInstructionsDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("section_instructions", instructions)
                }
            }
    }
}
