/*
 * Shows a goal's pitch list in a RecyclerView and switches between shimmer loading, list, empty
 * and error states according to the RequestResult that ExamScreenViewModel publishes. Setup runs
 * from onViewCreated in a fixed order: arguments are read into fields, both view models are
 * obtained, an empty adapter is attached, observers are registered and a fetch is started for the
 * goal id, and then the retry buttons are wired. Each Success result rebuilds the adapter from the
 * response data before the list is submitted. Click events from SyriLinSharedViewModel open the
 * educators screen through LegacyModule or post the selected goal to SuperModule, and EventBus
 * events trigger a refetch or ask for more items.
 */
package app.syrilin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.examscreen.ExamScreenViewModel
import app.examscreen.ViewModelFactory
import app.exam.ItemOffsetDecoration
import app.goalstate.AppPreferences
import app.home2.SyriLinSharedViewModel
import app.databinding5.ShimmerListBinding
import app.toast.toSingleEvent
import app.zaltetia.ui.SuperModule
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import addDoubt.model.AnimationUtils
import app.masterclass.allseries.ViewMoreEvent

class SuperPitchFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every view access goes through getBinding,
     * which throws a NullPointerException while this is null.
     */
    private var binding: ShimmerListBinding?= null
    private  var examName: String? = null
    private  var goalId: String? = null
    /**
     * Sent to fetchSuperTabList as its second argument and to the adapter as showHeader; it starts
     * true and nothing in this class reassigns it, so both receive true.
     */
    private var firstLoad = true
    private var adapter:SyriLinAdapter? = null

    private lateinit var examViewModel: ExamScreenViewModel
    private lateinit var sharedViewModel: SyriLinSharedViewModel

    companion object {
        /**
         * The bundle becomes the arguments that readArguments reads under the keys exam_id,
         * exam_name, supergroup_id and goal_id.
         */
        fun newInstance(bundle: Bundle): SuperPitchFragment {
            val fragment = SuperPitchFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance is kept across configuration changes, so its fields (adapter,
        // goalId, view models) carry over to the new view.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With retainInstance the fragment object outlives its view, so binding is cleared in
        // onDestroyView and a fresh layout is inflated for each new view.
        if (binding?.root == null)
            binding = DataBindingUtil.inflate(
                inflater,
                AppR.layout.learn_super_fragment,
                container, false
            )
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration spans onStart to onDestroy, and the check limits unregister to a subscriber
        // EventBus currently holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus delivers posted events of this parameter type to methods named onEventMainThread on
     * the main thread; only the SELECT_FRAGMENT reload target triggers a refetch, and other values
     * are ignored.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.SELECT_FRAGMENT) retry()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times over the fragment's life, so the check prevents a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            init()
    }
    /**
     * The order matters: readArguments must fill goalId before observeViewModels decides whether
     * to fetch, and initViewModel must run before setupRecycler, which passes the lateinit
     * sharedViewModel to the adapter. The first setupRecycler call attaches an adapter with no
     * goal, subscription or faculty data until a result arrives.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecycler(null,"",null)
        observeViewModels()
        initNetworkContainer()
    }
    private fun observeViewModels() {
        // All three observers are bound to viewLifecycleOwner, so each new view registers fresh
        // observers and the old ones are dropped when the previous view is destroyed.
        sharedViewModel.componentClickLiveData.toSingleEvent().observe(viewLifecycleOwner, ::onComponentClicked)
        sharedViewModel.goalIdLiveData.toSingleEvent().observe(viewLifecycleOwner, ::onGoalSelected)
        sharedViewModel.educatorGoalLiveData.toSingleEvent().observe(
            viewLifecycleOwner,
            ::onEducatorsRequested
        )
        // A null or blank goal id skips the fetch, leaving the empty adapter from init in place.
        if (!goalId.isNullOrBlank()) {
            examViewModel.fetchSuperTabList(
                goalId!!,
                firstLoad
            )
        }
        // Observing after the fetch has started still receives its result, because LiveData hands
        // its latest value to an observer once the view lifecycle becomes active.
        examViewModel.superTabListResponse.observe(viewLifecycleOwner, ::onResultChanged)
    }
    private fun readArguments() {
        arguments?.apply {
            // A string template turns a missing value into the text "null", so an absent exam_name
            // gives examName "null" and the analytics screen name ends in "-null"; goal_id is
            // passed through as is, so goalId can stay null.
            setExamId("${getString("exam_id")}")
            setExamName("${getString("exam_name")}")
            setSupergroupId("${getString("supergroup_id")}")
            setGoalId(getString("goal_id"))
        }
    }
    private fun onComponentClicked(data: ComponentClickedData?) {
        openEducatorsFromComponent(data)
    }

    private fun onGoalSelected(goalId: String) {
        // The preferences are written first, so they are updated even when the fragment has no
        // context and the elvis return below skips posting to SuperModule.
        AppPreferences.setSelectedGoalId(goalId)
        AppPreferences.setDashboardPageSuggestion("goalSelectionPage")
        SuperModule.postChannelData(
            Pair(
                context ?: return,
                ZaltetiaFragmentParams(
                    goalId = goalId,
                    pageTitle = "ZalteTia Pitch"
                )
            )
        )
    }

    private fun onEducatorsRequested(educatorsRequest: Pair<String?, String?>) {
        // The pair carries the goal id first and the title second.
        openEducatorsActivity(
            educatorsRequest.first,
            educatorsRequest.second
        )
    }

    private fun openEducatorsActivity(goalId: String?, title: String?) {
        // A null goal id opens nothing.
        if (goalId != null) {
            val bundle = EducatorActivityBundle(
                title, goalId,
                "AllEventsNameSchemes.ScreenNames.EXAM_SCREEN_CATEGORY-" + getExamName()
            )
            // requireContext throws if the fragment is not attached when the click event is
            // delivered.
            LegacyModule.emitAction(
                Triple(requireContext(), bundle, LegacyModule.ACTIONS.START_EDUCATORS_ACTIVITY)
            )
        }
    }

    private fun openEducatorsFromComponent(it: ComponentClickedData?) {
        // A null click payload opens nothing; goalName is read from the ComponentClickedData
        // receiver of run.
        it?.run {
            val bundle = EducatorActivityBundle(
                goalId, null,
                "AllEventsNameSchemes.ScreenNames.EXAM_SCREEN_CATEGORY-" + getExamName(),
                goalName
            )
            LegacyModule.emitAction(
                Triple(requireContext(), bundle, LegacyModule.ACTIONS.START_EDUCATORS_ACTIVITY)
            )
        }
    }

    private fun setupRecycler(
        goalResponseData: GoalResponseData?,
        cheapestSubscription: String?,
        facultyData: GoalFacultyData?
    ) {
        // Each call replaces the layout manager and adapter; the item decoration is added only
        // once per RecyclerView.
        with(getBinding().recycler) {
            // Inside with, unqualified names such as layoutManager and itemAnimator resolve to the
            // RecyclerView, which is why the fragment's own adapter is reached through
            // this@SuperPitchFragment.
            layoutManager = LinearLayoutManager(requireContext())
            if (itemDecorationCount == 0)
                addItemDecoration(ItemOffsetDecoration(requireContext()))
            // A null itemAnimator turns off change animations, so rebinding every item after each
            // result is not animated.
            itemAnimator = null
            this@SuperPitchFragment.setAdapter(
                SyriLinAdapter(
                    context = requireContext(),
                    lifecycle = this@SuperPitchFragment.lifecycle,
                    fragmentManager = requireFragmentManager(),
                    goalResponseData = goalResponseData,
                    sourceTag = cheapestSubscription,
                    listener = getSharedViewModel(),
                    showHeader = getFirstLoad(),
                    facultyData = facultyData,
                    from = "AllEventsNameSchemes.ScreenNames.EXAM_SCREEN_CATEGORY-" + getExamName()
                )
            )
            // Here the unqualified adapter is the RecyclerView's property, so this attaches the
            // adapter just stored in the fragment field; both now refer to the same instance.
            adapter = this@SuperPitchFragment.getAdapter()
        }
    }
    private fun updatePitchList(list: List<Any>?) {
        getAdapter()?.submitList(list)
        // This range covers the items the adapter currently holds.
        getAdapter()?.notifyItemRangeChanged(0, getAdapter()?.itemCount ?: 0)
        // PREVENT_WHEN_EMPTY holds back restoring saved scroll state until the adapter has items.
        getAdapter()?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // With no adapter the comparison is null == 0, which is false, so the empty state stays
        // hidden; an adapter holding 0 items shows it.
        showEmptyState(getAdapter()?.itemCount == 0)
    }

    private fun showEmptyState(show: Boolean) {
        // One flag drives every view: true shows only the empty view and hides the list, spacer,
        // shimmer, progress bar and both error containers; false reverses each, including making
        // the error and progress containers visible.
        getBinding().emptyView.rootLayout.visibility =
            if (show) View.VISIBLE else View.GONE
        setShimmerVisible(!show)
        getBinding().recycler.visibility =
            if (show) View.GONE else View.VISIBLE
        getBinding().space2.visibility =
            if (show) View.GONE else View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            if (show) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            if (show) View.GONE else View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            if (show) View.GONE else View.VISIBLE
    }

    /**
     * Only the shimmer and divider stay visible while a request is loading; the list and all
     * status containers are hidden.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        getBinding().recycler.visibility = View.GONE
        getBinding().divider.visibility = View.VISIBLE
        setShimmerVisible(true)
    }
    /**
     * Hides every status container and the divider and shows the list, whether or not it has
     * items.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        getBinding().recycler.visibility = View.VISIBLE
        getBinding().divider.visibility = View.GONE
        setShimmerVisible(false)
    }
    private fun setShimmerVisible(isVisible: Boolean) {
        with(getBinding().shimmerLayout) {
            // Starting or stopping the animation together with the visibility keeps the shimmer
            // from animating while it is hidden.
            if (isVisible) {
                startShimmer()
            } else {
                stopShimmer()
            }
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
    private fun handleResult(result: RequestResult<SuperPitchData>) {
        when (result) {
            is RequestResult.Error -> handleError(result)
            is RequestResult.Success -> {
                // A new adapter is built for every Success so that the goal, subscription and
                // faculty data reach it; a null data object passes nulls both here and to
                // updatePitchList.
                setupRecycler(
                    result.data?.goalResponseData,
                    result.data?.cheapestSubscription,
                    result.data?.facultyData
                )
                updatePitchList(result.data?.superPitchResponse)
                // Runs after updatePitchList, so its settings override what showEmptyState set for
                // the status containers, shimmer and list; the empty view keeps the visibility
                // showEmptyState gave it.
                hideLoading()
            }
            is RequestResult.Loading -> showLoading()
        }
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val e = result.throwable
        // The branch depends on connectivity at the moment the error is handled, not on the type
        // of the throwable.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // Network is available (Server down or fails, etc)
            onServerError(e)
        } else {
            // No internet
            onNetworkError(e)
        }
    }
    private fun onNoNetworkRetryClicked(view: View) {
        retry()
    }

    private fun onErrorRetryClicked(view: View) {
        retry()
    }

    /**
     * Shows the no-network panel and a toast; unlike the server path, no analytics event is
     * posted.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        setShimmerVisible(false)
        AnimationUtils.animateView(
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        )
        showNetworkError()
    }

    /**
     * Server failures get the error panel, a toast built from the throwable and an analytics
     * event, in that order.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        // The shimmer is stopped here, as it is on the no-network path.
        setShimmerVisible(false)
        AnimationUtils.animateView(
            view?.findViewById<View>(UiR.id.empty_state_error_container)
        )
        showServerErrorToast(e)
        postServerError(e)
    }

    private fun showServerErrorToast(e: Throwable) {
        val message = NetworkUtils.buildErrorMessage(requireContext(), e)
        Common.showError(requireContext(), message)
    }

    private fun showNetworkError() {
        Common.showError(requireContext(), getString(R.string.network_not_found))
    }


    private fun postServerError(e: Throwable) {
        val errorStateEvent = ErrorStateEventAttributes()
        errorStateEvent.screen = Analytics.getCurrentScreenName()
        // context may be null here, whereas the next lines use requireContext, which throws when
        // the fragment is detached.
        errorStateEvent.errorMsg = NetworkUtils.buildErrorMessage(context, e)
        // Read inside this method, so fileLineNo names postServerError and its line, not the call
        // that failed.
        errorStateEvent.fileLineNo = fileLineNo
        errorStateEvent.setConstantAttributes(requireContext())

        // Only Retrofit HTTP failures carry a status and URL; other throwables leave errorCode and
        // api unset.
        if (e is HttpException) {
            // Without a response the code falls back to -1.
            errorStateEvent.errorCode = e.response()?.raw()?.code() ?: -1
            // If any step of the chain is null, toString on the null result yields the text
            // "null".
            errorStateEvent.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(errorStateEvent, e)
    }

    /**
     *  @return ClassName.methodName():lineNumber of the caller
     */
    private val fileLineNo: String
        get() {
            // Element 0 of a Throwable made here is this getter's own frame, so the frame read at
            // index 1 is the caller's. Called from postServerError, it yields a string like
            // "SuperPitchFragment.postServerError():N".
            val className = Throwable().stackTrace[1].className
            // For "app.syrilin.ui.SuperPitchFragment" this keeps "SuperPitchFragment". A name
            // with no '.' gives lastIndexOf -1, so substring(0) keeps it whole.
            val onlyClassName = className.substring(className.lastIndexOf('.') + 1)
            // The method name and line number come from two more Throwables created in this
            // getter, so index 1 still points at the same caller frame.
            return onlyClassName + "." +
                    Throwable().stackTrace[1].methodName + "():" +
                    Throwable().stackTrace[1].lineNumber
        }

    private fun retry() {
        // When a refresh arrives before the view model exists, init runs first; its
        // observeViewModels already starts one fetch, so the block below starts a second for the
        // same goal.
        if (!::examViewModel.isInitialized)
            init()

        if (!goalId.isNullOrBlank()) {
            examViewModel.fetchSuperTabList(
                goalId!!,
                firstLoad
            )
        }
    }
    private fun initNetworkContainer() {
        // Both containers hold a view with the same retry id, so each lookup is scoped to its own
        // container to attach a separate listener; both handlers end in retry.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.apply {
            findViewById<TextView>(AppR.id.retry)?.setOnClickListener(::onNoNetworkRetryClicked)
        }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.apply {
            findViewById<TextView>(AppR.id.retry)?.setOnClickListener(::onErrorRetryClicked)
        }
    }

    private fun initViewModel() {
        // Both providers are keyed to this fragment, so the same instances come back for each new
        // view while the retained fragment lives, and this view model is passed to the adapter as
        // its listener.
        sharedViewModel = ViewModelProvider(this).get(SyriLinSharedViewModel::class.java)
        val factory =
            ViewModelFactory(resources)
        // ViewModelFactory receives the fragment's resources to build ExamScreenViewModel.
        examViewModel = ViewModelProvider(this, factory).get(ExamScreenViewModel::class.java)
    }

    fun setExamId(examId: String) {
        // The exam id is not kept by this fragment
    }

    fun setExamName(examName: String?) {
        this.examName = examName
    }

    fun setSupergroupId(supergroupId: String?) {
        // The supergroup id is not kept by this fragment
    }

    fun setGoalId(goalId: String?) {
        this.goalId = goalId
    }
    fun setAdapter(adapter: SyriLinAdapter?) {
        this.adapter = adapter
    }
    private fun onResultChanged(result: RequestResult<SuperPitchData>) {
        handleResult(result)
    }

    /**
     * These setters overwrite the lateinit fields, and a later initViewModel call replaces them
     * again.
     */
    fun setExamViewModel(examViewModel: ExamScreenViewModel) {
        this.examViewModel = examViewModel
    }

    fun setSharedViewModel(sharedViewModel: SyriLinSharedViewModel) {
        this.sharedViewModel = sharedViewModel
    }
    /**
     * The !! throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    fun getBinding()=binding!!
    fun getExamName() = examName
    fun getExamViewModel() = examViewModel
    fun getAdapter() = adapter
    fun getSharedViewModel() = sharedViewModel
    fun getFirstLoad() = firstLoad


    fun onEventMainThread(viewMoreFlag: ViewMoreEvent) {
        // Only a ViewMoreEvent whose flag is set asks the view model to add more items.
        if (viewMoreFlag.isViewMore()) {
            examViewModel.insertViewMoreItems()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the retained fragment
        // lives on; onCreateView then inflates a new one.
        binding = null
    }


}
