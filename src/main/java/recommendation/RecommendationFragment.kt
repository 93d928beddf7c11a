/*
 * Loads recommendations for one test and shows them in a RecyclerView backed by
 * RecommendationAdapter. onViewCreated reads testId and type from the start_params argument,
 * starts observing the view model's result, builds the list and sets the quiz click listener.
 * onResume then requests data from the view model, which reports it as Loading, Success or Error.
 * On Success the progress view is hidden and the list is submitted. On Error a message is chosen
 * by network availability, and server errors are also posted as an analytics event. Tapping a quiz
 * opens TestAttemptActivity.
 */
package recommendation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder
import com.dornerio.tbapp.android.ui.activities.recommendation.RecommendationActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import exam.screen.repo.RecommendationRepo
import messages.MessageHelper
import retrofit2.HttpException

internal class RecommendationFragment : BaseFragment() {

    /**
     * Both stay empty unless start_params supplies them; an empty testId stops
     * refreshRecommendations from requesting anything.
     */
    private var testType: String = ""
    private var testId = ""

    lateinit var adapter: RecommendationAdapter

    /**
     * The factory builds the view model with a RecommendationRepo over this fragment's resources;
     * the viewModels delegate keeps one instance across configuration changes.
     */
    private val viewModel by viewModels<RecommendationViewModel> {
        SimpleViewModelFactory(RecommendationViewModel::class) {
            RecommendationViewModel(recommendationRepo = RecommendationRepo(resources = resources))
        }
    }

    private val languages = mutableListOf<String>()


    companion object {
        // The bundle should hold a RecommendationStartParam under the key start_params, which
        // readStartParams looks for.
        fun newInstance(bundle: Bundle) = RecommendationFragment().apply { arguments = bundle }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.recommendation_fragment, container, false)
    }

    /**
     * onResume runs after onViewCreated, so testId is read and the observer registered before the
     * first request; data is fetched again on every resume.
     */
    override fun onResume() {
        super.onResume()
        refreshRecommendations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun readStartParams() {
        val params =
            if (arguments != null && arguments!!.containsKey("start_params"))
                arguments!!.getParcelable<RecommendationActivity.RecommendationStartParam>("start_params")
            else null
        // A null type becomes an empty string; when the key is absent, both fields keep their
        // defaults.
        params?.let { param ->
            testId = param.testId
            testType = param.type ?: ""
        }
    }

    // Caller's class, method and line, taken from the stack trace
    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the caller of
        // getFileLineNo. Text before the first dot is removed, for example "a.b.C" becomes "b.C".
        val fullClassName = Throwable().stackTrace[1].className
        // Each part creates its own Throwable inside this method, so index 1 points to the same
        // caller frame in all three.
        return ("${fullClassName.substring(fullClassName.indexOf(".") + 1)}"
                + ".${Throwable().stackTrace[1].methodName}()"
                + ":${Throwable().stackTrace[1].lineNumber}")
    }


    private fun openTestAttempt(test: Test) {
        // The extras mark the launch as a quiz opened from All Quizzes, for the given test id.
        val intent = Intent(requireContext(), TestAttemptActivity::class.java).apply {
            putExtra("test_id", test.id)
            putExtra("is_quiz", true)
            putExtra("from", "All Quizzes")
        }
        requireContext().startActivity(intent)
    }

    private fun initClickListeners() {
        languages.add("English")
        languages.add("Hindi")

        // The adapter hands this listener to every daily quiz row when it binds that row.
        adapter.setClickListener(object : DailyQuizViewHolder.OnQuizClickListener {

            override fun onQuizClick(quiz: Test) {
                openTestAttempt(quiz)

            }

        })
    }

    private fun initNetworkContainer() {

    }


    private fun initRV() {

        // A new adapter is created each time the view is created, with "Recommendation" as
        // fromScreen.
        adapter = RecommendationAdapter(requireContext(), "Recommendation")

        requireView().findViewById<RecyclerView>(R.id.recommendation_rv)
            .addItemDecoration(
                ItemOffsetDecoration(
                    requireContext()
                )
            )
        requireView().findViewById<RecyclerView>(R.id.recommendation_rv).layoutManager =
            LinearLayoutManager(
                activity, RecyclerView.VERTICAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.recommendation_rv).adapter = adapter
    }

    private fun observeResult() {
        // Registering before initRV works because LiveData delivers values only once
        // viewLifecycleOwner is started, after onViewCreated has assigned adapter; a new view also
        // receives the latest value again.
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::onResultChanged)
    }

    private fun onResultChanged(result: RequestResult<*>) {
        dispatchResult(result)
    }

    private fun dispatchResult(result: RequestResult<*>) {
        // Loading swaps the list for the progress container, while Success and Error both show the
        // list again first.
        when (result) {
            is RequestResult.Loading<*> -> {
                onLoadingState()
            }

            is RequestResult.Success<*> -> {
                hideLoading()
                // The element type is erased, so any ArrayList passes this cast; any other payload
                // type throws ClassCastException.
                submitItems(result.data as ArrayList<Any>)
            }

            is RequestResult.Error<*> -> {
                handleError(result)
            }


        }
    }

    private fun handleError(e: RequestResult.Error<*>) {

        hideLoading()
        // When a network is available the failure is treated as a server error; otherwise only a
        // generic no-network message is shown and no event is posted.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(e.throwable)
        else
            onNetworkError(e.throwable)

    }

    private fun onNetworkError(e: Throwable) {
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        // The same built message is shown to the user here and sent as errorMsg by
        // postServerError.
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errorMessage)
        postServerError(e)
    }

    private fun onLoadingState() {
        showLoading()
    }

    private fun postServerError(e: Throwable) {
        val postServerError = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, e)
            // apply is inline, so the caller frame recorded by getFileLineNo is postServerError
            // itself.
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
            if (e is HttpException) {
                // Only HttpException carries a response; the code falls back to -1 when any step
                // of the chain is null.
                errorCode = e.response()?.raw()?.code() ?: -1
                // If any step is null, toString on the null result gives the text null.
                api = e.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(postServerError, e)
    }

    /**
     * The order matters: start params are read first, and adapter is assigned in initRV before
     * initClickListeners calls setClickListener on it.
     */
    private fun init() {

        readStartParams()
        observeResult()
        initRV()
        initClickListeners()
        initNetworkContainer()
    }

    private fun submitItems(dataList: ArrayList<Any>) {
        adapter.submitList(dataList)
    }

    private fun refreshRecommendations() {
        // Without a testId no request is made, and the list keeps whatever it shows.
        if (testId.isNotEmpty()) {
            viewModel.getRecommendationResponse(testId, testType)
        }
    }

    private fun showLoading() {
        // requireView throws if the view is already gone, while the container updates below are
        // simply skipped when view is null.
        requireView().findViewById<RecyclerView>(R.id.recommendation_rv).visibility = View.GONE
        view?.let {
            it.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.VISIBLE
            it.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).visibility = View.GONE
        }
    }

    /**
     * Errors are reported through MessageHelper, so this always hides the no-network and error
     * containers along with progress.
     */
    private fun hideLoading() {
        requireView().findViewById<RecyclerView>(R.id.recommendation_rv).visibility =
            View.VISIBLE
        view?.let {
            it.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.GONE
            it.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).visibility =
                View.GONE
            it.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).visibility = View.GONE
        }
    }


}
