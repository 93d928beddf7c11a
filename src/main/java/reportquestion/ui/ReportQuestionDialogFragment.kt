/*
 * Shows a bottom sheet where the user picks report options and may type a comment before sending.
 * On view creation it makes a fragment-scoped view model, attaches a list adapter to it and
 * requests the option data using the subject id. Two observers drive the screen. Option loading
 * toggles a progress view and an error view with retry, and the send result either shows a success
 * toast and closes the sheet or shows a failure toast. All ids come from the arguments set by
 * newInstance and are re-read on each access.
 */
package reportquestion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding3.AbstractReportBinding
import app.image.ToastUtils
import app.report.ReportQuestionAdapter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import reportquestion.viewmodel.ReportQuestionViewModel

/**
 * Lets the student report a question: the issues to pick from, an optional comment, and send.
 * The report goes out with the question, test, source and language the sheet was opened with.
 */
class ReportQuestionDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and used by onViewCreated and the observers, so no view access can come
     * before onCreateView.
     */
    private lateinit var binding: AbstractReportBinding
    private lateinit var viewModel: ReportQuestionViewModel
    private lateinit var adapter: ReportQuestionAdapter

    /**
     * Missing arguments or a missing key give an empty string, not null.
     */
    private val questionId: String
        get() = arguments?.getString(QUESTION_ID).orEmpty()
    private val testId: String
        get() = arguments?.getString(TEST_ID).orEmpty()
    private val subjectId: String
        get() = arguments?.getString(SUBJECT_ID).orEmpty()
    private val language: String
        get() = arguments?.getString(LANGUAGE).orEmpty()
    /**
     * Bundle.getInt gives 0 for a missing key, which is also the newInstance default.
     */
    private val reportType: Int
        get() = arguments?.getInt(REPORT_TYPE) ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.ui.R.layout.fragment_report_question_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the loaded options and results outlive a configuration
        // change of the sheet.
        viewModel = ViewModelProvider(this)[ReportQuestionViewModel::class.java]
        // Issue rows show the report badge; picking one selects it as the issue.
        adapter = ReportQuestionAdapter(viewModel, true)
        binding.reportFragmentRv.layoutManager = LinearLayoutManager(requireContext())
        binding.reportFragmentRv.adapter = adapter
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again with a new view.
        observeViewModel()
        binding.sendIv.setOnClickListener { sendReport() }
        // Retry repeats the same request as the first load.
        binding.includedEmptyStateError.retryButton.setOnClickListener { loadOptions() }
        loadOptions()
    }

    private fun loadOptions() {
        // The subject id is what the view model receives as moduleType.
        viewModel.getReportQuestionData(moduleType = subjectId)
    }

    private fun observeViewModel() {
        viewModel.questionDataResult.observe(viewLifecycleOwner) { result ->
            binding.includedProgressBar.root.visibility =
                if (result is RequestResult.Loading) View.VISIBLE else View.GONE
            binding.includedEmptyStateError.root.visibility =
                if (result is RequestResult.Error) View.VISIBLE else View.GONE
            if (result is RequestResult.Success) {
                // Only non-null entries are passed on; data that is not a List reaches the adapter
                // as null.
                adapter.submitList((result.data as? List<*>)?.filterNotNull())
            }
        }
        viewModel.postResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> {
                    ToastUtils.showToast(requireContext(), getString(R.string.issue_reported_online))
                    // The state-loss variant lets the sheet close even if the result arrives after
                    // its state was saved.
                    dismissAllowingStateLoss()
                }
                is RequestResult.Error ->
                    ToastUtils.showToast(requireContext(), getString(R.string.something_went_wrong))
                else -> Unit
            }
        }
    }

    /** Sends the chosen issues with the comment; without an issue chosen it asks for one. */
    private fun sendReport() {
        // Only non-empty selections count, so a null selection value or a list of only empty
        // entries stops the send.
        val chosen = viewModel.selectedOptions.value?.filter { it.isNotEmpty() }
        if (chosen.isNullOrEmpty()) {
            ToastUtils.showToast(requireContext(), getString(R.string.choose_report))
            return
        }
        // Five of the six arguments are strings, so their order must match the view model's
        // parameters; the comment is read from the edit box at the moment of sending.
        viewModel.postReportedQuestion(
            questionId,
            binding.editBox.text.toString(),
            language,
            testId,
            subjectId,
            reportType
        )
    }

    companion object {
        private const val QUESTION_ID = "question_id"
        private const val TEST_ID = "test_id"
        private const val SUBJECT_ID = "subject_id"
        private const val LANGUAGE = "language"
        private const val REPORT_TYPE = "report_type"

        @JvmStatic
        fun newInstance(
            questionId: String,
            testId: String,
            subjectId: String,
            language: String,
            reportType: Int = 0
        ): ReportQuestionDialogFragment {
            return ReportQuestionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(QUESTION_ID, questionId)
                    putString(TEST_ID, testId)
                    putString(SUBJECT_ID, subjectId)
                    putString(LANGUAGE, language)
                    // Stored in the arguments so the values come back with the fragment when it is
                    // recreated.
                    putInt(REPORT_TYPE, reportType)
                }
            }
        }
    }
}
