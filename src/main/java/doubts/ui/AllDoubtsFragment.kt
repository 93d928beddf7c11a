/*
 * Shows a paged list of doubts chosen by the arguments given to newInstance, and keeps that list
 * in step with filters and with events posted on the EventBus. Results arrive through
 * DoubtsViewModel's result LiveData. They are sorted by RequestResult type into list, empty or
 * error views and handed to DoubtsAdapter, and scrolling near the end asks the view model for the
 * next page. Every fetch combines the bundle's fields, selectedSubjectId, and the value of the
 * selected status chip; on the all-doubts page, subject chips backed by GlobalFilterViewModel also
 * take part. An activity-scoped SharedDoubtsViewModel receives scroll, refresh, next-page and
 * filter-icon state. Setup runs from onViewCreated in a fixed order, and onDestroyView undoes the
 * EventBus registration and the adapter observer.
 */
package doubts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ContentTextEventAttributes
import app.database.DoubtSubjectDao
import app.doubt.delete.DeleteEvent
import app.doubt.filter.DoubtFilterEvent
import app.doubt.filter.GlobalFilterViewModel
import app.doubts.DoubtsAdapter
import app.doubts.DoubtsModule
import app.doubts.DoubtsViewModel
import app.doubts.DoubtsViewModelFactory
import app.doubts.TopSpacingDecoration
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.UiUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ContentTextEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_doubt.allDoubt.AllDoubtsBundle
import com.dornerio.tbapp.base_question.R
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.R as DoubtR
import com.dornerio.tbapp.doubt.globalFilters.GlobalDoubtsFilterActivity
import com.dornerio.tbapp.doubt.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.ui.R as UiR
import common.util.AppUtils
import common.util.disableItemAnimations
import common.util.isNearEnd
import de.greenrobot.event.EventBus
import doubt.subjectfilter.SubjectFilterBottomSheet
import doubt.subjectfilter.SubjectFilterEvent
import doubt.ui.AppreciationDialog
import doubt.ui2.FeedbackEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllDoubtsFragment : BaseFragment() {

    /**
     * Scoped to this fragment. It supplies the result, selected-doubt and show-similar LiveData,
     * and it runs every doubt fetch.
     */
    private lateinit var viewModel: DoubtsViewModel
    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for this class
     * gets the same instance and sees the states written here.
     */
    private lateinit var sharedViewModel: SharedDoubtsViewModel
    private lateinit var filterViewModel: GlobalFilterViewModel

    private lateinit var adapter: DoubtsAdapter

    /**
     * Read from arguments in parseArguments. Every fetch and every page-type branch reads it, and
     * while it is null those branches do nothing.
     */
    private var bundle: AllDoubtsBundle? = null

    /**
     * Set when a next page is requested and cleared only when a success result is handled, so
     * further end-of-list callbacks start no new load in between.
     */
    private var isFetching = false

    private val disposables = CompositeDisposable()

    private lateinit var layoutManager: LinearLayoutManager

    private var appreciationDialog: AppreciationDialog? = null

    private var adapterObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Written by the RxJava timer started in startTimer.
     */
    var timerTicks: Long = 0

    /**
     * The highest last-visible adapter position reached so far. It is only ever raised, never
     * lowered, by the scroll listener in handleRVScroll.
     */
    var scrollOffset: Int = 0

    /**
     * Label of the checked status chip on the my-doubts page, or "" when none is checked. It
     * selects the filter value through chipValues.
     */
    private var selectedChipLabel = ""

    /**
     * Maps chip labels to the values sent with a fetch. It is filled by registerChipValues, so it
     * stays empty until buildFilterChips has run.
     */
    private val chipValues = hashMapOf<String, String>()

    /**
     * Last value of the view model's selected-doubt LiveData. maybeShowAppreciation reads the user
     * name and tag id from it.
     */
    var doubtItemType: DoubtItemViewType = DoubtItemViewType()
        private set

    /**
     * Subject id from the subject filter sheet. It is passed to every fetch and is preselected
     * when the sheet opens again; "" until a filter is applied.
     */
    var selectedSubjectId = ""
        private set

    private var subjectFilterSheet: SubjectFilterBottomSheet? = null

    /**
     * Gate for SubjectFilterEvent handling. Events are dropped until setSubjectFilterEnabled(true)
     * is called.
     */
    private var subjectFilterEnabled: Boolean = false

    /**
     * Mirrors the view model's show-similar flag. maybeShowAppreciation sets it back to false
     * after one use.
     */
    private var shouldShowAppreciation: Boolean = false

    companion object {
        // Shared by all instances; consumed once the subject chips are rendered
        private var lastAnalysisInfo: DoubtsOnAnalysisResultInformation? = null

        /**
         * Puts the bundle under the key "doubts_bundle", which parseArguments reads back. The
         * analysis info goes into the shared companion field instead of the arguments.
         */
        fun newInstance(
            doubtsBundle: AllDoubtsBundle,
            doubtsOnAnalysisResultInformation: DoubtsOnAnalysisResultInformation?
        ): AllDoubtsFragment {
            val bundle = Bundle()

            bundle.putParcelable("doubts_bundle", doubtsBundle)

            val fragment = AllDoubtsFragment()
            fragment.arguments = bundle

            // A null argument leaves any earlier stored info in place, so a value stored by a
            // previous call can still be used by this instance.
            doubtsOnAnalysisResultInformation?.let {
                lastAnalysisInfo = doubtsOnAnalysisResultInformation
            }

            return fragment
        }
    }

    /* -------------------- LIFECYCLE -------------------- */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View? = inflater.inflate(
        DoubtR.layout.all_doubts_fragment,
        container,
        false
    )

    /**
     * All setup happens here rather than in onCreate because init looks up views with requireView
     * and observes with viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in init. Because registration follows the view, a recreated
        // view registers again without a duplicate.
        EventBus.getDefault().unregister(this)
        // The adapter outlives the view (see setupRecyclerView), so the observer tied to this view
        // is removed here; otherwise a later view would register a second one.
        adapterObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        adapterObserver = null
    }

    override fun onStop() {
        // The sheet is dropped on stop, so when the fragment comes back a new one is made from the
        // current selectedSubjectId.
        subjectFilterSheet?.dismiss()
        subjectFilterSheet = null
        super.onStop()
    }

    /**
     * The order matters. Observers exist before any fetch starts. parseArguments sets bundle
     * before the adapter reads bundle?.type and before setupFilters fetches. setupClicks registers
     * its observer on the adapter built in setupRecyclerView, and handleRVScroll needs the layout
     * manager made there.
     */
    private fun init() {
        EventBus.getDefault().register(this)

        initViewModel()
        initViewModelObservers()

        parseArguments()
        initViews()

        setupClicks()
        setupFilters()

        startTimer()

        handleRVScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        appreciationDialog = null
    }

    /* -------------------- INITIALIZATION -------------------- */

    private fun initViewModel() {
        // A custom factory is passed for DoubtsViewModel; filterViewModel takes its factory from
        // DoubtsModule.createLoaderUseCase.
        viewModel = ViewModelProvider(
            this,
            DoubtsViewModelFactory()
        )[DoubtsViewModel::class.java]

        filterViewModel = ViewModelProvider(
            this,
            DoubtsModule.createLoaderUseCase()
        )[GlobalFilterViewModel::class.java]

        sharedViewModel = ViewModelProvider(requireActivity())[SharedDoubtsViewModel::class.java]
    }

    private fun initViewModelObservers() {

        // Every RequestResult is passed to handleRequestResult, which chooses the list, empty or
        // error views.
        viewModel.getResultLiveData().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        viewModel.getSelectedDoubt().observe(viewLifecycleOwner) { item ->
            doubtItemType = item
        }

        filterViewModel.itemsResult.observe(viewLifecycleOwner) {
            handleFilterResult(it)
        }

        // The value written by setupFilters and refreshDoubts after canLoadMore is read drives the
        // filter icon drawable.
        sharedViewModel.filterIconState.observe(viewLifecycleOwner) {
            updateFilterIcon(it)
        }

        viewModel.getShowSimilarFlag().observe(viewLifecycleOwner){
            shouldShowAppreciation = it
        }

    }

    private fun initViews() {
        initNetworkContainer()
        setupRecyclerView()
    }

    private fun initNetworkContainer() {
        // Both error layers start hidden. onNetworkError and onServerError show them, and
        // hideNetworkState hides them again.
        requireView().findViewById<View>(DoubtR.id.include_network_states).visibility = View.GONE
        requireView().findViewById<ScrollView>(DoubtR.id.error_container_scroll).visibility = View.GONE

        // Reloads the list and, on the all-doubts page, the subjects.
        view?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            setupFilters()
        }

        // A view keeps one click listener. When both lookups find the same view, this later
        // listener is the one kept, and retry goes through retryFetch.
        view?.findViewById<Button>(R.id.retry)?.setOnClickListener {
            retryFetch()
        }
    }

    private fun setupRecyclerView() {

        // The adapter is created once per fragment instance. Each new view gets a fresh layout
        // manager and is given the adapter.
        layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).layoutManager= layoutManager

        // Set up only on the first view, so a recreated view reuses the adapter and its list. The
        // type passed in is the one read from the bundle at that time.
        if (!::adapter.isInitialized) {
            adapter = DoubtsAdapter(
                childFragmentManager,
                bundle?.type
            )
        }
        requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).adapter=adapter
        requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).disableItemAnimations()

        // The decoration is added only while the RecyclerView has none, so it cannot be stacked by
        // repeated setup on the same view.
        if (requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv)?.itemDecorationCount == 0) {
            requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).addItemDecoration(TopSpacingDecoration())
        }
    }

    private fun parseArguments() {
        bundle = arguments?.getParcelable("doubts_bundle")
        // The view model gets the type before any fetch. A missing bundle or type becomes "".
        viewModel.setSelectedFilter(bundle?.type ?: "")
    }

    /* -------------------- CLICK HANDLING -------------------- */

    private fun setupClicks() {

        // Reaching the end may load the next page, while any scroll just signals a refresh to the
        // shared view model.
        UiUtils.addVerticalScrollListener(
            requireView().findViewById(DoubtR.id.all_doubts_rv),
            onEndReached = { fetchNextPageIfIdle() },
            onScrolled = { signalRefresh() }
        )

        // When items arrive at position 0, for example after a refetch or a newly added doubt, the
        // list scrolls smoothly to the top so they come into view.
        adapterObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (positionStart == 0 && view?.findViewById<RecyclerView>(DoubtR.id.all_doubts_rv) != null) {
                    layoutManager?.smoothScrollToPosition(view?.findViewById(DoubtR.id.all_doubts_rv), null, 0)
                }
            }
        }
        adapter.registerAdapterDataObserver(adapterObserver!!)

       requireView().findViewById<TextView>(DoubtR.id.filter_tv).setOnClickListener {
            openFilterScreen()
        }
    }

    private fun handleRVScroll() {
        if (::layoutManager.isInitialized) {
            // Starts from the position visible when setup runs, which is before any items are
            // shown.
            scrollOffset = layoutManager.findLastVisibleItemPosition()

            requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Remember the furthest position reached
                    if (scrollOffset < layoutManager.findLastVisibleItemPosition()) {
                        scrollOffset = layoutManager.findLastVisibleItemPosition()
                    }
                }
            })

            requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // True only while the user is dragging. Flinging, settling and idle all write
                    // false.
                    sharedViewModel.scrollingState.value =
                        recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                }
            })
        }
    }

    private fun showLoading() {

    }

    private fun fetchNextPageIfIdle() {
        // Written on every end-reached callback, even when no page load starts.
        sharedViewModel.fetchNextState.value = true
        // A load starts only when the layout manager reports being near the end and no earlier
        // page request is still waiting for its success result.
        if (layoutManager.isNearEnd() && !isFetching) {
            isFetching = true
            // The filter type is set again before each page load, so the load uses the bundle's
            // current type.
            viewModel.setSelectedFilter(bundle?.type ?: "")
            viewModel.loadNextPage()
        }
    }

    private fun signalRefresh() {
        sharedViewModel.refreshState.value = true
    }

    /* -------------------- RESULT HANDLING -------------------- */

    private fun handleRequestResult(result: RequestResult<Any?>?) {
        // Loading goes to showLoading, which does nothing. Results that are neither Loading,
        // Success nor Error are ignored.
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccessResult(result)
            is RequestResult.Error -> handleErrorResult(result)
            else -> {}
        }
    }

    private fun handleSuccessResult(success: RequestResult.Success<Any?>?) {

        // Null data returns before any view changes, and isFetching stays set in that case.
        val items = success?.data ?: return

        hideNetworkState()
        showDoubtsList()

        // The data is cast without a check to ArrayList<Any>, so the view model must deliver an
        // ArrayList here.
        updateList(items as ArrayList<Any>)

        isFetching = false
    }

    private fun handleErrorResult(error: RequestResult.Error<Any?>) {
        val throwable = error.throwable
        // Connectivity chooses the screen. With a network available, the failure is treated as a
        // server error and is reported to analytics; without one, the no-network container is
        // shown and only a log message is written.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)

    }

    private fun onNetworkError(throwable: Throwable) {
        requireView().findViewById<View>(DoubtR.id.include_network_states).visibility = View.VISIBLE
        requireView().findViewById<ScrollView>(DoubtR.id.error_container_scroll).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        // Only the no-network container fades in; its error sibling was set to GONE just above.
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        AppUtils.logErrorMessage(requireContext(), getString(ResR.string.network_not_found))

        hideDoubtsList()
        hideFilterBar()
        hideEmptyState()
    }

    private fun onServerError(throwable: Throwable) {
        requireView().findViewById<View>(DoubtR.id.include_network_states).visibility = View.VISIBLE
        requireView().findViewById<ScrollView>(DoubtR.id.error_container_scroll).visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))

        val throwableMsg = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        AppUtils.logErrorMessage(requireContext(), throwableMsg)
        hideDoubtsList()
        hideEmptyState()
        hideFilterBar()

        // Analytics are posted only for server errors, never for the no-network case.
        postServerError(throwable)

    }

    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        // The same message built in onServerError is built again here from the throwable and sent
        // as the error text.
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        // Called directly from this method, so the reported location is postServerError and its
        // call line here (see getFileLineNo).
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        // The HTTP code and URL are filled only for Retrofit HttpException failures. A response
        // without a raw part gives code -1, and the URL string is "null".
        if (throwable is HttpException) {
            attributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            attributes.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attributes, throwable)
    }

    private fun getFileLineNo(): String {
        // Reads index 1 of a Throwable made here (element 0 is this method), i.e. the caller.
        // Calling this from a different helper depth changes which method and line are reported.
        val className = Throwable().stackTrace[1].className
        // Keeps the text after the last dot. A name without a dot gives lastIndexOf -1, and
        // substring(0) keeps the whole name.
        val classNameNew = className.substring(className.lastIndexOf('.') + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber

        return "$classNameNew.$methodName():$lineNumber"
    }

    private fun handleFilterResult(result: RequestResult<Any?>?) {

        // Loading does nothing, and an error only hides the filter bar, so the list itself is not
        // affected by subject failures.
        when (result) {
            is RequestResult.Loading -> onFilterLoading()
            is RequestResult.Success -> handleFilterSuccess(result)
            is RequestResult.Error -> onFilterError()
            else -> Unit
        }
    }

    private fun handleFilterSuccess(
        success: RequestResult.Success<Any?>
    ) {
        val subjects = success.data

        // The as? cast checks only that the data is an ArrayList, since the element type is
        // erased. Any other data returns with no change to the views.
        val list = subjects as? ArrayList<DoubtSubjectItem> ?: return

        if (list.isEmpty()) {
            hideFilterBar()
        } else {
            // At most the first 10 subjects become chips. For example, 15 subjects give 10 chips
            // and the last 5 are not shown.
            renderFilterChips(ArrayList(list.take(10)))
        }
    }

    private fun onFilterLoading() {

    }

    private fun onFilterError() {
        hideFilterBar()
    }

    /* -------------------- FILTER -------------------- */

    private fun openFilterScreen() {

        GlobalDoubtsFilterActivity.start(requireContext())
    }

    private fun showSubjectFilterSheet() {
        // Without a product id in the bundle, the sheet is never shown.
        bundle?.productId?.let {
            // The sheet opens with the currently applied subject id preselected.
            subjectFilterSheet =
                SubjectFilterBottomSheet.newInstance(SubjectFilterBundle(it, selectedSubjectId))

            subjectFilterSheet?.show(childFragmentManager, "tag")
        }
    }

    private fun setupFilters() {
        // The initial load goes through fetchDoubts on the view model, while later reloads in this
        // class go through startFetch.
        bundle?.let { b ->
            viewModel.fetchDoubts(
                b.entityType,
                b.productId,
                b.pageType,
                selectedSubjectId,
                b.type,
                getSelectedChipValue()
            )

            when (b.pageType) {

                "all_doubts_page" -> {
                    // The subject chips load only for all-doubts pages that are neither product
                    // pages nor opened from the exam screen; those two cases hide the filter bar.
                    if (b.entityType != "product" && b.type != "Exam Screen") {
                        filterViewModel.loadSubjects("subject")
                    } else {
                        hideFilterBar()
                    }
                }

                "my_doubts_page" -> {
                    // The my-doubts page shows the fixed status chips in place of the filter
                    // button.
                    requireView().findViewById<TextView>(DoubtR.id.filter_tv).visibility = View.GONE
                    requireView().findViewById<HorizontalScrollView>(DoubtR.id.filter_chip_group_container).visibility = View.VISIBLE
                    buildFilterChips()
                }

                else -> hideFilterBar()
            }
        }
        // The filter icon state follows canLoadMore(), read on the IO thread (Room refuses the main
        // thread). It is set even when bundle is null and nothing was fetched.
        viewLifecycleOwner.lifecycleScope.launch { sharedViewModel.filterIconState.value = withContext(Dispatchers.IO) { viewModel.canLoadMore() } }
    }

    /**
     * The chip starts checked when the subject is selected, and its close icon shows a close
     * drawable when selected and an add drawable when not. Tapping the close icon acts as a click,
     * which toggles the checked state.
     */
    private fun chipOF(subject: DoubtSubjectItem): Chip =
        (layoutInflater.inflate(DoubtR.layout.doubt_filter_chip, null) as Chip).apply {

            text = subject.title?.let { with(AppUtils) { it.normalizeWhitespace() } }
            // onChipChecked reads this tag back to know which subject the chip stands for.
            tag = subject
            closeIcon = if (subject.isSelected)
                ContextCompat.getDrawable(requireContext(), com.dornerio.tbapp.resource_module.R.drawable.ic_close_svg)
            else ContextCompat.getDrawable(requireContext(), com.dornerio.tbapp.resource_module.R.drawable.ic_add)

            setOnCloseIconClickListener {
                performClick()
            }

            isChecked = subject.isSelected
            if (isChecked) isEnabled
        }


    private fun renderFilterChips(subjects: ArrayList<DoubtSubjectItem>) {


        // Old chips are removed first, so each result rebuilds the row instead of appending to it.
        requireView().findViewById<ChipGroup>(DoubtR.id.filter_chip_group).removeAllViews()
        subjects.forEach { subject ->


            if (lastAnalysisInfo?.dorlaVia?.id == subject.id)
                // The subject from the stored analysis info is marked selected before its chip is
                // built, so it starts checked. Because the listener is attached after chipOF sets
                // isChecked, this first check does not reach onChipChecked.
                subject.isSelected = true

            requireView().findViewById<ChipGroup>(DoubtR.id.filter_chip_group).addView(
                chipOF(subject).apply {
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        onChipChecked(this, buttonView, isChecked)
                    }
                }
            )
        }


        // The analysis subject is saved as selected on the IO thread, and then the subjects and
        // the list are reloaded. The companion field is cleared at once, before the coroutine
        // runs, so the rendering triggered by that reload does not apply it again.
        if (lastAnalysisInfo?.dorlaVia?.id != null) {
            val item = filterViewModel.toSubjectItem(lastAnalysisInfo)
            viewLifecycleOwner.lifecycleScope.launch { withContext(Dispatchers.IO) { filterViewModel.saveSubjectItem(item); filterViewModel.saveSelectedItems() }
                filterViewModel.loadSubjects("subject"); refreshDoubts() }
            lastAnalysisInfo = null
        }

    }

    private fun refreshDoubts() {
        // Returns to the top first, so the refetched first page is the one on screen.
        layoutManager.scrollToPosition(0)
        bundle?.let {
            viewModel.startFetch(
                it.entityType,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.type,
                getSelectedChipValue()
            )
            // The icon state is read again after the refetch starts, the same way as in
            // setupFilters.
            viewLifecycleOwner.lifecycleScope.launch { sharedViewModel.filterIconState.value = withContext(Dispatchers.IO) { viewModel.canLoadMore() } }
        }

    }

    /**
     * Status chips start unchecked with no close icon. Their selection is handled by the click
     * listener in buildFilterChips, not by a checked-change listener.
     */
    private fun createFilterChip(text: String): Chip =
        (layoutInflater.inflate(DoubtR.layout.doubt_filter_chip, null) as Chip).apply {
            this.text = text
            isCloseIconVisible = false
            setOnCloseIconClickListener {
                performClick()
            }

            isChecked = false
            if (isChecked) isEnabled
        }

    private fun createChipLabels(): ArrayList<String> = arrayListOf(
        "Solved",
        "Unsolved",
        "Similar Doubts"
    )

    /**
     * Gives "" when no chip is selected or when the label has no entry in chipValues.
     */
    private fun getSelectedChipValue(): String =
        chipValues[selectedChipLabel] ?: ""


    /* -------------------- CHIPS -------------------- */

    private fun registerChipValues() {
        // The keys must match the labels from createChipLabels exactly; a label missing here sends
        // "" as the filter value.
        chipValues["Solved"] = "solved"
        chipValues["Unsolved"] = "unsolved"
        chipValues["Similar Doubts"] = "similarDoubts"
    }

    private fun buildFilterChips() {
        requireView().findViewById<ChipGroup>(DoubtR.id.filter_chip_group).removeAllViews()

        val labels = createChipLabels()

        registerChipValues()

        // Each chip works as a toggle within a single choice: the group is cleared, then the
        // tapped chip is checked unless it was the one already selected. For example, tapping
        // "Solved" fetches with "solved", and tapping it again fetches with "".
        labels.forEach { label ->
            requireView().findViewById<ChipGroup>(DoubtR.id.filter_chip_group).addView(
                createFilterChip(label).apply {
                    setOnClickListener {
                        requireView().findViewById<ChipGroup>(DoubtR.id.filter_chip_group).clearCheck()
                        if (text.toString() != selectedChipLabel) {
                            selectedChipLabel = ""
                            selectedChipLabel = text.toString()
                            isChecked = true
                        } else {
                            selectedChipLabel = ""
                            isChecked = false
                        }
                        // Fetches with the new selection straight away; the list is not scrolled
                        // to the top first.
                        fetchDoubts()
                    }

                }
            )
        }
    }

    /* -------------------- UI STATES -------------------- */

    private fun showDoubtsList() {
        requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).visibility = View.VISIBLE
    }

    private fun hideDoubtsList() {
        // INVISIBLE keeps the list's layout space, unlike the GONE used for the other states.
        requireView().findViewById<RecyclerView>(DoubtR.id.all_doubts_rv).visibility = View.INVISIBLE
    }

    private fun hideEmptyState() {
        requireView().findViewById<View>(DoubtR.id.no_doubts_include).visibility = View.GONE
    }

    private fun showEmptyState() {
        // Compared without regard to case; a null type counts as false.
        val isFromExamScreen = bundle?.type.equals("Exam Screen",true)
        requireView().findViewById<TextView>(DoubtR.id.no_data_tv).text = getString(StringUtil.stringSwitcher(ResR.string.no_doubts_added,isFromExamScreen))
        requireView().findViewById<View>(DoubtR.id.no_doubts_include).visibility = View.VISIBLE
    }

    private fun hideNetworkState() {
        view?.findViewById<View>(DoubtR.id.include_network_states)?.visibility = View.GONE
        requireView().findViewById<ScrollView>(DoubtR.id.error_container_scroll).visibility = View.GONE
    }

    private fun hideFilterBar() {
        requireView().findViewById<HorizontalScrollView>(DoubtR.id.filter_chip_group_container).visibility = View.GONE
        requireView().findViewById<TextView>(DoubtR.id.filter_tv).visibility = View.GONE
    }

    private fun updateList(list: ArrayList<Any>) {
        // An empty result shows the empty state and clears the adapter rather than keeping the old
        // rows.
        if (list.isEmpty()) {
            showEmptyState()
            hideNetworkState()
            hideDoubtsList()

            // While a status chip is selected the bar stays visible, so that selection can still
            // be changed from the empty state.
            if (selectedChipLabel.isEmpty()) { hideFilterBar()}
            adapter.submitList(arrayListOf())
            return
        }

        hideEmptyState()
        showDoubtsList()
        // Filter visibility is set here only for non-empty results.
        updateFilterVisibility()

        hideNetworkState()
        adapter.submitList(list)
    }

    private fun updateFilterIcon(filterApplied: Boolean) {

        // Does nothing once the fragment has no context.
        context?.let { context ->

            val icon = if (filterApplied) {
                ContextCompat.getDrawable(context, com.dornerio.tbapp.resource_module.R.drawable.ic_filter_selected_blue) // Applied filter icon
            } else {
                ContextCompat.getDrawable(context, com.dornerio.tbapp.resource_module.R.drawable.ic_filter_unselected_blue) // Default filter icon
            }

            requireView().findViewById<TextView>(DoubtR.id.filter_tv).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    private fun updateFilterVisibility() {
        // Pages other than the two handled here, and all-doubts pages with a non-global entity,
        // leave the filter views as they are.
        bundle?.let { args ->
            // Global "all_doubts_page": show the filters unless opened from the exam screen
            if (args.pageType == "all_doubts_page") {
                if (args.entityType == "global") {
                    requireView().findViewById<HorizontalScrollView>(DoubtR.id.filter_chip_group_container).isVisible = args.type != "Exam Screen"
                    requireView().findViewById<TextView>(DoubtR.id.filter_tv).isVisible = args.type != "Exam Screen"
                }
            }

            // Show only the chip group, hide the filter button for "my_doubts_page"
            if (args.pageType == "my_doubts_page") {
                requireView().findViewById<TextView>(DoubtR.id.filter_tv).visibility = View.GONE
                requireView().findViewById<HorizontalScrollView>(DoubtR.id.filter_chip_group_container).visibility = View.VISIBLE
            }
        }
    }

    /* -------------------- TIMER -------------------- */

    fun startTimer() {
        // Observable.timer emits one 0 after one second and then completes, so timerTicks is reset
        // here and then set to 0 once more.
        timerTicks = 0
        disposables.add(
            Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onTimerTick(it) }
        )
    }

    private fun onTimerTick(ticks: Long?) {
        ticks?.let { timerTicks = it }
    }

    /* -------------------- EVENT BUS -------------------- */

    fun onEventMainThread(doubtsEventBus: FeedbackEvent) {

        // Page-specific handling applies only to items typed "doubt", and it depends on which page
        // this fragment shows.
        if (doubtsEventBus.doubtItem?.type == "doubt") {

            if (bundle?.pageType == "my_doubts_page") {

                when (doubtsEventBus.key) {

                    "add_to_my_doubts" -> {
                        val isFromExamScreen = doubtsEventBus.doubtItem?.isFromExamScreen == true
                        // The toast appears only when isReset is exactly false; a null isReset
                        // shows nothing but still refreshes.
                        if (doubtsEventBus.isReset == false)
                            ToastUtils.showToast(requireContext(),requireContext().getString(StringUtil.stringSwitcher(ResR.string.added_to_my_doubt, isFromExamScreen)))
                        viewModel.refreshItem(doubtsEventBus.doubtItem)
                    }

                    "upvote_doubt" -> viewModel.addItem(doubtsEventBus.doubtItem)

                    "downVote_doubt" -> viewModel.addItem(doubtsEventBus.doubtItem)

                    "remove_from_my_doubts" -> viewModel.updateDoubtItem(doubtsEventBus.doubtItem)
                }
            } else if (bundle?.pageType == "all_doubts_page") {

                when (doubtsEventBus.key) {

                    "add_to_my_doubts" -> {
                        val isFromExamScreen = doubtsEventBus.doubtItem?.isFromExamScreen == true
                        if (doubtsEventBus.isReset == false)
                            ToastUtils.showToast(requireContext(),requireContext().getString(StringUtil.stringSwitcher(ResR.string.added_to_my_doubt,isFromExamScreen)))

                        viewModel.addItem(doubtsEventBus.doubtItem)
                    }

                    "upvote_doubt" -> viewModel.addItem(doubtsEventBus.doubtItem)

                    "downVote_doubt" -> viewModel.addItem(doubtsEventBus.doubtItem)

                    "remove_from_my_doubts" -> viewModel.addItem(doubtsEventBus.doubtItem)
                }
            }
        }

        when {
            // This when runs for every event, whatever the type and page checks above decided.
            doubtsEventBus.key == "upvote_doubt" ||
                    doubtsEventBus.key == "downVote_doubt" ->
                viewModel.addItem(doubtsEventBus.doubtItem)

            doubtsEventBus.key == "post_answer" ||
                    doubtsEventBus.key == "post_comment" ||
                    doubtsEventBus.key == "post_doubt" -> {

                // Posting an answer, comment or doubt refetches the list. For an answer, the event
                // is then also passed to the view model.
                fetchDoubts()

                if (doubtsEventBus.key == "post_answer") {
                    viewModel.onDoubtsEvent(doubtsEventBus)
                }
            }

            // Leaving doubt posting refetches only on the my-doubts page.
            doubtsEventBus.key == "exit_doubt_posting" &&
                    bundle?.pageType == "my_doubts_page" ->
                fetchDoubts()
        }
    }

    fun onEventMainThread(subjectFilterEventBus: SubjectFilterEvent) {
        if (!subjectFilterEnabled) return

        when (subjectFilterEventBus.key) {

            "open_filter" -> {
                // The sheet opens only for non-global entities.
                if (bundle?.entityType != "global") {
                    showSubjectFilterSheet()
                }
            }

            "apply_filter" -> {
                // The event value is cast without a check, so any value that is not a
                // SubjectFilter throws here.
                onSubjectFilterApplied(subjectFilterEventBus.value as SubjectFilter)
            }
        }
    }


    fun onEventMainThread(event: DeleteEvent) {

        // Deleted and reported doubts both trigger a refetch of that single doubt, and only when
        // both the event's id and this fragment's bundle exist.
        if (event.key == "delete_doubt") {

            event.bundle?.doubtId?.let { doubtId ->
                bundle?.let { viewModel.fetchDoubtById(doubtId, it.pageType) }
            }

        } else if (event.key == "doubt_reported") {
            event.bundle?.doubtId?.let { doubtId ->
                bundle?.let { viewModel.fetchDoubtById(doubtId, it.pageType) }
            }
        } else if (event.key == "doubt_user_blocked") {
            // Only doubt items are handled. The !! below throws if doubtId is null.
            if (event.bundle?.type != "doubt") return

            // With no bundle, the return inside the argument list leaves before the call is made
            // and before the full refetch below.
            viewModel.fetchDoubtById(
                event.bundle?.doubtId!!,
                bundle?.pageType ?: return
            )

            // Unlike delete and report, a blocked user also refetches the whole list.
            fetchDoubts()
        }
    }

    fun onEventMainThread(doubtFilterEventBus: DoubtFilterEvent) {

        // Filter events are ignored on every page except the all-doubts page.
        if (bundle?.pageType == "all_doubts_page") {
            when (doubtFilterEventBus.key) {
                "on_filter_applied" -> {
                    // Applying a filter reloads the subject chips, refetches from the top and logs
                    // the subject tags.
                    filterViewModel.loadSubjects("subject")
                    refreshDoubts()
                    trackFilterEvent(doubtFilterEventBus.subjectTags)
                }

                "on_clear_filter_clicked" -> {
                    // Clearing only reloads subjects and search options; no list refetch starts
                    // here.
                    filterViewModel.loadAllSubjects()
                    filterViewModel.loadSearchOptions()
                }
            }
        }
    }

    /* -------------------- UTIL -------------------- */

    private fun onChipChecked(
        chip: Chip,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            // The tag is the DoubtSubjectItem set in chipOF, so only chips built there may use
            // this listener.
            val subjectItem = chip.tag as DoubtSubjectItem
            filterViewModel.onSubjectSelected(subjectItem)
            // Analytics are logged only when a subject is checked, not when it is unchecked.
            trackFilterApplied()
        } else {
            val subjectItem = chip.tag as DoubtSubjectItem
            filterViewModel.onSubjectDeselected(subjectItem)

        }
        // Both checking and unchecking reapply the filters and refetch from the top. The filters
        // are stored on the IO thread (Room refuses the main thread) before the refetch reads them.
        viewLifecycleOwner.lifecycleScope.launch { withContext(Dispatchers.IO) { filterViewModel.saveSelectedItems() }; refreshDoubts() }
    }

    /**
     * Public entry for the retry button. It reloads with the current filters and leaves the scroll
     * position as it is.
     */
    fun retryFetch() {
        fetchDoubts()
    }

    /**
     * Nothing is fetched while bundle is null.
     */
    private fun fetchDoubts() {
        bundle?.let {
            viewModel.startFetch(
                it.entityType,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.type,
                getSelectedChipValue()
            )
        }

    }

    private fun trackFilterApplied() {
        val attributes = ContentTextEventAttributes()

        // The user id is sent as the source name, and the bundle's type string as the source
        // screen whenever a page type is set.
        attributes.sourceName = AppPreferences.getUserId()

        if(bundle?.pageType != null){
            attributes.sourceScreen = bundle?.type.toString()
        }

        val classSummaryDao = AppDatabase.getInstance().classSummaryDao
        // Counts the stored subjects plus one, which includes the subject just selected. For
        // example, 2 stored subjects give "3". Read on the IO thread (Room refuses the main thread).
        viewLifecycleOwner.lifecycleScope.launch {
        attributes.buttonText = withContext(Dispatchers.IO) { (classSummaryDao.getDoubtSubjects().size + 1).toString() }

        Analytics.trackEvent(ContentTextEvent(attributes),context)
        }
    }

    /**
     * Unlike trackFilterApplied, the count sent here is the stored subjects with no extra one
     * added.
     */
    private fun trackFilterEvent(subjectTags: String) {
        val attributes = ContentTextEventAttributes()

        attributes.sourceName = AppPreferences.getUserId()

        if(bundle?.pageType != null){
            attributes.sourceScreen = bundle?.type.toString()
        }

        val classSummaryDao: DoubtSubjectDao? = AppDatabase.getInstance().classSummaryDao
        // The !! throws if the DAO is null. Read on the IO thread (Room refuses the main thread).
        viewLifecycleOwner.lifecycleScope.launch {
        attributes.buttonText = withContext(Dispatchers.IO) { classSummaryDao?.getDoubtSubjects()!!.size.toString() }

        Analytics.trackEvent(ContentTextEvent(attributes),context)
        }
    }

    private fun onSubjectFilterApplied(subjectFilter: SubjectFilter) {

        // The id is stored before fetching, so this fetch and all later ones, and the next opening
        // of the sheet, use it.
        selectedSubjectId = subjectFilter.id
        layoutManager.scrollToPosition(0)
        bundle?.let {
            viewModel.startFetch(
                it.entityType,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.type,
                getSelectedChipValue()
            )
        }
    }

    fun setAppreciationDialog(dialog: AppreciationDialog?) {
        appreciationDialog = dialog
    }

    fun setSubjectFilterEnabled(enabled: Boolean) {
        subjectFilterEnabled = enabled
    }

    /**
     * Shows the dialog at most once per true value of the show-similar flag, and never while a
     * dialog with the same tag is already attached.
     */
    fun maybeShowAppreciation(isDoubtSimilar: Boolean, pageType: String) {

        // A detached fragment has no usable child fragment manager, so it returns early.
        if (!isAdded)
            return

        val existingDialog = childFragmentManager.findFragmentByTag("AppreciationScreenDialogFragment")

        if (shouldShowAppreciation && existingDialog == null) {
            // Reset flag so it doesn't repeat next time
            shouldShowAppreciation = false

            // A dialog is built only when the selected doubt has a user name. With a name but no
            // tag id, the stored dialog is set to null, so nothing is shown.
            val name = doubtItemType.user?.name
            if (name != null) {
                val tagId = doubtItemType.dorlaVia?.id
                setAppreciationDialog(
                    if (tagId != null)
                        AppreciationDialog.newInstance(
                            name,
                            tagId,
                            isDoubtSimilar,
                            selectedSubjectId,
                            bundle?.productId,
                            doubtItemType.subjectId,
                            pageType = pageType
                        )
                    else null
                )
            }

            // The tag used here is the one looked up at the start of the method, which is what
            // blocks a second copy.
            appreciationDialog?.show(childFragmentManager, "AppreciationScreenDialogFragment")
        }
    }
}
