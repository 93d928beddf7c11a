/*
 * Shows one test section as a split screen, with a comprehension passage list beside its
 * questions, one comprehension at a time and with next and previous navigation. All data comes
 * from the activity-scoped AsmTestSharedViewModel. The first visit to a comp asks the view model
 * to load its question range, and the answer arrives through the fixedPageResult LiveData. Later
 * visits read the lists cached in fixedPageCompQuestions. currentIndex and visitedIndices together
 * decide which of these paths showNextComprehension takes, and setup must run in order: arguments,
 * view model, adapters, observers, then the first load.
 */
package asm.questions

import asm.adapter.AsmItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.asm.CompDetail
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompQuestionDetails
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.asm.questions.HorizontalScrollLinearLayout
import app.databinding4.ScrollableListBindingBase
import messages.MessageHelper
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.UiUtils
import app.image.setThrottledClickListener as setOnDebouncedClick
import app.test.AsmTestSharedViewModel

class FixedPageCompFragment : BaseFragment() {
    private lateinit var binding: ScrollableListBindingBase

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var compAdapter: AsmItemAdapter
    private lateinit var questionsAdapter: AsmItemAdapter

    /**
     * Section whose comps are shown; read from the arguments and used as the key into the view
     * model's per-section data.
     */
    private var sectionNumber = 0

    /**
     * Starts at -1 so the first showNextComprehension call moves to index 0; while a load is in
     * flight it already points at the requested comp.
     */
    private var currentIndex = -1 //index of compDetails whoes comp has been shown

    /**
     * Indices whose comp has been requested once; a listed index is shown from the view model
     * cache instead of being fetched again.
     */
    private var visitedIndices: MutableList<Int> = mutableListOf()

    private var compDetails = listOf<CompDetail>() //contains the compDetails of this section

    companion object {
        // The section number travels in the arguments bundle, which survives fragment recreation
        // by the system; readArguments reads the same key.
        fun newInstance(sectionNumber: Int): FixedPageCompFragment {
            val fragment = FixedPageCompFragment()
            val args = Bundle()
            args.putInt("section_number", sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }

    private fun readArguments() {
        // Without arguments, sectionNumber stays 0.
        arguments?.let {
            sectionNumber = it.getInt("section_number")
        }
    }


    /**
     * The view model must exist before the adapters are built from it, and the binding must exist
     * before observers and click listeners touch views.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerViews()
        observeViewModel()
        initNetworkContainer()
        setupClickListeners()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setOnDebouncedClick {
            retry()
        }

        binding.errorState.retry.setOnDebouncedClick {
            retry()
        }
    }

    /**
     * Scoped to the activity, so section fragments in that activity share one instance and its
     * cached results.
     */
    private fun initViewModel() {
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun loadSection() {
        // If the view model has no details for this section, compDetails keeps its previous value,
        // which is empty on first load, and then nothing is shown.
        asmTestSharedViewModel.getSectionDetails(sectionNumber)?.compDetails?.let {
            compDetails = it
        }

        showNextComprehension()
        // With a single comp the button keeps the visibility the layout gives it, since there is
        // no next comp.
        if (compDetails.size > 1) {
            //show action button - save and next
            binding.saveAndNextMb.visibility = View.VISIBLE
        }
    }


    private fun setupRecyclerViews() {
        binding.recyclerViewB.layoutManager =
            HorizontalScrollLinearLayout(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewA.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.recyclerViewB.itemAnimator = null

        // Adapters are created once per fragment instance and reattached when the view is
        // recreated, matching currentIndex and visitedIndices, which also keep their values.
        if (!::questionsAdapter.isInitialized) {
            questionsAdapter = AsmItemAdapter(asmTestSharedViewModel, null)
            compAdapter = AsmItemAdapter(asmTestSharedViewModel, null)
        }
        binding.recyclerViewB.adapter = questionsAdapter
        binding.recyclerViewA.adapter = compAdapter
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed.
        asmTestSharedViewModel.fixedPageResult.observe(viewLifecycleOwner, this::onResultChanged)
        asmTestSharedViewModel.submitLoadingLiveData.observe(viewLifecycleOwner, this::onQuestionsUpdated)
    }

    private fun onResultChanged(result: RequestResult<*>) {
        handleResult(result)
    }

    private fun onQuestionsUpdated(notifyAdapter: Boolean) {
        // Redraws every question on each emission; the Boolean value is not read.
        questionsAdapter.notifyDataSetChanged()
    }

    private fun showNextComprehension() {
        // Cached branch: the next comp was fetched before, so its lists come from the cache at
        // currentIndex + 1. On the last comp (currentIndex == size - 1) neither branch runs, so
        // the button only shows its toast.
        if (currentIndex < compDetails.size - 1 && visitedIndices.contains(currentIndex + 1)) { // comp was loaded before, show it from the cached lists
            val comp = asmTestSharedViewModel.fixedPageCompQuestions[sectionNumber]?.compList?.getOrNull(currentIndex + 1)
                ?: listOf<Any>()
            val questions =
                asmTestSharedViewModel.fixedPageCompQuestions[sectionNumber]?.questionsList?.getOrNull(currentIndex + 1)
                    ?: listOf<Any>()

            setComprehensionWidth(compDetails[currentIndex + 1].comprehensionSizeApp)

            compAdapter.submitList(comp)
            questionsAdapter.submitList(questions)
            scrollToTop()
            //if we show first comp, hide previous, else show it
            currentIndex++
            if (currentIndex == 0) {
                //hide the previous button
                binding.previousIv.visibility = View.GONE
            } else {
                binding.previousIv.visibility = View.VISIBLE
            }
            if (currentIndex == compDetails.size - 1) {
                //change button text to save
                binding.saveAndNextMb.text = getString(ResourceR.string.save)
            } else {
                binding.saveAndNextMb.text = getString(ResourceR.string.save_next)
            }
        } else if (currentIndex < compDetails.size - 1 && !visitedIndices.contains(currentIndex + 1)) {
            // comp not loaded yet, show loading and request it
            binding.includedListItem.root.visibility = View.VISIBLE
            binding.recyclerViewB.visibility = View.INVISIBLE
            binding.recyclerViewA.visibility = View.INVISIBLE
            binding.divider.visibility = View.INVISIBLE

            // compQuesFrom is 1-based and becomes a 0-based offset, and to becomes a count: 5 and
            // 10 give from = 4 and to = 6, the six questions 5 to 10. A missing bound falls back
            // to offset 0 or count 100.
            val from = compDetails[currentIndex + 1].compQuesFrom?.toInt()?.minus(1) ?: 0
            val to = compDetails[currentIndex + 1].compQuesTo?.toInt()?.minus(from) ?: 100

            setComprehensionWidth(compDetails[currentIndex + 1].comprehensionSizeApp)

            // Index and visited mark are set before the request so displayDetails, which reads
            // currentIndex, picks this comp from the result, and so retry can undo both.
            currentIndex++
            visitedIndices.add(currentIndex)
            asmTestSharedViewModel.repository.setCurrentIndex(currentIndex)
            asmTestSharedViewModel.loadFixedPageCompQuestions(sectionNumber, from, to)
            // At index 0 the previous button keeps whatever visibility it already has.
            if (currentIndex != 0) {
                binding.previousIv.visibility = View.VISIBLE
            }
            if (currentIndex == compDetails.size - 1) {
                //change button text to save
                binding.saveAndNextMb.text = getString(ResourceR.string.save)
            }
        }
    }

    /**
     * Used when the request failed with no network; this panel's retry button calls retry.
     */
    private fun onNetworkError(t: Throwable) {
        t.printStackTrace()
        binding.includedListItem.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.noNetworkState.stateContainer)
        MessageHelper.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Used when the request failed while the network is up; the message is built from the
     * throwable.
     */
    private fun onServerError(t: Throwable) {
        binding.includedListItem.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(binding.errorState.stateContainer)
        val msg: String = NetworkUtils.buildErrorMessage(requireContext(), t)
        MessageHelper.showError(requireContext(), msg)
    }

    /**
     * Steps back using only cached lists, since each earlier index was loaded on the way forward.
     * The text goes back to Save and next because a later comp now exists.
     */
    private fun showPreviousComprehension() {
        if (currentIndex > 0) {
            val comp = asmTestSharedViewModel.fixedPageCompQuestions[sectionNumber]?.compList?.getOrNull(currentIndex - 1)
                ?: listOf<Any>()
            val questions =
                asmTestSharedViewModel.fixedPageCompQuestions[sectionNumber]?.questionsList?.getOrNull(currentIndex - 1)
                    ?: listOf<Any>()

            setComprehensionWidth(compDetails[currentIndex - 1].comprehensionSizeApp)

            compAdapter.submitList(comp)
            questionsAdapter.submitList(questions)
            scrollToTop()
            if (currentIndex == 1) {
                //hide the previous button
                binding.previousIv.visibility = View.GONE

            }
            binding.saveAndNextMb.text = getString(ResourceR.string.save_next)
            // Decremented last because the lists above are read at currentIndex - 1.
            currentIndex--
        }
    }

    private fun setupClickListeners() {
        // The toast shows on every tap, including on the last comp, where showNextComprehension
        // does not move.
        binding.saveAndNextMb.setOnDebouncedClick {
            ToastUtils.showToast(requireContext(), getString(ResourceR.string.answers_saved))
            showNextComprehension()
        }
        binding.previousIv.setOnDebouncedClick {
            showPreviousComprehension()
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun showLoading() {
        binding.includedListItem.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        // Loading uses GONE where showNextComprehension uses INVISIBLE; either way the lists stay
        // hidden until hideLoading.
        binding.recyclerViewB.visibility = View.GONE
        binding.recyclerViewA.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }


    private fun hideLoading() {
        binding.includedListItem.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerViewB.visibility = View.VISIBLE
        binding.recyclerViewA.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
    }

    private fun displayDetails(fixedPageCompQuestionDetails: FixedPageCompQuestionDetails) {
        // currentIndex already points at the requested comp, so the result lists are read at that
        // index.
        compAdapter.submitList(fixedPageCompQuestionDetails.compList[currentIndex])
        questionsAdapter.submitList(fixedPageCompQuestionDetails.questionsList[currentIndex])
        hideLoading()
        scrollToTop()
    }

    private fun scrollToTop() {
        binding.recyclerViewA.layoutManager?.scrollToPosition(0)
        binding.recyclerViewB.layoutManager?.scrollToPosition(0)
    }

    private fun setComprehensionWidth(widthPercentage: Int?) {
        // A null or non-positive percentage becomes 50. The scroll view gets the other share, and
        // recyclerViewA gets the rest minus one pixel: with 40 and a width of 1080, the scroll
        // view is 60 * 1080 / 100 = 648 and recyclerViewA is 1080 - 648 - 1 = 431.
        val wtd = widthPercentage?.takeIf { it > 0 } ?: 50 //default percentage for comprehension is applied here
        val width = 100 - wtd
        val displayMetrics = UiUtils.getScreenWidth(requireContext())
        val scrollViewWidth = (width * displayMetrics) / 100
        val params = binding.scrollView.layoutParams as ConstraintLayout.LayoutParams
        params.width = scrollViewWidth
        binding.scrollView.layoutParams = params

        // recyclerViewB gets LinearLayout params, so its parent must be a LinearLayout; it wraps
        // its content horizontally and fills the height.
        binding.recyclerViewB.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        val params2 = binding.recyclerViewA.layoutParams as ConstraintLayout.LayoutParams
        params2.width = displayMetrics - scrollViewWidth - 1
        binding.recyclerViewA.layoutParams = params2
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> {
                // the result holds the details of all sections, keyed by section number
                val res = (result.data as HashMap<Int, FixedPageCompQuestionDetails?>)[sectionNumber]
                res?.let {
                    displayDetails(it)
                }
            }
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val t = result.throwable

        // Network availability when the error arrives decides which error panel is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(t)
        } else {
            onNetworkError(t)
        }

    }

    /**
     * Retrying steps back from the comp that failed to load and runs the whole section load again
     * through showNextComprehension, so that comp is requested again.
     */
    private fun retry() {
        // At -1 nothing is undone, so the first comp is requested again.
        if (currentIndex >= 0) {
            visitedIndices.remove(currentIndex)
            currentIndex--
        }
        // loadSection re-reads the section details and calls showNextComprehension, which takes
        // the not-visited branch for the comp stepped back from.
        loadSection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asm_test_fixed_page_comp_questions_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because the observers need viewLifecycleOwner, and loadSection comes
        // last so the first result finds its observer registered.
        init()
        loadSection()
    }
}
