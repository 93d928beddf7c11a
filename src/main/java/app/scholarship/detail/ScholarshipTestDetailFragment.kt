/*
 * Shows the details of one scholarship test as a vertical list, loaded through
 * ScholarshipTestDetailViewModel each time the fragment resumes. Arguments are read once the view
 * exists, and then the detailResult LiveData drives the screen. Loading shows the progress
 * container. Success builds a fresh ScholarshipAdapter, sets a type icon, logs a page-visit
 * analytics event, and then either fills the list or shows the not-found layout. Error shows the
 * no-network panel or the server-error panel, depending on connectivity. The retry buttons, the
 * not-found retry and onResume all end in fetchDetails with the same stored arguments.
 */
package app.scholarship.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.ScholarshipPageVisitedAttributes
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import app.image.setOnThrottledClick
import messages.MessageHelper
import app.scholarship.ScholarshipAdapter
import app.scholarship.binding.ScholarshipTestDetailBinding
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.ScholarshipPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.Target
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.scholarship_module.R as ScholarshipR
import referral.ui.ShareHelper
import retrofit2.HttpException

class ScholarshipTestDetailFragment : BaseFragment() {

    /**
     * The ViewModel is scoped to this fragment and built by SimpleViewModelFactory with the
     * fragment's resources. It is first created when initViewModelObservers touches it.
     */
    private val viewModel by viewModels<ScholarshipTestDetailViewModel> {
        SimpleViewModelFactory(ScholarshipTestDetailViewModel::class) {
            ScholarshipTestDetailViewModel(resources)
        }
    }

    /**
     * Set in readArguments and reused by every fetchDetails call and by the share text, so it must
     * be assigned before onResume runs.
     */
    private lateinit var scholarshipId: String
    private var goalId: String? = null
    private var goalTitle: String? = null
    private lateinit var adapter: ScholarshipAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var binding: ScholarshipTestDetailBinding
    private var shareHelper: ShareHelper? = null
    /**
     * The name of the calling screen, passed to the adapter, the ViewModel request and analytics.
     * It stays empty if the fragment has no arguments.
     */
    private var fromScreen = ""

    companion object {
        /**
         * The bundle is stored as is. readArguments later takes scholarship_id, fromScreen,
         * goal_id and goal_title from it.
         */
        fun newInstance(bundle: Bundle?): ScholarshipTestDetailFragment {
            val fragment = ScholarshipTestDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, ScholarshipR.layout.scholarship_test_detail, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // Tracked on every onStart, so coming back from the background logs another screen view.
        Analytics.trackScreenView(ScreenViewedEvent("Scholarship Details"), activity)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here reloads the details each time the fragment returns to the foreground, not
        // only on first display.
        fetchDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Arguments are read first so that fromScreen and scholarshipId are set. The observer is
     * attached here, before onResume starts the first fetch, so the first Loading result is seen.
     */
    private fun init() {
        readArguments()
        initViewModelObservers()
        initRV()
        initNetworkContainer()
        initClickListeners()
    }

    private fun initClickListeners() {
        // These toolbar views are found by id through the fragment's view, not through binding. If
        // one is missing, the safe call simply sets no listener.
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)?.setOnClickListener(::onBackClick)
        view?.findViewById<ImageView>(R.id.iconShare_IV)?.setOnClickListener(::onShareClick)
    }

    /**
     * Both empty-state panels hold a view with the id retry. Searching inside each container first
     * ties each button to its own handler.
     */
    private fun initNetworkContainer() {
        view
            ?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(::onNoNetworkRetry)

        view
            ?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(::onErrorRetry)
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so results
        // never reach a binding that is gone.
        viewModel.detailResult.observe(viewLifecycleOwner, ::onResultChanged)
    }

    private fun initAdapter() {
        // Called on every successful result, so each load gets a new adapter instead of updating
        // the previous one.
        adapter = ScholarshipAdapter(fromScreen)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun readArguments() {
        val args = arguments ?: return
        args.getString("test_id")
        args.getString("test_name")
        scholarshipId = args.getString("scholarship_id").toString()
        fromScreen = args.getString("fromScreen").toString()
        goalId = args.getString("goal_id").toString()
        goalTitle = args.getString("goal_title").toString()
    }

    private fun onResultChanged(result: RequestResult<Any>) {
        handleResult(result)
    }

    private fun handleResult(result: RequestResult<Any>) {
        // Each state sets the panels so that only one of them is visible: progress, list,
        // not-found, no-network or server error.
        when (result) {
            is RequestResult.Loading -> {
                handleLoading()
            }

            is RequestResult.Success -> {
                handleSuccess(result)
            }

            is RequestResult.Error -> {
                showError(result)
            }
        }
    }

    private fun handleLoading() {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        // The success payload is cast to ArrayList<Any>. It can mix item types. Only
        // TestSeriesSectionTest items are inspected below, and every item goes to the adapter.
        val data = success.data as ArrayList<Any>
        initAdapter()
        hideLoading()
        // The icon and the analytics event are handled before the empty check. An empty list
        // therefore gives type "" and an event that carries only the screen fields.
        applyServesFromIcon(data)
        trackScholarshipDetails(data)
        if (data.isEmpty()) {
            showEmptyState()
        } else {
            adapter.submitList(data)
        }
    }

    private fun applyServesFromIcon(data: ArrayList<Any>) {
        var type = ""

        // Each TestSeriesSectionTest overwrites type, so the last such item with servesFrom
        // decides the icon. For example, items serving "skill" and then "select" show the select
        // icon.
        data.forEach { datum ->
            when (datum) {
                is TestSeriesSectionTest -> {
                    datum.servesFrom?.firstOrNull()?.let { serve ->
                        type = mapServesFromType(serve)
                    }
                }
            }
        }

        showTypeIcon(type)
    }

    private fun trackScholarshipDetails(data: ArrayList<Any>) {
        val params = ScholarshipPageVisitedAttributes()

        // Test fields also follow the last-item-wins rule. targetTitle is taken from the first
        // entry of that item's target list.
        data.forEach {
            when (it) {
                is TestSeriesSectionTest -> {
                    if (it.target.isNotEmpty()) {
                        params.targetTitle = it.target[0].title
                    }
                    params.testTitle = it.title
                    params.testId = it.id
                    it.servesFrom?.firstOrNull()?.let { serve ->
                        params.servesFromType = mapServesFromType(serve)
                        params.serveId = resolveServeId(it, serve)
                    }
                }
            }
        }
        params.screenName = "Scholarship Details"
        params.fromScreen = fromScreen
        Analytics.trackEvent(ScholarshipPageVisitedEvent(params), context)
    }

    /**
     * For "goalSubs" the serve id is the item's goalId turned into text. Every other type uses
     * courseId.
     */
    private fun resolveServeId(datum: TestSeriesSectionTest, serve: String) = if (serve == "goalSubs") {
        datum.goalId.toString()
    } else {
        datum.courseId
    }

    /**
     * Only the three known types pass through. Any other value becomes "", which showTypeIcon
     * turns into no drawable.
     */
    private fun mapServesFromType(serve: String): String {
        return when (serve) {
            "select" -> "select"
            "skill" -> "skill"
            "goalSubs" -> "goalSubs"
            else -> ""
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.includeTestNotFound.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showError(result: RequestResult.Error<Any>) {
        // The type icon view is made visible on errors as well, keeping whatever image it already
        // had.
        binding.iconTypeImageView.visibility = View.VISIBLE
        val throwable = result.throwable
        // Connectivity is checked when the error arrives. With a connection the failure counts as
        // a server error and is reported to analytics. Without one, the user only gets a message.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(R.id.empty_state_no_network_container))
        MessageHelper.showMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * The error message is computed twice: once for the user here and once again for the analytics
     * attributes in postServerError.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(R.id.empty_state_error_container))
        val message = NetworkUtils.getErrorMessage(requireContext(), e)
        MessageHelper.showMessage(requireContext(), message)
        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        val params = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(requireContext(), e)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())
        }

        if (e is HttpException) {
            params.apply {
                // For an HttpException, the status code comes from the raw response and is -1 when
                // there is no response. The api field records the request URL.
                errorCode = e.response()?.raw()?.code() ?: -1
                api = e.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(params, e)
    }

    /**
     * Index 1 of a new Throwable's stack trace is the method that called this one. Index 0 is
     * this method. The result reads like
     * "ScholarshipTestDetailFragment.postServerError():N". Calling it through another helper would
     * shift the frame and report the wrong caller.
     */
    private fun getFileLineNo() = Throwable().stackTrace[1].run { "${className.substring(className.lastIndexOf('.') + 1)}.${methodName}():${lineNumber}" }

    private fun fetchDetails() {
        // The same scholarshipId, goalId, goalTitle and fromScreen are sent on every call, whether
        // from resume or from a retry.
        viewModel.getScholarshipTestDetail(scholarshipId, goalId, goalTitle, fromScreen)
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.includeTestNotFound.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun onBackClick(view: View) {
        // Back is handed to the host activity instead of being handled by the fragment.
        activity?.onBackPressed()
    }

    private fun onNoNetworkRetry(view: View) {
        retry()
    }

    private fun retry() {
        fetchDetails()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    private fun onShareClick(view: View?) {
        shareScholarship()
    }

    private fun shareScholarship() {
        val url = RemoteConfigManager.getInstance().scholarshipShareImageUrl
        // The context is cast to ScholarshipTestDetailActivity, so sharing works only when that
        // activity hosts the fragment. The helper is kept in a field so it outlives this call.
        shareHelper = ShareHelper(context as ScholarshipTestDetailActivity, url, true)
        // The shared text is the localized scholarship_share string, then a new line, then a link
        // whose deep-link path ends with scholarshipId.
        shareHelper?.shareGeneric(
            "${requireContext().getString(ResourceR.string.scholarship_share)}" +
                    "\nhttps://link.share.example/scholarship?\$deeplink_path=appscheme://app/scholarshiptest/$scholarshipId"
        )
    }

    private fun showTypeIcon(type: String) {
        val context = context ?: return
        // -1 marks an unknown or empty type. The icon view is still made visible, but its image is
        // left unchanged.
        val drawableId = when (type) {
            "skill" -> ResourceR.drawable.ic_skill_scholarship

            "select" -> ResourceR.drawable.ic_select_sc

            "goalSubs" -> {
                if (isDarkTheme()) {
                    ResourceR.drawable.ic_zaltetia_scholarship_dark
                } else {
                    ResourceR.drawable.ic_zaltetia_scholarship_light
                }
            }

            else -> -1
        }
        binding.iconTypeImageView.visibility = View.VISIBLE
        if (drawableId != -1) {
            binding.iconTypeImageView.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
        }
    }

    fun isDarkTheme(): Boolean {
        // Theme value 1 selects the dark ZalteTia icon. Any other value gives the light one.
        return AppPreferences.getTheme() == 1
    }

    /**
     * Both listeners are set again each time the empty state appears. goToSelect closes the host
     * activity, and retryBtn fetches again with the same arguments.
     */
    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.includeTestNotFound.root.visibility = View.VISIBLE

        binding.includeTestNotFound.goToSelect.setOnThrottledClick { activity?.finish() }
        binding.includeTestNotFound.retryBtn.setOnThrottledClick { retry() }
    }

}
