/*
 * Shows a test's leaderboard and the current user's rank, drawing on two view models. A
 * fragment-scoped LeaderBoardViewModel fetches the full leaderboard and emits section selections,
 * while an activity-scoped TestSolutionSharedViewModel supplies the questions, analysis, rank and
 * per-section leaderboard results. Each RequestResult goes through a handler that toggles the
 * progress, no-network and error panels, and non-empty successful lists go to the adapter. The
 * first leaderboard request comes from fetchData, which runs when the shared questions result
 * succeeds or when a retry view is tapped.
 */
package leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding4.SectionListBaseBinding
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import app.image.ImageUtils
import messages.MessageHelper
import app.solutions.TestSolutionSharedViewModel
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base_question.R as BaseQuestionR
import com.dornerio.tbapp.test.R as TestR
import com.dornerio.tbapp.ui.R as UiR
import leaderboard.adapter.LeaderBoardAdapter
import retrofit2.HttpException

class LeaderBoardFragment : BaseFragment() {

    companion object {
        /**
         * Wraps the given bundle as the fragment's arguments; parseArguments later reads
         * "key_test_id" from it.
         */
        fun newInstance(bundle: Bundle): LeaderBoardFragment {
            val fragment = LeaderBoardFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Assigned in onCreateView and read by the view-toggling methods, so none of them may run
     * before the view is inflated.
     */
    lateinit var binding: SectionListBaseBinding
    /**
     * Assigned in initSharedViewModel; any read before that throws for an uninitialized lateinit.
     */
    lateinit var sharedViewModel: TestSolutionSharedViewModel
    /**
     * Fragment-scoped and created lazily through a factory that builds it with no arguments; it is
     * also passed to the adapter.
     */
    private val viewModel: LeaderBoardViewModel by viewModels {
        SimpleViewModelFactory(LeaderBoardViewModel::class) { LeaderBoardViewModel() }
    }
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: LeaderBoardAdapter
    /**
     * Stays empty when the arguments lack "key_test_id"; every leaderboard request sends this
     * value.
     */
    private var testId: String = ""

    private fun refreshSharedData() {
        sharedViewModel.loadRankItem()
    }

    /**
     * Fills the current-user row from the rank item, with the avatar and name from AppPreferences;
     * for rank 3 with 45 of 60 marks the title reads "3" and the value "45/60". A null item hides
     * the row.
     */
    private fun bindUserRank(item: LeaderBoardRankItem?) {
        if (item != null) {
            val imageUrl = AppPreferences.getDpUrl()
            ImageUtils.loadWithPlaceholder(
                requireContext(),
                binding.sectionIcon,
                ImageUtils.normalizeUrl(imageUrl)
            )
            binding.sectionTitle.text = item.rank.toString()
            binding.sectionValue.text = "${item.marksSecured}/${item.totalMarks}"
            binding.sectionLabel.text = AppPreferences.getName() + "(" +
                    requireContext().getString(R.string.test_rank_you) + ")"
        } else {
            binding.sectionLayout.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            TestR.layout.fragment_test_leaderboard,
            container,
            false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * Routes a result by state; withLoader is false for the shared leaderboard result, so its
     * Loading state leaves the current panels as they are. Null results are ignored.
     */
    private fun handleResult(result: RequestResult<*>?, withLoader: Boolean) {
        if (result != null) {
            if (result is RequestResult.Loading) {
                if (withLoader) {
                    showLoading()
                }
            } else if (result is RequestResult.Success) {
                handleSuccess(result)
            } else if (result is RequestResult.Error) {
                result.let { handleError(it) }
            }
        }
    }

    /**
     * Watches the shared questions result: Loading shows the spinner, and Success renders nothing
     * itself but starts fetchData to request the leaderboard.
     */
    private fun handleResultWithoutLoading(result: RequestResult<*>?) {
        if (result != null) {
            if (result is RequestResult.Loading) {
                showLoading()
            } else if (result is RequestResult.Success) {
                fetchData()
            } else if (result is RequestResult.Error) {
                result.let { handleError(it) }
            }
        }
    }

    /**
     * Expects the success data to be a list for the adapter. An empty list hides the user row and
     * the list and shows the info text instead.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        hideLoading()
        val list = success.data as MutableCollection<Any>
        if (list.isNotEmpty()) {
            adapter.submitList(list as MutableList<Any>)
        } else {
            binding.sectionLayout.visibility = View.GONE
            binding.sectionRv.visibility = View.GONE
            binding.sectionInfo.visibility = View.VISIBLE
        }
    }

    /**
     * The device's network state, not the error type, picks which panel appears; both branches
     * hide the spinner first.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(error.throwable)
        } else {
            hideLoading()
            onNetworkError(error.throwable)
        }
    }

    /**
     * Order matters: the adapter must exist before result observers can submit to it, and
     * sharedViewModel must be assigned before initObservers registers on it.
     */
    private fun init() {
        parseArguments()
        initAdapter()
        initViewModelObservers()
        initSharedViewModel()
        initObservers()
        initNetworkContainer()
    }

    /**
     * Both empty-state panels hold a retry view with the same id, so each container is searched on
     * its own.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(BaseQuestionR.id.retry)?.setOnClickListener { retry() }
    }

    private fun retry() {
        fetchData()
    }

    private fun initAdapter() {
        // The adapter is built once per fragment instance and reused when the view is recreated,
        // while the layout manager is rebuilt each time for the new RecyclerView. The !! throws if
        // the fragment has no context.
        if (!::adapter.isInitialized) {
            adapter = getContext()?.let { LeaderBoardAdapter(it, viewModel) }!!
        }
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.sectionRv.adapter = adapter
        binding.sectionRv.layoutManager = linearLayoutManager
        // Turns off item animations when new lists are submitted.
        binding.sectionRv.itemAnimator = null
    }

    private fun initViewModelObservers() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            handleResult(it, true)
        }
        viewModel.sectionLiveData.observe(viewLifecycleOwner) {
            handleSection(it)
        }
    }

    private fun initObservers() {
        sharedViewModel.getQuestionsResult().observe(viewLifecycleOwner) { handleResultWithoutLoading(it) }
        sharedViewModel.getAnalysisResult().observe(viewLifecycleOwner) {
            handleResultState(it)
        }
        sharedViewModel.getRankItemFlow().observe(viewLifecycleOwner) {
            bindUserRank(it)
        }
        sharedViewModel.getLeaderBoardResult().observe(viewLifecycleOwner) {
            handleResult(it, false)
        }
    }

    /**
     * Handles the analysis result only: an error hides the user row, and success asks the shared
     * view model for the rank item, which then reaches bindUserRank through the rank observer.
     * Loading and null are ignored.
     */
    private fun handleResultState(result: RequestResult<*>?) {
        if (result != null && result !is RequestResult.Loading) {
            if (result is RequestResult.Error) {
                binding.sectionLayout.visibility = View.GONE
            } else if (result is RequestResult.Success) {
                refreshSharedData()
            }
        }
    }

    private fun parseArguments() {
        val arguments = arguments
        if (arguments != null && arguments.containsKey("key_test_id")) {
            // The !! throws if the key is present with a null value.
            testId = arguments.getString("key_test_id")!!
        }
    }

    /**
     * When the shared data is loaded and has a percentile section, the leaderboard for a null
     * section id at index 0 is fetched through the shared view model and the user row is hidden;
     * otherwise the fragment's own view model fetches the leaderboard for the test.
     */
    private fun fetchData() {
        if (sharedViewModel.isDataLoaded()) {
            if (sharedViewModel.getPercentileSection() != null) {
                sharedViewModel.fetchLeaderBoard(testId, SectionViewData(null, 0))
                binding.sectionLayout.visibility = View.GONE
            } else {
                viewModel.fetchLeaderBoard(testId)
            }
        } else {
            viewModel.fetchLeaderBoard(testId)
        }
    }

    /**
     * Sections emitted by the fragment view model are fetched through the shared view model, whose
     * result is shown without a spinner.
     */
    private fun handleSection(data: SectionViewData) {
        sharedViewModel.fetchLeaderBoard(testId, data)
    }

    /**
     * Each panel toggle goes through view?, so calls made after the view is destroyed do nothing.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Shows the no-network panel with a fade-in and a message; unlike the server-error path, no
     * analytics event is posted.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        MessageHelper.showError(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), message)
        postServerError(throwable)
    }

    /**
     * Builds an analytics error event; for an HttpException it adds the HTTP status, or -1 without
     * a raw response, and the request URL, which becomes the text "null" when missing.
     */
    private fun postServerError(throwable: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes()
        errorEventAttributes.screen = Analytics.getCurrentScreenName()
        errorEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        errorEventAttributes.fileLineNo = getFileLineNo()
        errorEventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            val error_code: Int =
                throwable.response()?.raw()?.code() ?: -1
            errorEventAttributes.errorCode = error_code
            val url = throwable.response()?.raw()?.request()?.url()?.url()
            errorEventAttributes.api = url.toString()
        }
        postErrorEvent(errorEventAttributes, throwable)
    }

    // Describes the calling frame as "Class.method():line" for error reports.
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is getFileLineNo itself, so index 1 names the caller,
        // postServerError; adding or removing a wrapper call shifts which frame is reported.
        val fullClassName = Throwable().stackTrace[1].className
        // Keeps only the simple class name, so "leaderboard.LeaderBoardFragment" becomes
        // "LeaderBoardFragment".
        val classNameToUse = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        return "$classNameToUse.$methodName():$lineNumber"
    }

    private fun initSharedViewModel() {
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its results.
        sharedViewModel = ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }
}
