/*
 * Collects an exam name, asks the activity-scoped onboarding view model to request it, and reacts
 * to the request's result. onViewCreated gets the shared model, observes its newExamResult for the
 * view's lifetime, wires the close and request buttons and focuses the name field with the
 * keyboard shown. Submitting stores the name in examRequested before calling requestNewExam, so
 * the success handler can send it to analytics. On success the dialog hides the keyboard, tracks
 * the event, dismisses itself and opens NewExamRequestedFragment; an error shows a toast with the
 * throwable's text, and loading does nothing.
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
import app.onboarding.RequestExamBaseBinding
import app.onboarding2.OnboardingSharedViewModel
import app.toast.mergeLiveData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.RequestNewExamEvent
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.image.KeyboardUtils2
import app.image.ToastUtils

class RequestExamDialog : DialogFragment() {

    lateinit var binding: RequestExamBaseBinding
    /**
     * Assigned only in submitExamName and read by trackRequestSubmitted when a success result
     * arrives.
     */
    lateinit var examRequested: String
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        submitExamName()
    }

    private fun focusExamNameField() {
        with(binding.examNameEt) {
            requestFocus()
            KeyboardUtils2.showKeyboard(this@RequestExamDialog)
        }
    }

    private fun init() {
        initViewModel()
        observeResult()
        initClickListeners()
        focusExamNameField()
    }

    private fun initClickListeners() {
        with(binding) {
            closeImage.setOnClickListener(this@RequestExamDialog::onCancelClick)
            requestButton.setOnClickListener(this@RequestExamDialog::onSubmitClick)
        }
    }

    private fun initViewModel() {
        // No factory is passed; because the activity is the owner, this returns the same instance
        // NewExamRequestedFragment uses whenever one already exists in the activity's store.
        onboardingSharedViewModel = ViewModelProvider(requireActivity())[OnboardingSharedViewModel::class.java]
    }

    private fun observeResult() {
        // Bound to viewLifecycleOwner, so the observer is removed when the dialog's view is
        // destroyed.
        onboardingSharedViewModel
            .newExamResult.mergeLiveData()
            .observe(viewLifecycleOwner, this::handleResult)
    }

    private fun handleResult(result: RequestResult<*>) {
        handleRequestResult(result)
    }

    /**
     * Empty input shows a toast and sends nothing; text made only of spaces is not empty and is
     * sent unchanged.
     */
    private fun submitExamName() {
        val examName = binding.examNameEt.text.toString()
        if(examName.isNotEmpty()) {
            examRequested = examName
            onboardingSharedViewModel.requestNewExam(examName)
        } else {
            ToastUtils.showToast(context, "Please Input Exam Name")
        }
    }

    private fun trackRequestSubmitted() {
        Analytics.trackEvent(RequestNewExamEvent(examRequested), context)
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when(result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success<*> -> {
                KeyboardUtils2.hideKeyboard(this)
                trackRequestSubmitted()
                dismiss()
                // parentFragmentManager is the manager that hosted this dialog, so the
                // confirmation dialog opens in the same place.
                NewExamRequestedFragment.show(parentFragmentManager)
            }
            is RequestResult.Error -> {
                ToastUtils.showErrorToast(context, result.throwable.toString())
            }
        }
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
            com.dornerio.tbapp.onboarding.R.layout.request_new_exam_fragment,
            container,
            false
        )
        applyTransparentDialogStyle()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, so the full-screen size applies to the
        // visible window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {
        fun show(fm: FragmentManager) {
            RequestExamDialog().show(fm, "RequestNewExamFragment")
        }
    }
}
