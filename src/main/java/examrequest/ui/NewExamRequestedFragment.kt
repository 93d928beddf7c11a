/*
 * Shows a full-screen dialog with a transparent background that reports how many exams are
 * selected in the activity-scoped onboarding view model. onCreateView inflates the binding, then
 * onViewCreated gets the shared view model, wires the three clickable views and writes the count
 * text. The continue and finish views both close the dialog and, when one or more exams are
 * selected, set loadingState to true on the shared model. The close view only dismisses.
 */
package examrequest.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.onboarding.ExamCardBaseBinding
import app.onboarding2.OnboardingSharedViewModel
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.resource_module.R

class NewExamRequestedFragment : DialogFragment() {

    lateinit var binding: ExamCardBaseBinding
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    /**
     * Branches on the selection size: with 2 selected exams loadingState becomes true for
     * observers of the shared model, while with 0 selected the dialog is only dismissed.
     */
    private fun submitSelection() {
        if(onboardingSharedViewModel.selectedExams.size > 0) {
            onboardingSharedViewModel.loadingState.value = true
        } else {
            dismiss()
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The view model reference outlives the dialog, so submitSelection can still set the loading
     * flag after dismiss has begun closing the dialog.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        submitSelection()
    }

    private fun onLaterClick(view: View) {
        dismiss()
        submitSelection()
    }

    /**
     * Order matters: the view model must be assigned before updateSelectedCount reads
     * selectedExams, and listeners rely on the binding set in onCreateView.
     */
    private fun init() {
        initSharedViewModel()
        initClickListeners()
        updateSelectedCount()
    }

    private fun initClickListeners() {
        with(binding) {
            closeImage.setOnClickListener(this@NewExamRequestedFragment::onCancelClick)
            continueText.setOnClickListener(this@NewExamRequestedFragment::onConfirmClick)
            finishImage.setOnClickListener(this@NewExamRequestedFragment::onLaterClick)
        }
    }

    private fun initSharedViewModel() {
        // The factory builds the model with this fragment's resources only when the activity's
        // store has no instance yet; otherwise the existing instance is returned.
        val factory = SimpleViewModelFactory(OnboardingSharedViewModel::class) { OnboardingSharedViewModel(resources) }
        onboardingSharedViewModel = ViewModelProvider(requireActivity(), factory)[OnboardingSharedViewModel::class.java]
    }

    private fun updateSelectedCount() {
        // Fills the {num} placeholder with the live count, so 3 selected exams put "3" into the
        // sentence.
        val selectedExamsSentence = getString(R.string.x_exams_selected)
        binding.selectedExamsText.text =
            selectedExamsSentence.replace("{num}", onboardingSharedViewModel.selectedExams.size.toString())
    }

    private fun applyTransparentDialogStyle() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.onboarding.R.layout.new_exam_requested_fragment,
            container,
            false
        )
        applyTransparentDialogStyle()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, stretching its window to the full screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        fun show(fm: FragmentManager) {
            NewExamRequestedFragment().show(fm, "NewExamRequestedFragment")
        }
    }
}
