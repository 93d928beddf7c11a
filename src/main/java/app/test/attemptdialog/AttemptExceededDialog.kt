/*
 * Shows a full-screen dialog with a transparent background, saying the section's maximum number of
 * attemptable questions has been reached. The user can close it, go to review, or move on. Details
 * arrive as a Parcelable under "dialog_bundle", and updateButtons uses the section index and total
 * to label the main button as next section or submit. Every action goes through clickListener.
 */
package app.test.attemptdialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.dialogFragment.MaxAttemptableTestDetails
import app.databinding4.AbstractMaxAttemptBinding
import utils.setOnDebouncedClick

/**
 * The listener is passed to the constructor. A dialog that the system recreates has none passed,
 * and reaches the test screen that shows it, its listener, through its activity.
 */
class AttemptExceededDialog(private val listener: AttemptDialogListener? = null): DialogFragment() {

    /**
     * Read again on each access; with no constructor listener, an activity that is not an
     * AttemptDialogListener, or no activity at all, makes the cast throw.
     */
    val clickListener: AttemptDialogListener get() = listener ?: activity as AttemptDialogListener

    private lateinit var binding: AbstractMaxAttemptBinding
    /**
     * Stays null until init reads the arguments; while null, section values fall back to 0 and the
     * heading is left unchanged.
     */
    var testDetails:MaxAttemptableTestDetails? = null
    companion object FACTORY {
        fun newInstance(data: MaxAttemptableTestDetails, listener: AttemptDialogListener): AttemptExceededDialog {
            val dialog = AttemptExceededDialog(listener)
            val args = Bundle()
            args.putParcelable("dialog_bundle", data)
            dialog.arguments = args
            return dialog
        }
    }

    private fun readArguments() {
        arguments?.run {
            testDetails = getParcelable("dialog_bundle")
        }
    }

    /**
     * readArguments must run before updateButtons, which reads testDetails. updateButtons runs
     * after initClickListeners, so on the last section its setOnDebouncedClick is applied after
     * the plain submit listener.
     */
    private fun init() {
        readArguments()
        setDialogTransparent()
        initClickListeners()
        updateButtons()
    }

    private fun initClickListeners() {
        binding.crossIv.setOnClickListener {
            dismiss()
        }

        binding.submitBtn.setOnClickListener{
            // Passes the stored section index unchanged, or 0 when details are missing.
            clickListener.onNextSection(testDetails?.currSection ?: 0)
            dismiss()
        }
        binding.resumeBtn.setOnClickListener {
            clickListener.onReviewClick()
            dismiss()
        }
    }

    private fun updateButtons() {
        // Stored index plus one is compared with the total. For example, index 2 gives 3: a total
        // of 3 shows "Submit Test", and a total of 4 shows "Next Section".
        val currSection = (testDetails?.currSection ?:0 ) + 1
        val totalSection = testDetails?.totalSection
        // With no total, the button keeps the label from the layout.
        if(totalSection != null){
            if(totalSection <= currSection){
                binding.submitBtn.text = "Submit Test"
                binding.submitBtn.setOnDebouncedClick{
                    clickListener.onSubmitTest()
                }
            } else {
                binding.submitBtn.text = "Next Section"
            }
        }
        testDetails?.run {
            binding.maxAttemptableHeading.text = "You can not attempt more than ${this.TAQ} questions in this section."
        }
    }

    private fun setDialogTransparent() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.max_attemptable_questions_exceeded_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the dialog fills the screen in both
        // directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
