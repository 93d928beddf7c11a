/*
 * Shows a full-screen confirmation dialog for pausing or submitting a test or quiz attempt,
 * working through a TestAttemptViewModel shared with the host activity. newInstance passes the
 * submitting flag in the arguments; onViewCreated reads it, obtains the ViewModel, observes it,
 * wires the buttons and sets the prompt text. Proceeding asks the ViewModel to sync responses as
 * "submit" or "sync" when the network is available, and otherwise only sets its pauseRequested
 * flag. The dialog closes itself when the ViewModel emits a sync response or quiz instructions, or
 * when cancel is tapped.
 */
package pause

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import analytics.attributes.InputFieldStyle
import app.databinding4.ContentLayoutBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.TestPausedEvent
import com.dornerio.tbapp.models.tests.asm.Data
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.R
import app.question.html.TestAttemptViewModel
import app.image.setThrottledClickListener as onDebouncedClick

class PauseTestDialogFragment : DialogFragment() {
    private lateinit var binding: ContentLayoutBinding

    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel

    var isSubmitting: Boolean = false

    companion object {
        /**
         * Values go into the arguments Bundle, so they remain available when the fragment is
         * recreated.
         */
        fun newInstance(currentSection: Int, isSubmitting: Boolean) = PauseTestDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("current_section_number", currentSection)
                putBoolean("is_submitting", isSubmitting)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pause_test, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first because updateDialogText needs both the ViewModel and isSubmitting,
        // which init sets; the lateinit ViewModel would throw if read before it.
        init()
        updateDialogText()
    }

    private fun init() {
        readSubmittingArgument()
        initViewModel()
        observeViewModel()
        setupButtons()
    }

    private fun readSubmittingArgument() {
        arguments?.let {
            // Without arguments, isSubmitting keeps its default of false.
            isSubmitting = it.getBoolean("is_submitting")
        }
    }

    private fun initViewModel() {
        // Scoping to requireActivity gives this dialog the same ViewModel instance as the activity
        // and its other fragments.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptViewModel::class.java)
    }

    private fun setupButtons() {
        binding.proceedMb.onDebouncedClick {
            // Live tests and submissions send "submit"; other attempts send "sync" and also log a
            // pause event. Both paths pass true as the third argument.
            if (testAttemptSharedViewModel.isLiveTest() || isSubmitting) {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    testAttemptSharedViewModel.syncQuestionResponse(testAttemptSharedViewModel.getTestLanguage(), "submit", true)
                } else {
                    // Offline, the flag is true only for a non-live test, for example a non-live
                    // attempt opened with isSubmitting true; for a live test it is set to false.
                    testAttemptSharedViewModel.pauseRequested = !testAttemptSharedViewModel.isLiveTest()
                }
            } else if (NetworkUtils.isNetworkAvailable(requireContext())) {
                testAttemptSharedViewModel.syncQuestionResponse(testAttemptSharedViewModel.getTestLanguage(), "sync", true)
                trackPauseEvent()
            } else {
                testAttemptSharedViewModel.pauseRequested = !testAttemptSharedViewModel.isLiveTest()
            }
        }
        binding.cancelMb.onDebouncedClick { dismiss() }
    }

    private fun trackPauseEvent() {
        // The analytics payload reuses InputFieldStyle fields for test details; the caption,
        // placeholder and unit are set only when their source values are non-empty.
        val inputFieldStyle = InputFieldStyle().apply {
            label = testAttemptSharedViewModel.getTestAttemptDetails().category
            tooltip = "Pause Test"
            prefix = testAttemptSharedViewModel.getTestAttemptDetails().testId
            if (!testAttemptSharedViewModel.getTestAttemptDetails().testName.isNullOrEmpty()) {
                caption = testAttemptSharedViewModel.getTestAttemptDetails().testName!!
            }
            hint = testAttemptSharedViewModel.getScreenName()
            if (!testAttemptSharedViewModel.placeholder.isNullOrEmpty()) {
                placeholder = testAttemptSharedViewModel.placeholder!!
            }
            if (!testAttemptSharedViewModel.getTestAttemptDetails().target.isNullOrEmpty()) {
                unit = Data.getTargetTitlesString(testAttemptSharedViewModel.getTestAttemptDetails().target)
            }
            suffix = testAttemptSharedViewModel.getTestTypeLabel()
        }
        Analytics.trackEvent(TestPausedEvent(inputFieldStyle), context)
    }

    private fun updateDialogText() {
        // The quiz check runs after the test check, so if both flags are true the quiz text wins;
        // if neither is true, the layout's own text stays.
        if (testAttemptSharedViewModel.isLiveTest() || isSubmitting) {
            if (testAttemptSharedViewModel.getTestAttemptDetails().isTest) {
                binding.pauseInfo.text = "Are you sure you want to submit the test?"
            }
            if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz) {
                binding.pauseInfo.text = "Are you sure you want to submit the quiz?"
            }
        } else {
            if (testAttemptSharedViewModel.getTestAttemptDetails().isTest) {
                binding.pauseInfo.text = "Are you sure you want to pause the test?"
            }
            if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz) {
                binding.pauseInfo.text = "Are you sure you want to pause the quiz?"
            }
        }
    }

    private fun observeViewModel() {
        // Either emission closes the dialog, whatever the response holds, and observing with
        // viewLifecycleOwner ends the observation when the view is destroyed.
        testAttemptSharedViewModel.getSyncResponseLiveData().observe(viewLifecycleOwner) { response ->
            dismiss()
        }
        testAttemptSharedViewModel.getQuizInstructionLiveData().observe(viewLifecycleOwner) { response ->
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {

            // Done in onStart so the dialog window exists; the transparent background lets the
            // layout's own drawing fill the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
