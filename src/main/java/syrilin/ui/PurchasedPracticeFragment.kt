/*
 * Shows a goal's purchased practice items in a RecyclerView, loading them through an
 * activity-scoped view model and switching between shimmer, list, empty, no-network and
 * server-error views. When the view is created it reads the goal arguments, builds the adapter,
 * subscribes to the view models and wires both retry buttons, in that order. A successful
 * secondary-groups result picks the first radio id and requests landing data with the goal id.
 * Landing results replace the list, and chapter results replace it and rebind rows from the
 * selected index. Errors are sorted by network availability, and server errors also show a toast
 * and post an analytics event. Between onStart and onStop the fragment listens on EventBus for
 * close events that refetch and for a heading that opens the masterclass series screen.
 */
package syrilin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repo.obredex.GalraVelPracticeRepo
import app.repo.obredex.GalraVelRepo
import app.databinding.ShimmerRecyclerBinding
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus
import garrirex.GalraVelViewModel
import addDoubt.model.AnimationUtils
import app.image.ToastUtils

class PurchasedPracticeFragment : BaseFragment() {
    /**
     * Set in onCreateView; because it is lateinit, any method that reads it earlier throws, and
     * setBinding can replace it.
     */
    private lateinit var binding: ShimmerRecyclerBinding
    /**
     * Null until setupRecyclerView runs or after setAdapter(null); showPracticeList and
     * updateAdapterList rebuild it in that case.
     */
    private var adapter: SyriLinAdapter? = null
    /**
     * goalId and goalTitle are handed to the adapter when it is built, so later changes through
     * the setters do not reach an adapter that already exists.
     */
    private var goalId: String = ""
    /**
     * Sent with goalId in every landing-data request and overwritten with the first radio id
     * whenever a non-empty secondary-groups list arrives.
     */
    private var selectedRadioId: String = ""
    private var goalTitle: String = ""

    // Both view models are scoped to the hosting activity
    private val practiceViewModel: GalraVelViewModel by activityViewModels {
        // The factory runs only when the activity has no instance of this view model yet;
        // otherwise the existing one, with its repository, is shared.
        SimpleViewModelFactory(GalraVelViewModel::class) {
            GalraVelViewModel(
                GalraVelRepo(resources)
            )
        }
    }

    private val goalViewModel: GalraVelPracticeViewModel by activityViewModels {
        SimpleViewModelFactory(GalraVelPracticeViewModel::class) {
            GalraVelPracticeViewModel(
                GalraVelPracticeRepo(resources)
            )
        }
    }

    private fun showPracticeList(list: List<Any>) {
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter?.submitList(list)
        // PREVENT_WHEN_EMPTY holds back restoring a saved scroll position until the adapter has
        // items, so the position is not applied to an empty list.
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        setEmptyState(adapter?.itemCount == 0)
    }

    private fun showErrorToast(error: Throwable) {
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    // Returns "SimpleClassName.method():line" of the calling method
    private fun getFileLineNo(): String {
        // Index 1 of a Throwable made here skips this helper itself, so the element is the method
        // that called getFileLineNo. Calling it through another wrapper shifts the result by one
        // frame.
        val traceElement: StackTraceElement = Throwable().stackTrace[1]
        val className = traceElement.className
        val simpleClassName = className.substring(className.lastIndexOf(".") + 1)
        return "$simpleClassName.${traceElement.methodName}():${traceElement.lineNumber}"
    }

    /**
     * Called after every successful result: stops the shimmer, hides progress and both error
     * containers, and shows the list.
     */
    private fun hideLoading() {
        setShimmerVisible(false)

        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    private fun setEmptyState(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.parentRecyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Order matters: readArguments must fill goalId and goalTitle before setupRecyclerView passes
     * them to the adapter. If arguments are present, they overwrite values given earlier through
     * the setters.
     */
    private fun init() {
        readArguments()
        setupRecyclerView()
        observeViewModels()
        initNetworkContainer()
    }

    /**
     * Each container holds its own view with the retry id, so the lookup is scoped per container,
     * and both buttons re-request landing data. A container missing from the layout is skipped by
     * the null-checked lookups.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)
            ?.setOnClickListener { retry() }

        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)
            ?.setOnClickListener { retry() }
    }

    /**
     * Used when handleError finds no network: only the no-network container stays visible and
     * fades in, and no toast or analytics event is sent.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
    }

    /**
     * Used when the network is up but the request failed: the error container fades in, a toast
     * shows the message and an ErrorStateEventAttributes event is posted.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))
        showErrorToast(error)
        postServerError(error)
    }

    private fun fetchPractices() {
        // Each request pairs the current goalId with whatever selectedRadioId holds at that
        // moment, including on retry.
        val params = SuperRequestBundle(goalId, selectedRadioId)
        goalViewModel.getLandingPageData(params)
    }

    private fun postServerError(e: Throwable) {
        val event = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.buildErrorMessage(context, e)
            fileLineNo = this@PurchasedPracticeFragment.getFileLineNo()
            setConstantAttributes(requireContext())
            // HTTP details are only filled for a Retrofit HttpException; for other throwables,
            // errorCode and api keep their defaults in ErrorStateEventAttributes.
            if (e is retrofit2.HttpException) {
                // Falls back to -1 when the response or its raw response is missing.
                errorCode = e.response()?.raw()?.code() ?: -1
                api = e.response()?.raw()?.request()?.url()?.url().toString()
            }
        }
        postErrorEvent(event, e)
    }

    private fun retry() {
        fetchPractices()
    }

    private fun setupRecyclerView() {
        binding.parentRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(requireContext()))
            // With no item animator, rows update without change animations, including the range
            // rebind in updateAdapterList.
            itemAnimator = null
            adapter = SyriLinAdapter(
                parentFragmentManager,
                goalViewModel,
                getGoalId(),
                getGoalTitle()
            ).also { this@PurchasedPracticeFragment.adapter = it }
        }
    }

    /**
     * Triggered by a Loading result from either landing or chapter data; the list and all status
     * containers are hidden while the shimmer runs.
     */
    private fun showLoading() {
        setShimmerVisible(true)

        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        binding.parentRecyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun observeViewModels() {
        // Each emission wraps a RequestResult; a null event or null content is ignored.
        goalViewModel.getLandingData().observe(viewLifecycleOwner) { event ->
            val result = event?.getContent()
            result?.let { applyPrimaryResult(it) }
        }

        goalViewModel.getChaptersData().observe(viewLifecycleOwner) { event ->
            val result = event?.getContent()
            result?.let { applySecondaryResult(it) }
        }

        // Comparing with true treats a null value as not triggered.
        practiceViewModel.actionTriggered.observe(viewLifecycleOwner) { triggered ->
            if (triggered == true) {
                goalViewModel.refreshGoals()
            }
        }
        // Only a Success with at least one radio starts a fetch, and loading or error states here
        // are ignored. Example: radios [a, b] set selectedRadioId to a's id and request landing
        // data for goalId with it.
        practiceViewModel.secondaryGroupsResult.observe(viewLifecycleOwner) { secondaryGroupsResult ->
            val result = secondaryGroupsResult?.getContent()
            when(result){
                is RequestResult.Success-> {
                    val list = result.data as List<SimpleRadio>
                    if (list.size > 0) {
                        selectedRadioId = list[0].id
                        fetchPractices()
                    }
                }
                else -> {}
            }
        }
    }

    private fun applyPrimaryResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Success -> {
                showPracticeList(result.data as List<Any>)
                hideLoading()
            }
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Same branching as applyPrimaryResult, but success goes through updateAdapterList, so rows
     * from the selected index are rebound.
     */
    private fun applySecondaryResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Success -> {
                updateAdapterList(result.data as List<Any>)
                hideLoading()
            }
            is RequestResult.Loading -> showLoading()
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * The shimmer is stopped here because neither error path touches it. Network availability at
     * the time of the error, not the throwable type, picks the branch.
     */
    private fun handleError(error: RequestResult.Error<out Any>) {
        val e = error.throwable
        setShimmerVisible(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun updateAdapterList(list: List<Any>?) {
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter?.submitList(list) {
            // The changed range starts at the position the goal view model reports and spans to
            // the end of the new list, not only the items that changed.
            val start = goalViewModel.getSelectedIndex()
            // Example: a selected index of 3 with 10 items rebinds positions 3 to 9 (count 7). A
            // start of 12 with 10 items gives a count of 0 through coerceAtLeast.
            adapter?.let { it.notifyItemRangeChanged(start, (it.itemCount - start).coerceAtLeast(0)) }
        }
        adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        setEmptyState(adapter?.itemCount == 0)
    }

    fun setGoalTitle(goalTitle: String) {
        this.goalTitle = goalTitle
    }

    fun setSelectedRadioId(selectedRadioId: String) {
        this.selectedRadioId = selectedRadioId
    }

    fun setAdapter(adapter: SyriLinAdapter?) {
        this.adapter = adapter
    }

    fun getGoalId() = goalId

    fun getGoalTitle() = goalTitle

    fun getBinding() = binding

    fun getAdapter() = adapter

    /**
     * Visibility and animation change together, so a hidden shimmer does not keep animating.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if(visible){
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * Expects the keys "goal_id" and "goal_title" in the bundle given to newInstance; without
     * arguments, both fields keep their current values.
     */
    private fun readArguments() {
        arguments?.let {
            goalId = it.getString("goal_id").toString()
            goalTitle = it.getString("goal_title").toString()
        }
    }

    fun setGoalId(goalId: String) {
        this.goalId = goalId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.fragment_super_purchased_practice, container, false)
        return binding.root
    }

    fun setBinding(binding: ShimmerRecyclerBinding) {
        this.binding = binding
    }

    /**
     * EventBus delivers this on the main thread while the fragment is registered. Only a heading
     * whose title equals the live_class string resource id opens AllMasterclassSeriesActivity.
     */
    fun onEventMainThread(heading: SyriLinScreenHeading) {
        if (heading.title == com.dornerio.tbapp.resource_module.R.string.live_class) {
            AllMasterclassSeriesActivity.start(requireContext())
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // After unregistering here, events posted while the fragment is stopped are not delivered
        // to it.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Closing the study-practice screen refetches landing data through the same path as the retry
     * buttons.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
    }

    companion object {

        /**
         * The bundle becomes the fragment's arguments and is read by readArguments once the view
         * is created.
         */
        fun newInstance(bundle: Bundle): PurchasedPracticeFragment {
            return PurchasedPracticeFragment().apply {
                arguments = bundle
            }
        }
    }
}
