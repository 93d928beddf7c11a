/*
 * Shows one section's questions inside an activity-scoped AsmTestSharedViewModel that is shared
 * across sections. On view creation, init reads the section number, gets the view model, attaches
 * the adapter, starts observing and wires the retry and save buttons, and then refreshQuestions
 * either requests a load or redraws. The observer switches between shimmer, list, no-network and
 * server-error states from the shared questionsResult. On success it takes only this section's
 * list from questionsBySection.
 */
package asm.questions

import asm.adapter.AsmItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.databinding4.TestQuestionsBaseBinding
import messages.MessageHelper
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.setThrottledClickListener as setDebouncedClickListener
import app.test.AsmTestSharedViewModel

class AsmSectionQuestionsFragment : BaseFragment() {

    private lateinit var binding: TestQuestionsBaseBinding
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var adapter: AsmItemAdapter

    /**
     * Stays 0 when no arguments were supplied.
     */
    private var sectionNumber: Int = 0
    // The loading state is only shown until the first successful load
    private var loadingVisible = true

    companion object {
        /**
         * The "section_number" key must match the one read back in readArguments.
         */
        fun newInstance(sectionNumber: Int): AsmSectionQuestionsFragment {
            return AsmSectionQuestionsFragment().apply {
                arguments = Bundle().apply {
                    putInt("section_number", sectionNumber)
                }
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            sectionNumber = it.getInt("section_number")
        }
    }

    /**
     * The click only shows an "answers saved" toast and makes no view-model call.
     */
    private fun setupSaveAndNextButton() {
        binding.saveAndNextMb.setDebouncedClickListener {
            ToastUtils.showToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.answers_saved)
            )
        }
    }

    /**
     * A section with no details yields 0 and 0, so it only redraws. With 20 total and 5 fetched,
     * it requests the range 0 to 20. The adapter must already exist, since init runs first.
     */
    private fun refreshQuestions() {
        val totalQuestions =
            asmTestSharedViewModel.getSectionDetails(sectionNumber)?.totalQuestionsCount ?: 0

        val fetched =
            asmTestSharedViewModel.getSectionDetails(sectionNumber)?.questionsFetchedCount ?: 0

        // Load the section's remaining questions, otherwise just redraw what is already there
        if (fetched != totalQuestions) {
            asmTestSharedViewModel.loadSinglePageCompQuestions(
                sectionIndex = sectionNumber,
                startIndex = 0,
                endIndex = totalQuestions
            )
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Clearing loadingVisible stops later Loading emissions from hiding a list that is already
     * shown.
     */
    private fun hideLoading() {
        loadingVisible = false
        binding.shimmerLoadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.testQuestionsRecycler.visibility = View.VISIBLE
        binding.saveAndNextMb.visibility = View.VISIBLE
    }

    /**
     * A new LinearLayoutManager is created for every new view, because a layout manager belongs to
     * one RecyclerView.
     */
    private fun setupRecyclerView() {
        binding.testQuestionsRecycler.run {
            layoutManager = LinearLayoutManager(requireContext())

            // The adapter outlives the view, so after the view is recreated it is not rebuilt but
            // attached to the new RecyclerView.
            if (!this@AsmSectionQuestionsFragment::adapter.isInitialized) {
                this@AsmSectionQuestionsFragment.adapter = AsmItemAdapter(
                    asmTestSharedViewModel,
                    null
                )
            }
            binding.testQuestionsRecycler.adapter = this@AsmSectionQuestionsFragment.adapter
        }
    }

    /**
     * The order matters: the view model must exist before the adapter is built from it, and the
     * adapter must exist before the observers call submitList or notifyDataSetChanged.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
        setupSaveAndNextButton()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClickListener { retry() }
        binding.errorState.retry.setDebouncedClickListener { retry() }
    }

    /**
     * Scoped to the activity, so every section fragment shares one instance and one
     * questionsResult stream.
     */
    private fun initViewModel() {
        asmTestSharedViewModel = ViewModelProvider(requireActivity())
            .get(AsmTestSharedViewModel::class.java)
    }

    private fun observeViewModel() {

        asmTestSharedViewModel.questionsResult.observe(viewLifecycleOwner) { result ->

            when (result) {

                is RequestResult.Loading -> {
                    // The shimmer is only shown before the first success.
                    if (loadingVisible) {
                        showLoading()
                    }
                }

                is RequestResult.Success -> {
                    // The result is shared, so a success for another section still hides loading
                    // here. The list is only resubmitted if this section has entries.
                    val questions =
                        asmTestSharedViewModel.questionsBySection[sectionNumber]

                    if (questions != null) {
                        adapter.submitList(questions)
                    }
                    hideLoading()
                }

                is RequestResult.Error -> {
                    val throwable = result.throwable
                    // Connectivity is checked when the error arrives. With a connection, the error
                    // is treated as a server error; without one, the no-network state is shown.
                    if (NetworkUtils.isNetworkAvailable(requireContext())) {
                        onServerError(throwable)
                    } else {
                        onNetworkError(throwable)
                    }
                }
            }
        }
        // Each emission redraws every row, and the loading flag's value is not used.
        asmTestSharedViewModel.submitLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            adapter.notifyDataSetChanged()
        }
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.shimmerLoadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.noNetworkState.stateView)
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        binding.shimmerLoadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(binding.errorState.stateView)

        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), errorMessage)
    }

    /**
     * Retrying re-reads the fetched and total counts, so a section that has since been fully
     * loaded just redraws.
     */
    private fun retry() {
        refreshQuestions()
    }

    private fun showLoading() {
        binding.shimmerLoadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.testQuestionsRecycler.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded, and the data-binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asm_test_single_page_comp_questions_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is already set by onCreateView. refreshQuestions has to follow init because it
        // uses the view model and the adapter.
        init()
        refreshQuestions()
    }
}
