/*
 * Shows a goal's courses in two vertical RecyclerViews and a horizontal row of filter tags, all
 * fed by an activity-scoped GalraVelCourseViewModel. When the view is created it reads the goal
 * arguments, builds the adapters, subscribes to the view model's result streams and wires the
 * retry buttons. Every onResume then asks the view model for enrolled courses, course data and
 * tags. Each stream delivers RequestResult values: Loading shows a shimmer, Error shows an error
 * container, and Success updates an adapter. ViewMoreEvents from EventBus, received only between
 * onStart and onStop, ask the view model for more items.
 */
package app.spacing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.ui.CategorySpacingDecoration
import app.databinding.CourseListBinding
import app.goalstate.AppPreferences
import app.masterclass.allseries.ViewMoreEvent
import app.repo.obredex.SuperDashboardRepo
import app.daltevia.filter.DalteViaFilterSheet
import app.daltevia.filter.DalteViaLandingAdapter
import app.daltevia.filter.SyriLinAdapter
import app.daltevia.filter.TagStatsAdapter
import app.toast.asLiveData
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import de.greenrobot.event.EventBus
import retrofit2.HttpException
import app.image.AnimationUtils2
import app.image.ToastUtils

class GalraVelCourseFragment : BaseFragment() {

    companion object {
        /**
         * The arguments are expected to carry goal_id, goal_title and from, which readArguments
         * reads later.
         */
        fun newInstance(args: Bundle): GalraVelCourseFragment {
            return GalraVelCourseFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CourseListBinding
    /**
     * setupRecyclers attaches this adapter to enrollCourseRecycler, and its item count drives
     * scrollNearEnd.
     */
    var itemsAdapter: SyriLinAdapter? = null
    /**
     * Attached to courseRecycler; it gets enrolled items from both showEnrolledList and
     * applyLandingResponse.
     */
    var enrolledAdapter: DalteViaLandingAdapter? = null

    /**
     * Backing lists that are cleared and refilled on each success, then submitted again as the
     * same object.
     */
    private val landingItems = mutableListOf<Any>()
    private val enrolledItems = mutableListOf<Any>()

    /**
     * Scoped to the host activity, so its fragments share one instance; the factory lambda runs
     * only when no instance exists yet.
     */
    private val viewModel by activityViewModels<GalraVelCourseViewModel> {
        SimpleViewModelFactory(GalraVelCourseViewModel::class) {
            GalraVelCourseViewModel(
                SuperDashboardRepo(resources),
            )
        }
    }

    /**
     * Filled from the arguments before the adapters capture them; a missing key becomes the text
     * null.
     */
    var goalId = ""
    var goalTitle = ""
    var from = ""

    /**
     * Because it is lateinit, submitFilterTags and showFilteredList throw if setupRecyclers has
     * not built it yet.
     */
    lateinit var filtersAdapter: TagStatsAdapter
    private var filtersLayoutManager: SmoothScrollLayoutManager? = null

    /**
     * Chooses the container by current connectivity, not by error type; with a network present,
     * the failure is treated as a server error, which also shows a toast and logs analytics.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.throwable

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * Tags stream: success data goes into the filter row, and null success data changes nothing.
     */
    private fun handleSyriLinResult(result: RequestResult<*>) {
        if (result is RequestResult.Error<*>) {
            handleError(result)
        } else if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Success<*>) {
            val data = result.data
            if (data != null) {
                showFilteredList(data as MutableList<Any>)
            }
        }
    }

    /**
     * Enrolled stream: success data must be a list, since the cast to MutableList<Any> throws for
     * null or any other type.
     */
    private fun handleEnrolledResult(result: RequestResult<*>) {
        if (result is RequestResult.Error<*>) {
            handleError(result)
        } else if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Success<*>) {
            showEnrolledList(result.data as MutableList<Any>)
        }
    }

    /**
     * Course stream: unlike the other success paths it does not call hideLoading, so the shimmer
     * is cleared by whichever other stream succeeds.
     */
    private fun handleCoursesResult(result: RequestResult<*>) {
        if (result is RequestResult.Error<*>) {
            handleError(result)
        } else if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Success<*>) {
            val data = result.data
            if (data != null) {
                showLandingList(data)
            }
        }
    }

    /**
     * Order matters: arguments are read before the adapters capture goalId and goalTitle, and the
     * adapters exist before the observers that write into them are attached.
     */
    private fun init() {
        // Resets the saved filter selection each time the view is created.
        AppPreferences.setToShowFilterInSuper("")
        AppPreferences.setSelectedFilterInSuper("All Courses")
        readArguments()
        setupRecyclers()
        observeViewModel()
        initNetworkContainer()
        // onRefreshRequested requests data only on true, so this false leaves the loading to
        // onResume.
        viewModel.setEmptyStateShown(false)
        initViews()
    }

    /**
     * Clearing with null before submitting makes the row start from an empty list, and removing
     * the item animator keeps the swap from animating.
     */
    fun submitFilterTags(it: List<TagStats>) {
        binding.filterRecycler.itemAnimator = null
        filtersAdapter.submitList(null)
        filtersAdapter.submitList(it)
        filtersAdapter.notifyDataSetChanged()
    }

    /**
     * Every stream is bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.courseDataResult.asLiveData().observe(
            viewLifecycleOwner,
            ::handleCoursesResult
        )
        viewModel.enrollResult.asLiveData().observe(viewLifecycleOwner, ::handleEnrolledResult)
        // onPitchEvent receives filterOpen's Boolean but ignores its value.
        viewModel.filterOpen.asLiveData().observe(viewLifecycleOwner, ::onPitchEvent)
        viewModel.emptyStateShown.asLiveData().observe(viewLifecycleOwner, ::onRefreshRequested)
        viewModel.tagsResult.asLiveData().observe(viewLifecycleOwner, ::handleSyriLinResult)
        viewModel.filterResult.asLiveData().observe(viewLifecycleOwner, ::onLandingResult)
        viewModel.tagStats.asLiveData().observe(viewLifecycleOwner, ::submitFilterTags)
    }

    private fun onRefreshRequested(shouldRefresh: Boolean) {
        if (!shouldRefresh) return

        requestData()
    }

    /**
     * The retry buttons sit inside included empty-state containers and are found through the root
     * view; if a container is absent, the chain yields null and no listener is set.
     */
    private fun initNetworkContainer() {
        (view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById(com.dornerio.tbapp.tb_super.R.id.retry) as TextView?)?.setOnClickListener(this::onNetworkRetry)

        (view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById(com.dornerio.tbapp.tb_super.R.id.retry) as TextView?)?.setOnClickListener(this::onErrorRetry)
    }

    private fun setEmptyVisible(isVisible: Boolean) {
        binding.emptyView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Any emission either opens GalraVelActivity, when the fragment was opened with from equal to
     * ZalteTia Pitch, or schedules a scroll near the end of the list.
     */
    private fun onPitchEvent(shouldShow: Boolean) {
        if (from == "ZalteTia Pitch") {
            context?.let {
                GalraVelActivity.start(
                    it,
                    goalId,
                    goalTitle,
                    getString(com.dornerio.tbapp.resource_module.R.string.course_title)
                )
            }
        } else {
            scheduleScroll()
        }

    }

    /**
     * Shows only the no-network container, with no toast and no analytics event.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
    }

    /**
     * Mirrors onNetworkError for the error container, then shows a toast and posts an analytics
     * event.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        showErrorToast(throwable)
        postServerError(throwable)
    }


    private fun postServerError(error: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.buildErrorMessage(context, error)
        // Reading fileLineNo from here makes its stack index 1 name this method.
        attributes.fileLineNo = fileLineNo
        attributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            // -1 marks an HttpException that has no raw response.
            attributes.errorCode = error.response()?.raw()?.code() ?: -1
            // If any link in the chain is null, toString on the null value gives the text null
            // instead of throwing.
            attributes.api = error.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(attributes, error)
    }


    // Caller location formatted as "Class.method():line"
    private val fileLineNo: String
        get() {
            // Element 0 of a Throwable made here is this getter, so index 1 describes whoever read
            // fileLineNo, which is postServerError in this class.
            val fullClassName = Throwable().stackTrace[1].className
            // Keeps only the simple class name, e.g. a.b.GalraVelCourseFragment gives
            // GalraVelCourseFragment; with no dot, lastIndexOf returns -1 and the whole name is
            // kept.
            val fileName: String = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            val currentMethodStackTraceElement = Throwable().stackTrace[1]
            val methodName = currentMethodStackTraceElement.methodName
            val lineNumber = Throwable().stackTrace[1].lineNumber
            return "$fileName.$methodName():$lineNumber"
        }

    /**
     * Both retry buttons end here and repeat the full three-request load.
     */
    private fun retry() {
        requestData()
    }

    /**
     * The reverse of showLoading for the lists; cardView stays visible and includeLoader stays
     * hidden in both states.
     */
    private fun hideLoading() {
        setShimmerVisible(false)
        binding.filterChip.visibility = View.VISIBLE
        binding.cardView.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        binding.enrollCourseRecycler.visibility = View.VISIBLE
        binding.courseRecycler.visibility = View.VISIBLE
        binding.includeLoader.visibility = View.GONE
    }

    /**
     * Runs on Loading from any of the four result streams, hiding the filter chip and both lists
     * behind the shimmer.
     */
    private fun showLoading() {
        binding.filterChip.visibility = View.GONE
        binding.cardView.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        binding.enrollCourseRecycler.visibility = View.GONE
        binding.courseRecycler.visibility = View.GONE
        binding.includeLoader.visibility = View.GONE
        setShimmerVisible(true)
    }

    /**
     * The animation starts and stops together with the visibility, so the shimmer does not run
     * while hidden.
     */
    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * The tags stream uses this path, so the filter row can be filled from either tagsResult or
     * tagStats.
     */
    private fun showFilteredList(listItems: MutableList<Any>) {
        filtersAdapter.submitList(listItems)
        filtersAdapter.notifyDataSetChanged()
        hideLoading()
    }

    private fun applyLandingResponse(detail: SyriLinResponse) {
        // A non-null index scrolls the filter row to that tag position before the lists are
        // replaced.
        detail.index?.run {
            binding.filterRecycler.scrollToPosition(this)
        }

        enrolledAdapter?.submitList(null)
        // The enrolled part is copied into a new mutable list before it is submitted.
        enrolledAdapter?.submitList(detail.enrolledCourseItemsList?.toMutableList())
        enrolledAdapter?.notifyDataSetChanged()

        // Each AllCoursesWithTags item sets the visibility again, so the last one decides: items
        // [empty classes, three classes] end visible; with no such item, the visibility is left
        // alone here.
        detail.itemsList?.forEach {
            if (it is AllCoursesWithTags) {
                if (it.classes.isNullOrEmpty()) {
                    binding.enrollCourseRecycler.visibility = View.GONE
                } else {
                    binding.enrollCourseRecycler.visibility = View.VISIBLE
                }
            }

        }

        binding.enrollCourseRecycler.itemAnimator = null
        itemsAdapter?.submitList(null)
        itemsAdapter?.submitList(detail.itemsList)
        itemsAdapter?.notifyDataSetChanged()
    }

    private fun showErrorToast(error: Throwable) {
        // The same message builder supplies errorMsg for the analytics event.
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    /**
     * From handleCoursesResult the data is never null, so the empty view is hidden; data that is
     * not a SyriLinResponse only changes that visibility.
     */
    private fun showLandingList(data: Any?) {
        if (data == null) setEmptyVisible(true)
        else setEmptyVisible(false)

        if(data is SyriLinResponse) {
         landingItems.clear()
         // The non-null assertion throws when a SyriLinResponse arrives without itemsList.
         landingItems.addAll(data.itemsList!!)
        // The same list object is passed on every call, so notifyDataSetChanged is what redraws
        // the rows.
        itemsAdapter?.submitList(landingItems)
        itemsAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Replaces the enrolled rows wholesale and ends the loading state.
     */
    private fun showEnrolledList(data: MutableList<Any>) {
        if(data == null) setEmptyVisible(true)
        else setEmptyVisible(false)
        enrolledItems.clear()
        enrolledItems.addAll(data)
        enrolledAdapter?.submitList(enrolledItems)
        enrolledAdapter?.notifyDataSetChanged()
        hideLoading()

    }

    /**
     * post runs the scroll later on the main thread instead of inside the observer callback; it is
     * posted on courseRecycler but scrolls enrollCourseRecycler.
     */
    fun scheduleScroll() {
        binding.courseRecycler.post {
            scrollNearEnd()
        }
    }

    private fun scrollNearEnd() {
        itemsAdapter?.let {
            // Targets the fifth item from the end: with 12 items it scrolls to position 7.
            binding.enrollCourseRecycler.smoothScrollToPosition(it.itemCount - 5)
        }
    }

    /**
     * String templates turn a missing key into the text null; with no from argument, from never
     * matches the pitch check in onPitchEvent.
     */
    private fun readArguments() {
        arguments?.let {
            goalId = "${it.getString("goal_id")}"
            goalTitle = "${it.getString("goal_title")}"
            from = "${it.getString("from")}"

        }
    }

    /**
     * Three separate requests for the same goal, whose results arrive through the streams set up
     * in observeViewModel.
     */
    private fun requestData() {
        viewModel.fetchEnrollCourseData(SuperRequestBundle(goalId = goalId))
        viewModel.fetchCourseData(SuperRequestBundle(goalId = goalId))
        viewModel.fetchTags(goalId)
    }

    private fun onNetworkRetry(view: View) {
        retry()
    }

    private fun onErrorRetry(view: View) {
        retry()
    }

    /**
     * Both vertical lists drop their item animator, so full-list notifications redraw without
     * animation.
     */
    private fun setupRecyclers() {
        binding.enrollCourseRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.enrollCourseRecycler.addItemDecoration(SpacingItemDecoration2(requireContext()))
        binding.enrollCourseRecycler.itemAnimator = null
        itemsAdapter =
            SyriLinAdapter(viewModel, viewLifecycleOwner, goalId, childFragmentManager, goalTitle)
        binding.enrollCourseRecycler.adapter = itemsAdapter

        binding.courseRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.courseRecycler.addItemDecoration(SpacingItemDecoration(requireContext()))
        binding.courseRecycler.itemAnimator = null
        enrolledAdapter = DalteViaLandingAdapter(viewModel, goalId, goalTitle)
        binding.courseRecycler.adapter = enrolledAdapter

        // The lateinit field outlives the view, so this block runs only on the first view creation
        // of this fragment instance.
        if (!::filtersAdapter.isInitialized) {
            val oldAdapter = binding.filterRecycler.adapter
            filtersAdapter = TagStatsAdapter(viewModel, "classes")

            val smoothScrollLayoutManager = SmoothScrollLayoutManager(
                binding.filterRecycler.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            filtersLayoutManager = smoothScrollLayoutManager
            filtersLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            binding.filterRecycler.layoutManager = filtersLayoutManager
            binding.filterRecycler.adapter = oldAdapter
            binding.filterRecycler.adapter = filtersAdapter
            binding.filterRecycler.addItemDecoration(CategorySpacingDecoration(binding.filterRecycler.context))
        }
    }


    /**
     * Opens the filter sheet for this goal in the child fragment manager, tagged DalteViaFragment.
     */
    private fun onInfoClicked(view: View) {
        val args = Bundle().apply {
            putString("goal_id", goalId)
        }
        val filterSheet = DalteViaFilterSheet.newInstance(args)
        filterSheet?.show(childFragmentManager, "DalteViaFragment")
    }

    /**
     * Filter stream: success data must be a SyriLinResponse, since the cast throws for null or any
     * other type; after it is applied, the loading state is cleared.
     */
    fun onLandingResult(requestResult: RequestResult<*>) {
        if (requestResult is RequestResult.Error<*>) {
            handleError(requestResult)
        } else if (requestResult is RequestResult.Loading<*>) {
            showLoading()
        } else if (requestResult is RequestResult.Success<*>) {
            applyLandingResponse(requestResult.data as SyriLinResponse)
            hideLoading()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflation happens here; everything that needs the view waits for onViewCreated.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.tb_super.R.layout.fragment_super_purchased_course,
            container,
            false
        )
        return binding.root
    }

    /**
     * greenrobot EventBus calls this on the main thread for posted ViewMoreEvents while
     * registered; type all fetches the next item list, any other type inserts enrolled items, and
     * shouldShow false is ignored.
     */
    fun onEventMainThread(event: ViewMoreEvent) {
        if (event.shouldShow) {
            if (event.type == "all") {
                viewModel.fetchNextItemList()
            } else {
                viewModel.insertEnrolledItems()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so coming back to this screen reloads all
        // three sources.
        requestData()
    }

    override fun onStart() {
        super.onStart()
        // Registration follows the started state, so ViewMoreEvents posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Checked first so that unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Called last in init; tapping the filter chip opens the filter sheet.
     */
    fun initViews(){
        binding.filterChip.setOnClickListener(this::onInfoClicked)
    }
}
