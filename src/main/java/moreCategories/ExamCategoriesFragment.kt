/*
 * Shows the exams of one super group: a vertical list of targets, a second list of categories
 * above it, a search box, and loading, no-network and server-error states. onViewCreated calls
 * init, which reads the "pageBundle" argument into clickedEvent, sets up search and the back
 * button, creates both view models, registers observers, builds the layout managers and starts
 * loading. Each RequestResult from CategoryViewModel is routed by type: Loading shows a shimmer,
 * Success fills one of the two lists, and Error shows an error container. Search filters the
 * cached ExamSelectionResponse locally. The binding must exist before init, and clickedEvent must
 * be read before the gradient, the hint and the loads use it.
 */
package moreCategories

import analytics.attributes.AnalyticsEventBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.binding.vars.DebouncingQueryTextListener
import app.goalstate.AppPreferences
import app.onboarding.ExamCategoryPageBinding
import app.onboarding2.OnboardingSharedViewModel
import app.toast.ImageLoader
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ScreenViewEvent2
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.exam.examSelection.ExamSelectionResponse
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R as OnboardingR
import com.dornerio.tbapp.ui.R
import retrofit2.HttpException
import messages.MessageHelper
import app.items.MessageItem
import app.onboarding.models.SectionHeaderItem
import app.image.AnimationUtils2
import app.image.KeyboardUtils2

class ExamCategoriesFragment : BaseFragment() {
    private lateinit var viewModel: CategoryViewModel
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel
    private lateinit var adapter: ExamCategoryAdapter
    private lateinit var horizontalAdapter: HorizontalCategoryAdapter
    private lateinit var horizontalLinearLayoutManager: LinearLayoutManager
    /**
     * Set from the arguments in readArguments. It supplies the super group ID, name, type and
     * gradient color, and updateSuperGroupInfo later adds the title, logo and description to it.
     * While it is null, loading does nothing.
     */
    var clickedEvent: OnboardingCategoryClickedEvent? = null
    /**
     * Holds the last list passed to submitItems, even when no adapter existed yet to receive it.
     */
    private lateinit var items: List<Any>
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var binding: ExamCategoryPageBinding
    private var searchActive = false
    /**
     * Cached from the latest exam-selection success. showAllExamItems and filterTargets check
     * isInitialized first, so searching before the first load finds nothing instead of throwing.
     */
    private lateinit var examSelectionResponse: ExamSelectionResponse
    private var responseItems: ArrayList<Any>? = null
    /**
     * Starts as an instance that is never shown, so handleCategorySelected can read isVisible
     * before any sheet has opened. It is replaced each time "more_categories" is clicked.
     */
    private var categoryBottomSheet = MoreCategoriesFragment()
    /**
     * Holds the latest non-empty query. It is set before showSearchResults runs, so
     * sendSearchAnalytics reports the current term and not the previous one.
     */
    private var searchQuery: String = ""

    /**
     * The back arrow pops the activity's back stack. When the fragment is detached, activity is
     * null and the tap does nothing.
     */
    fun initClickListeners() {
        binding.backArrowView.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setupEmptyState() {
    }

    /**
     * Runs on every horizontal success and builds a new adapter that is given the view model so
     * item clicks can reach it. It reuses the layout manager created in initRV, which must already
     * have run or the lateinit read throws.
     */
    private fun setupHorizontalList() {
        val context = requireContext()
        horizontalAdapter = HorizontalCategoryAdapter(context, viewModel)
        binding.categoryRecyclerView.adapter = horizontalAdapter

        binding.categoryRecyclerView.layoutManager = horizontalLinearLayoutManager
        binding.categoryRecyclerView.adapter = horizontalAdapter
    }





    /**
     * initRV must run before loadSuperGroupData, because the success handlers use the layout
     * managers it creates.
     */
    private fun initViews() {
        initRV()
        applyTopBarGradient()
        loadSuperGroupData()
    }

    /**
     * The shared model is scoped to the activity, so its examCount is seen by other screens in the
     * same activity. CategoryViewModel is scoped to this fragment. ViewModelProvider calls each
     * factory lambda only when no instance is stored yet.
     */
    private fun initViewModel() {
        onboardingSharedViewModel = ViewModelProvider(requireActivity(), SimpleViewModelFactory(OnboardingSharedViewModel::class) {
            OnboardingSharedViewModel(resources)
        }).get(OnboardingSharedViewModel::class.java)
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(CategoryViewModel::class) {
            CategoryViewModel(resources)
        }).get(CategoryViewModel::class.java)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     * categorySelected feeds categoryItemClicked, which comes back through its observer into
     * handleCategoryItemClick.
     */
    private fun initViewModelObservers() {
        viewModel.examSelectionResult.observe(viewLifecycleOwner) { result ->
            dispatchExamSelectionResult(result)
        }

        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            dispatchSearchResult(result)
        }

        onboardingSharedViewModel.examCount.observe(viewLifecycleOwner) { index ->
            updateAdapterItem(index)
        }

        viewModel.horizontalResult.observe(viewLifecycleOwner) { result ->
            dispatchHorizontalResult(result)
        }

        viewModel.categoryItemClicked.observe(viewLifecycleOwner) { categoryItem ->
            handleCategoryItemClick(categoryItem)
        }


        viewModel.categorySelected.observe(viewLifecycleOwner) { categoryItem ->
            handleCategorySelected(categoryItem)
        }
    }

    /**
     * Both containers contain a child with the same retry id, and each is wired to retry. Missing
     * views are skipped through the safe calls.
     */
    private fun initNetworkContainer() {
        val clNoNetworkError = view?.findViewById<View>(R.id.empty_state_no_network_container)
        clNoNetworkError?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }

        val clApiError = view?.findViewById<View>(R.id.empty_state_error_container)
        clApiError?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }
    }

    private fun dispatchExamSelectionResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showExamSelectionLoading()
            is RequestResult.Success -> handleExamSelectionSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Search results use the same bottom loading state as exam selection, and on success they
     * replace the vertical list.
     */
    private fun dispatchSearchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showExamSelectionLoading()
            is RequestResult.Success -> handleSearchSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Horizontal results drive the top shimmer and the category list instead of the target list.
     */
    private fun dispatchHorizontalResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showHorizontalLoading()
            is RequestResult.Success -> handleHorizontalSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun showExamSelectionLoading() {
        showLoadingState(false)
    }

    /**
     * Casts the payload, so any other data type throws ClassCastException. A new adapter is
     * created on every success, and the response is kept for later searches and for restoring the
     * list.
     */
    private fun handleExamSelectionSuccess(result: RequestResult.Success<*>) {
        val data = result.data as ExamSelectionResponse
        examSelectionResponse = data
        responseItems = data.items
        initAdapter()
        showList(false)
        submitItems(responseItems!!)
    }

    private fun showHorizontalLoading() {
        showLoadingState(true)
    }

    /**
     * Submits straight to the new adapter without updating items, so items still holds the
     * previous list.
     */
    private fun handleSearchSuccess(result: RequestResult.Success<*>) {
        val data = result.data as ArrayList<Any>
        initAdapter()
        showList(false)
        adapter.submitList(data)
    }

    /**
     * After the categories are shown, the super group is read from the view model to refresh the
     * header.
     */
    private fun handleHorizontalSuccess(result: RequestResult.Success<*>) {
        val cat = result.data as List<Any>
        setupHorizontalList()
        showList(true)
        horizontalAdapter.submitList(cat)
        updateSuperGroupInfo()
    }

    /**
     * Shows the progress container, hides both error containers, then swaps one list for its
     * shimmer and leaves the other untouched. For example, true hides categoryRecyclerView and
     * starts loadingShimmer.
     */
    private fun showLoadingState(isHorizontal: Boolean) {
        val container = view?.findViewById<View>(R.id.progress_bar_container)
        container?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        if (isHorizontal) {
            setTopShimmer(true)
            binding.categoryRecyclerView.visibility = View.GONE
        } else {
            setBottomShimmer(true)
            binding.targetRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Stops both shimmers, whichever request failed. The error screen is chosen by current
     * connectivity, not by the exception: any failure while offline shows the no-network state.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val ex = result.throwable
        setTopShimmer(false)
        setBottomShimmer(false)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(ex)
        } else {
            onNetworkError(ex)
        }
    }

    /**
     * examCount can emit before the first exam load has created an adapter, so such updates are
     * dropped. Any value other than -2 and -1 is treated as a row position; 3 redraws row 3 only.
     */
    private fun updateAdapterItem(index: Int) {
        if (!::adapter.isInitialized) return
        val popularAdapter = adapter
        // -2 refreshes the whole list, -1 means nothing changed
        when (index) {
            -2 -> popularAdapter.notifyDataSetChanged()
            -1 -> return
            else -> popularAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Leaves clickedEvent unchanged when there is no bundle or no "pageBundle" entry.
     */
    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            val eventData: OnboardingCategoryClickedEvent? = bundle.getParcelable("pageBundle")
            if (eventData != null) {
                clickedEvent = eventData
            }
        }
    }

    /**
     * The counterpart of showLoadingState: it hides progress and errors, stops one shimmer and
     * shows the matching list.
     */
    private fun showList(isHorizontal: Boolean) {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        if (isHorizontal) {
            setTopShimmer(false)
            binding.categoryRecyclerView.visibility = View.VISIBLE
        } else {
            setBottomShimmer(false)
            binding.targetRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Only shows the category list again and never hides it. It is used when the search is
     * cleared, since a non-empty query hides that list.
     */
    private fun showHorizontalIfNotEmpty() {
        val categoryItems = viewModel.getCategoryData().mainCategory
        if (categoryItems.size > 0) {
            binding.categoryRecyclerView.visibility = View.VISIBLE
        }
    }





    /**
     * Copies only non-null properties, so values that came with the arguments stay when the super
     * group lacks them. The header is rebound either way.
     */
    private fun updateSuperGroupInfo() {
        val superGroup = viewModel.getSuperGroupCategory()
        superGroup?.properties?.title?.let { clickedEvent?.superGroupName = it }
        superGroup?.properties?.logo?.let { clickedEvent?.superGroupLogo = it }
        superGroup?.properties?.description?.let { clickedEvent?.superGroupSubtitle = it }
        bindSuperGroupHeader()
    }

    /**
     * The root background must be a LayerDrawable with a GradientDrawable at layer 0, or the casts
     * throw. The start color depends on whether the theme is 1. The end color comes from
     * clickedEvent.startColor, which Color.parseColor must be able to parse.
     */
    private fun applyTopBarGradient() {
        val layerDrawable = binding.rootLayout.background as LayerDrawable
        val gradientDrawable = layerDrawable.getDrawable(0) as GradientDrawable

        val colorStart = if (AppPreferences.getTheme() == 1) {
            Color.parseColor("#60070809")
        } else {
            Color.parseColor("#60e1e6f0")
        }

        val colorEnd = Color.parseColor(clickedEvent?.startColor)

        gradientDrawable.colors = intArrayOf(colorStart, colorEnd)
    }

    /**
     * Finds the SearchView's inner EditText through the appcompat search_src_text id. The text
     * turns black only when the theme is 0, and the hint names skills only for TYPE_SKILL.
     */
    private fun setupSearchHint() {
        val magId = androidx.appcompat.R.id.search_src_text
        val magImage = binding.searchView.findViewById<EditText>(magId)
        if (AppPreferences.getTheme() == 0)
            magImage.setTextColor(resources.getColor(OnboardingR.color.black))
        magImage.setHintTextColor(resources.getColor(OnboardingR.color.blue_grey))
        if(clickedEvent?.type == OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL)
            magImage.hint = getString(OnboardingR.string.search_skills)
        else
            magImage.hint = getString(OnboardingR.string.search_target_exams)


    }

    /**
     * The debouncing listener is tied to the fragment lifecycle. A null query is ignored, an empty
     * one restores the full list, and a non-empty one hides the categories and runs the local
     * search.
     */
    private fun setupSearchListener() {
        val lifecycle = lifecycle
        binding.searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(lifecycle) { newText ->
                newText?.let {
                    if (it.isEmpty()) {
                        showAllExamItems()
                    } else {
                        binding.categoryRecyclerView.visibility = View.GONE
                        searchActive = true
                        searchQuery =  it
                        showSearchResults(it)
                    }
                }
            }
        )
    }

    /**
     * Rebuilds the list into a new ArrayList from the cached items, which is empty if nothing has
     * loaded yet. It then asks the view model to refresh the exams.
     */
    private fun showAllExamItems() {
        showHorizontalIfNotEmpty()
        val baseItems = ArrayList<Any>().apply {
            if (::examSelectionResponse.isInitialized) {
                addAll(examSelectionResponse.items)
            }
        }
        submitItems(baseItems)
        viewModel.refreshExams()
    }

    /**
     * buildSearchResults always adds exactly one header, so size 1 means no target matched. For
     * example, two matches give [header, t1, t2] with size 3, while none gives [header] plus the
     * message. Submitting an empty list first makes the adapter treat the results as entirely new.
     */
    private fun showSearchResults(query: String) {
        sendSearchAnalytics()
        var results = buildSearchItems(query)
        // Only the section header is present
        if (results.size == 1) {
            results.add(MessageItem("No Exam Found"))
        }
        val combined = ArrayList<Any>()
        combined.addAll(results)
        submitItems(ArrayList())
        submitItems(results)
    }

    private fun buildSearchItems(query: String): ArrayList<Any> {
        return ArrayList<Any>().apply {
            addAll(buildSearchResults(query))
        }
    }

    /**
     * The label joins the super group name with the type. For example, "Banking" with TYPE_STATE
     * gives "Banking - State". A null or other type gives an empty label.
     */
    private fun sendSearchAnalytics() {
        val analyticsEventBuilder = AnalyticsEventBuilder()
        analyticsEventBuilder.setSearchTerm(searchQuery)
        analyticsEventBuilder.setSource("Onboarding")
        val label = when (clickedEvent?.type) {
            OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE ->
                "${clickedEvent?.superGroupName} - State"

            OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_NORMAL_TARGET ->
                "${clickedEvent?.superGroupName} - Target"

            OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL ->
                "${clickedEvent?.superGroupName} - Skills"

            else -> {""}
        }
        analyticsEventBuilder.setLabel(label)
        Analytics.trackEvent(
            ScreenViewEvent2(analyticsEventBuilder),
            context
        )
    }

    /**
     * prepareSearchList runs before any header is added, so the header follows anything it places
     * in result.
     */
    private fun buildSearchResults(text: String): ArrayList<Any> {
        val result = ArrayList<Any>()
        val examList = filterTargets(text)
        prepareSearchList(result)
        if (examList.size > 0) {
            result.add(SectionHeaderItem(OnboardingR.string.search_results))
            result.addAll(examList)
        } else {
            result.add(SectionHeaderItem(OnboardingR.string.no_search_results))
        }
        return result
    }

    /**
     * Compares titles and the query in lowercase, so matching ignores case. Targets keep their
     * order in the response. The result is empty when the response has not loaded or has no
     * targets.
     */
    private fun filterTargets(text: String): ArrayList<Target> {
        val result = ArrayList<Target>()
        val exactMatches = ArrayList<Target>()
        val startsWithMatches = ArrayList<Target>()
        val list = if (::examSelectionResponse.isInitialized) {
            examSelectionResponse.targetResponse.data?.targets
        } else {
            null
        }

        list?.forEach {
            val title = it.properties.title.lowercase()

            when {
                title.contains(text.lowercase()) -> exactMatches.add(it)
                title.startsWith(text.lowercase()) -> startsWithMatches.add(it)
            }
        }
        result.addAll(exactMatches)
        result.addAll(startsWithMatches)

        return result
    }

    private fun prepareSearchList(result: ArrayList<Any>) {
    }

    /**
     * With a logo, the image loader gets a placeholder color and a fallback drawable. Without one,
     * the default drawable is set directly.
     */
    private fun bindSuperGroupHeader() {
        val iconImg = binding.categoryImageView
        clickedEvent?.superGroupLogo?.let {
            ImageLoader.loadImage(iconImg, it, OnboardingR.color.gray_F7F8FA, OnboardingR.drawable.default_logo_exam)
        } ?: iconImg.setImageResource(OnboardingR.drawable.default_logo_exam)
        binding.supergroupNameView.text = clickedEvent?.superGroupName
    }

    /**
     * Both lists get vertical layout managers here. Decorations are added only once in this
     * method, and later adapter swaps leave them in place. A null animator on the target list lets
     * notifyItemChanged redraw without a change animation.
     */
    private fun initRV() {
        val context = activity
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.targetRecyclerView.layoutManager = linearLayoutManager
        binding.targetRecyclerView.addItemDecoration(TargetItemDecoration(requireContext()))
        binding.targetRecyclerView.itemAnimator = null
        horizontalLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.categoryRecyclerView.layoutManager = horizontalLinearLayoutManager
        binding.categoryRecyclerView.addItemDecoration(CategorySpacingDecoration(requireContext()))
    }

    /**
     * The add-more flag is false when clickedEvent or its flag is null. Each call replaces the
     * adapter, which is why updateAdapterItem always notifies the current one.
     */
    private fun initAdapter() {
        adapter = ExamCategoryAdapter(requireContext(), onboardingSharedViewModel, clickedEvent?.type, clickedEvent?.isFromAddMoreExams == true)
        binding.targetRecyclerView.adapter = adapter
        binding.targetRecyclerView.layoutManager = linearLayoutManager
        binding.targetRecyclerView.adapter = adapter
    }

    /**
     * Before any adapter exists, the list is only stored. notifyDataSetChanged after submitList
     * redraws every row, even when the list differs only in content.
     */
    private fun submitItems(examList: ArrayList<Any>) {
        this.items = examList
        if (::adapter.isInitialized) {
            adapter.submitList(this.items)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The category list is redrawn first so its selection updates. "other_exams" and
     * "named_groups" are forwarded with the super group ID and name, falling back to "".
     * "all_exams" reloads the exams, and "more_categories" opens the sheet in
     * childFragmentManager. Any other type only triggers the redraw.
     */
    private fun handleCategoryItemClick(category: TargetCategoryItem?) {
        if (::horizontalAdapter.isInitialized) {
            horizontalAdapter.notifyDataSetChanged()
        }
        if (category != null) {
            when (category.type) {
                "other_exams", "named_groups" -> {
                    viewModel.onCategoryClicked(
                        category,
                        clickedEvent?.superGroupID ?: "",
                        clickedEvent?.superGroupName ?: "",
                        clickedEvent?.type
                    )
                }

                "all_exams" -> {
                    clickedEvent?.let { viewModel.loadExams(it) }
                }

                "more_categories" -> {
                    categoryBottomSheet = MoreCategoriesFragment.newInstance(clickedEvent)
                    categoryBottomSheet.show(childFragmentManager, null)
                }
            }
        }
    }


    /**
     * Saves and records the choice, then closes the sheet if it is showing. Setting
     * categoryItemClicked reuses the click path through its observer; LiveData.setValue must run
     * on the main thread.
     */
    private fun handleCategorySelected(item: TargetCategoryItem?) {
        item?.let { categoryItem ->
            viewModel.saveSelectedCategory(categoryItem)
            viewModel.recordCategoryItem(categoryItem)
            if (categoryBottomSheet.isVisible) categoryBottomSheet.dismiss()
            viewModel.categoryItemClicked.value = categoryItem
        }
    }


    /**
     * Starts the exam load and the super group load together. With a null clickedEvent nothing
     * loads and the shimmers started in init keep running.
     */
    private fun loadSuperGroupData() {
        clickedEvent?.let { event ->
            viewModel.loadExams(event)
            viewModel.loadSuperGroup(event.superGroupID,  event.type)
        }
    }

    /**
     * Shows only the no-network container, fades it in and reports the missing network.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        val noNetworkContainer = view?.findViewById<View>(R.id.empty_state_no_network_container)
        noNetworkContainer?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    /**
     * Shows only the error container and a message built from the exception, then records the
     * failure for analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        val errorContainer = view?.findViewById<View>(R.id.empty_state_error_container)
        errorContainer?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(R.id.empty_state_error_container))
        var errorMsg = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errorMsg)

        postServerError(e)
    }

    /**
     * The response code stays -1 when the HttpException has no raw response. The code and API URL
     * are set only for HttpException; other failures send just the message and location.
     */
    private fun postServerError(e: Throwable) {
        val eventModel = ErrorStateEventAttributes()
        eventModel.setScreen(Analytics.getCurrentScreenName())
        eventModel.setErrorMsg(NetworkUtils.buildErrorMessage(context, e))
        eventModel.setFileLineNo(getFileLineNo())
        eventModel.setConstantAttributes(requireContext())
        if (e is HttpException) {
            var responseCode = -1
            e.response()?.raw()?.let {
                responseCode = it.code()
            }
            eventModel.setErrorCode(responseCode)
            eventModel.setApi(e.response()?.raw()?.request()?.url()?.url().toString())
        }
        postErrorEvent(eventModel, e)
    }

    /**
     * On Android frames 0 and 1 are the VM stack and getStackTrace, and frame 2 is this method, so
     * frame 3 is the caller. Example:
     * called from postServerError it yields "ExamCategoriesFragment.postServerError():<line>".
     */
    private fun getFileLineNo(): String {
        val fileName = Thread.currentThread()
            .stackTrace[3]
            .className
            .substringAfterLast(".")
        val method = Thread.currentThread().stackTrace[3].methodName
        val line = Thread.currentThread().stackTrace[3].lineNumber
        return "$fileName.$method():$line"
    }

    /**
     * Hides both error containers and restarts both shimmers before reloading, since handleError
     * stopped them.
     */
    private fun retry() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        setTopShimmer(true)
        setBottomShimmer(true)
        loadSuperGroupData()
    }

    /**
     * readArguments must come before setupSearchHint and initViews, which read clickedEvent.
     * initViewModel must precede the observers and initViews. initNetworkContainer runs last and
     * uses view, which is already set when called from onViewCreated.
     */
    fun init() {
        setTopShimmer(true)
        setBottomShimmer(true)
        readArguments()
        setupSearchHint()
        setupSearchListener()
        initClickListeners()
        setupEmptyState()

        initViewModel()
        initViewModelObservers()
        initViews()

        initNetworkContainer()
    }

    /**
     * INVISIBLE keeps the shimmer's layout space, so the list does not jump when loading ends.
     */
    private fun setTopShimmer(isShimmerEnabled: Boolean) {
        if(isShimmerEnabled) {
            binding.loadingShimmer.visibility = View.VISIBLE
            binding.loadingShimmer.startShimmer()
        } else {
            binding.loadingShimmer.visibility = View.INVISIBLE
            binding.loadingShimmer.stopShimmer()
        }
    }

    private fun setBottomShimmer(isShimmerEnabled: Boolean) {
        if(isShimmerEnabled) {
            binding.targetShimmer.visibility = View.VISIBLE
            binding.targetShimmer.startShimmer()
        } else {
            binding.targetShimmer.visibility = View.INVISIBLE
            binding.targetShimmer.stopShimmer()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, and init reads it from onViewCreated.
        binding = DataBindingUtil.inflate(inflater, OnboardingR.layout.fragment_exam_categories, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is hidden when the screen starts and again before it stops.
        KeyboardUtils2.hideKeyboard(this)
    }

    override fun onStop() {
        KeyboardUtils2.hideKeyboard(this)
        super.onStop()
    }

    companion object {
        /**
         * The bundle is expected to carry the OnboardingCategoryClickedEvent under "pageBundle",
         * which readArguments reads.
         */
        fun newInstance(bundle: Bundle): ExamCategoriesFragment {
            val fragment = ExamCategoriesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
