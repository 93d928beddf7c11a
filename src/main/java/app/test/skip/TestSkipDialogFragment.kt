/*
 * newInstance puts the section number and the proceed flag into the fragment arguments, so both
 * survive when the dialog is recreated. onViewCreated reads them back, finds the test view model
 * scoped to the activity, and connects the two buttons.
 */
package app.test.skip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding4.TestSubmitDialogBinding
import app.test.AsmTestSharedViewModel
import com.dornerio.tbapp.resource_module.R

/**
 * Asks before leaving the current section of a sectional test for the next one. Proceeding
 * signals resume on the shared test view model (the test screen then moves to the next section);
 * cancelling only closes the dialog.
 */
class TestSkipDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView, so it must not be used before the view exists.
     */
    private lateinit var binding: TestSubmitDialogBinding
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private var currentSectionNumber = 0
    /**
     * Defaults to true, so a dialog with no arguments still signals resume when the student
     * proceeds.
     */
    private var resumeOnProceed = true

    companion object {
        fun newInstance(currentSectionNumber: Int, resumeOnProceed: Boolean): TestSkipDialogFragment {
            val fragment = TestSkipDialogFragment()
            val arguments = Bundle()
            arguments.putInt("current_section_number", currentSectionNumber)
            arguments.putBoolean("resume_on_proceed", resumeOnProceed)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates fragment_test_skip_layout through data binding; it is not attached here because
        // the dialog adds the view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_test_skip_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            currentSectionNumber = it.getInt("current_section_number")
            // A missing key also falls back to true.
            resumeOnProceed = it.getBoolean("resume_on_proceed", true)
        }
        // Scoped to the activity, so this is the same instance the test screen observes.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
        // The labels are set here, so they replace whatever the layout defines for the two
        // buttons.
        binding.proceedMb.text = getString(R.string.skip)
        binding.cancelMb.text = getString(R.string.cancel)
        binding.proceedMb.setOnClickListener {
            // When the flag is false, proceeding only closes the dialog, just like cancel.
            if (resumeOnProceed) {
                asmTestSharedViewModel.resumeLiveData.value = true
            }
            dismiss()
        }
        binding.cancelMb.setOnClickListener { dismiss() }
    }
}
