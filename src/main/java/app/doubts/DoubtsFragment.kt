/*
 * Hosts a tabbed doubts screen: a ViewPager2 of AllDoubtsFragment children (all doubts, my doubts
 * and, outside the exam screen, your answers), plus a subject filter button, an ask-a-doubt entry
 * and pull to refresh. createFragment puts the DoubtsBundle into arguments and sets the screen
 * flags directly on the instance. onActivityCreated then runs init, which derives sourceScreen
 * from those flags, reads entityId, entityType and doubtPage from the arguments, and builds views,
 * view models, pager and tabs, each step reading what earlier steps set. The filter icon's image
 * follows both filterApplied, fed by EventBus "apply_filter" events, and the shared view model's
 * flag; its visibility follows the selected tab and the subject filter result. Page changes,
 * onStop and onResume send analytics, with each tab's scroll offset and timer ticks read from the
 * child fragments.
 */
package app.doubts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import analytics.attributes.ContentTextState
import analytics.attributes.KeyValue
import analytics.attributes.MetricSample
import analytics.attributes.VideoInfo2
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ContentTextStateEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.MetricSampleEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_doubt.allDoubt.AllDoubtsBundle
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubt.AddDoubtActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import doubts.ui.AllDoubtsFragment
import doubtlist.DoubtsSharedViewModel
import kotlinx.android.synthetic.main.doubts_fragment.*
import app.goalstate.AppPreferences
import doubt.subjectfilter.SubjectFilterEvent
import doubt.subjectfilter.SubjectFilterViewModel
import doubt.subjectfilter.SubjectFilterViewModelFactory
import app.image.ImageUtils
import app.viewpager.ui.SectionPagerAdapter

class DoubtsFragment : Fragment() {

    /**
     * Tab index to open first, taken from the DoubtsBundle; createMyDoubtsBundle passes 1 and
     * createMyAnswersBundle 2.
     */
    private var doubtPage = 0
    private lateinit var adapter: SectionPagerAdapter
    /**
     * Last page the pager settled on; handlePageChanged reads it to report the tab being left, and
     * onStop to report the tab still shown.
     */
    private var currentPage = 0
    /**
     * Kept as fields so metrics and appreciation can be read from a specific tab; myAnswerFragment
     * is never initialised on the exam screen.
     */
    private lateinit var allDoubtsFragment: AllDoubtsFragment
    private lateinit var myDoubtsFragment: AllDoubtsFragment
    private lateinit var myAnswerFragment: AllDoubtsFragment
    /**
     * These four flags are set by createFragment through the setters and decide sourceScreen, the
     * set of tabs and the toolbar handling.
     */
    private var global: Boolean = false
    /**
     * Handed unchanged to every child created in buildFragments; createFragment assigns it only
     * when non-null.
     */
    private var analysisResult: DoubtsOnAnalysisResultInformation? = null
    private var selectCourse: Boolean = false
    private var examScreen: Boolean = false
    private var goal: Boolean = false

    fun isExamScreen(): Boolean{
        return examScreen
    }

    fun isSelectCourse(): Boolean{
        return selectCourse
    }

    fun setGlobal(global: Boolean){
        this.global = global
    }

    private var doubtGoalBundle: DoubtGoalBundle? = null

    fun setDoubtGoalBundle(doubtGoalBundle: DoubtGoalBundle?) {
        this.doubtGoalBundle = doubtGoalBundle
    }

    fun setExamScreen(examScreen: Boolean) {
        this.examScreen = examScreen
    }

    fun setSelectCourse(selectCourse: Boolean) {
        this.selectCourse = selectCourse
    }

    fun setGoal(goal: Boolean) {
        this.goal = goal
    }

    fun getDoubtGoalBundle(): DoubtGoalBundle? {
        return doubtGoalBundle
    }

    /**
     * Starts empty and is filled only by the Pair event handler, so openAddDoubt and the
     * select-course click event send an empty name until that event arrives.
     */
    private var courseName: String = ""

    fun getCourseName(): String {
        return courseName
    }

    private lateinit var sharedViewModel: DoubtsSharedViewModel
    /**
     * Stays null when entityType is "global", which skips its observation and loadSubjectFilter
     * there.
     */
    private var subjectFilterViewModel: SubjectFilterViewModel? = null

    /**
     * Whether a subject filter is applied; drives the filter icon.
     */

    private val filterApplied = MutableLiveData<Boolean>()

    private var entityId: String = ""
    private var entityType: String = ""

    /**
     * Computed by updateSourceScreen and passed to every child bundle as type, so it must be set
     * before buildFragments runs.
     */
    private var sourceScreen: String = ""

    /**
     * Backs the pager adapter; buildFragments refills it and refreshChildFragments iterates it.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.doubts_fragment, container, false)
    }

    /**
     * Leaves entityId, entityType and doubtPage at their defaults when the arguments or the
     * parcelable are missing.
     */
    private fun loadArguments() {
        arguments?.let {
            val doubtsBundle = it.getParcelable<DoubtsBundle>(Companion.BUNDLE_KEY)
            doubtsBundle?.apply {
                this@DoubtsFragment.entityId = this.entityId
                this@DoubtsFragment.entityType = this.entityType
                this@DoubtsFragment.doubtPage = this.doubtPage
            }
        }
    }

    private fun updateSourceScreen() {
        // The first true flag wins, so global and goal both true gives "Global"; with no flag set
        // the screen counts as "Course".
        sourceScreen = when {
            global -> "Global"
            selectCourse -> "Select"
            examScreen -> "Exam Screen"
            goal -> "goal"
            else -> "Course"
        }
    }

    private fun observeViewModels() {
        // Null values are ignored here, unlike the shared view model's flag below.
        filterApplied.observe(viewLifecycleOwner, Observer { isApplied ->
            if (isApplied != null) {
                updateFilterIcon(isApplied)
            }
        })

        sharedViewModel.getFilterFlagLiveData().observe(viewLifecycleOwner, Observer { isSet ->
            updateFilterIcon(isSet)
        })
        // Present only for non-global entity types; every emitted result goes through
        // handleResult.
        subjectFilterViewModel?.resultLiveData?.observe(viewLifecycleOwner, Observer { result ->
            handleResult(result as RequestResult<*>)
        })
    }

    private fun onProductMode() {
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleLoading() {
    }

    /**
     * Shows the filter button only when data is a non-empty ArrayList: a list of size 2 gives
     * VISIBLE, an empty list or any other type gives INVISIBLE, and null data leaves visibility
     * untouched.
     */
    private fun handleSuccess(success: RequestResult.Success<*>) {
        success.data?.let { content ->
            filter_iv.visibility = when (content) {
                is ArrayList<*> -> {
                    if (content.size > 0) View.VISIBLE else View.INVISIBLE
                }
                else -> View.INVISIBLE
            }
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
    }

    /**
     * Tracks a visit to the selected tab.
     */
    private fun onTabTracked(position: Int) {
        // Any position past 1 counts as the answers tab, so position 2 sends the value
        // "DoubtsGlobal~YourAnswers" under the key "DoubtsGlobal".
        val tabName: String = when (position) {
            0 -> "AllDoubts"
            1 -> "YourDoubts"
            else -> "YourAnswers"
        }
        val attribute = KeyValue()
        attribute.key = "DoubtsGlobal"
        attribute.value = "DoubtsGlobal~$tabName"
        Analytics.trackEvent(CustomScreenVisitEvent(attribute), context)
    }

    /**
     * Afterwards only the child at position has the subject filter enabled; every adapter item is
     * cast to AllDoubtsFragment, so the pager must hold only those.
     */
    private fun onChildPageSelected(position: Int) {
        for (index in 0 until adapter.itemCount) {
            if (position == index) {
                (adapter.getFragment(index) as AllDoubtsFragment).setSubjectFilterEnabled(true)
            } else {
                (adapter.getFragment(index) as AllDoubtsFragment).setSubjectFilterEnabled(false)
            }
        }
    }

    private fun onFilterVisibilityChanged(position: Int) {
        // Only the first tab of a non-global screen shows the button: position 0 with entityType
        // "course" gives VISIBLE, position 1 gives INVISIBLE.
        filter_iv.visibility = if (position == 0
            && entityType != "global"
        )
            View.VISIBLE else View.INVISIBLE
    }

    private fun handlePageChanged(position: Int) {
        // The guard needs all three children, so on the exam screen, where myAnswerFragment is
        // never created, no metrics are sent and no timer restarts.
        if (::allDoubtsFragment.isInitialized && ::myDoubtsFragment.isInitialized && ::myAnswerFragment.isInitialized) {
            // call analytics.
            val attributes = MetricSample()
            attributes.source = sourceScreen
            // position picks the tab whose scroll offset and timer ticks are reported, which is
            // the tab being left when called from onPageSelected.
            when (position) {
                0 -> {
                    attributes.offset = allDoubtsFragment.scrollOffset
                    attributes.timerTicks = allDoubtsFragment.timerTicks
                    attributes.tabName = "AllDoubts"
                }
                1 -> {
                    attributes.offset = myDoubtsFragment.scrollOffset
                    attributes.timerTicks = myDoubtsFragment.timerTicks
                    attributes.tabName = "YourDoubts"
                }
                else -> {
                    attributes.offset = myAnswerFragment.scrollOffset
                    attributes.timerTicks = myAnswerFragment.timerTicks
                    attributes.tabName = "YourAnswers"
                }
            }

            Analytics.trackEvent(MetricSampleEvent(attributes), context)
            // After reporting, the tab the pager now shows gets its offset reset to 0 and its
            // timer started; a null pager view falls into the else branch.
            val currentPage = doubts_view_pager?.currentItem
            when (currentPage) {
                0 -> {
                    allDoubtsFragment.scrollOffset = 0
                    allDoubtsFragment.startTimer()
                }
                1 -> {
                    myDoubtsFragment.scrollOffset = 0
                    myDoubtsFragment.startTimer()
                }
                else -> {
                    myAnswerFragment.scrollOffset = 0
                    myAnswerFragment.startTimer()
                }
            }
        }
    }

    /**
     * Initialises the views, view models, toolbar, pager, filter button,
     * pull to refresh and loads the subject filter.
     */

    private fun init() {
        // Order matters: sourceScreen must exist before child bundles are built, arguments before
        // initViews and initViewModel check entityType, and the view models before
        // observeViewModels attaches to them.
        updateSourceScreen()
        loadArguments()
        initViews()
        initViewModel()
        observeViewModels()
        setupToolbar()
        initAdapter()
        setupFilterButton()
        setupPullToRefresh()
        loadSubjectFilter()
    }

    /**
     * Sets up the [SectionPagerAdapter] and the tabs.
     */

    private fun initAdapter() {
        // creating the adapter.
        adapter = SectionPagerAdapter(
            childFragmentManager,
            lifecycle,
            fragments = buildFragments()
        )
        // Titles must exist before the mediator attaches, as its lambda indexes tabTitles by
        // position; the exam screen has two titles for two fragments, other screens three for
        // three.
        buildTabTitles()
        // setting the adapter.
        doubts_view_pager.adapter = adapter
        // A limit of 3 keeps every tab, at most three, alive offscreen, so children keep their
        // state while switching.
        doubts_view_pager.offscreenPageLimit = 3
        // attaching the tab layout with the view pager
        TabLayoutMediator(doubts_tl, doubts_view_pager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Page 0 is already current, and values outside 1..2 leave the pager on the first tab.
        if (doubtPage in 1..2) {
            doubts_view_pager.currentItem = doubtPage
        }

        // enable the subject filter for the current page
        (adapter.getFragment(doubts_view_pager.currentItem) as AllDoubtsFragment).setSubjectFilterEnabled(
            true
        )

        // registering the page change call back, to re attach the listener on subject filter.
        doubts_view_pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // This holds the page the pager last settled on, so onPageSelected can report
                // metrics for the page being left before switching.
                if (positionOffset == 0f) {
                    currentPage = position
                }
            }

            // handlePageChanged gets the previous settled page before currentPage is overwritten,
            // so the metrics belong to the tab being left.
            override fun onPageSelected(position: Int) {
                handlePageChanged(currentPage)
                currentPage = position
                // to handle click analytics.
                onTabTracked(position)
                onFilterVisibilityChanged(position)
                onChildPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this).
     */
    private fun initViewModel() {
        // shared view model.
        sharedViewModel = ViewModelProvider(this).get(DoubtsSharedViewModel::class.java)
        // subject filter view model created only when entity type not global.
        if (entityType != "global") {
            subjectFilterViewModel = ViewModelProvider(
                this,
                SubjectFilterViewModelFactory()
            ).get(SubjectFilterViewModel::class.java)
        }
    }

    private fun initViews() {
        loadProfileImage()
        user_layout_include.setOnClickListener {
            openAddDoubt()
        }
        // filter for global search should be hidden.
        if (entityType == "global") {
            // GONE removes the button from layout; later onFilterVisibilityChanged only toggles
            // between VISIBLE and INVISIBLE, and for global it always gives INVISIBLE.
            filter_iv.visibility = View.GONE
        }
    }

    private fun loadProfileImage() {
        ImageUtils.loadWithPlaceholder(
            requireContext(),
            user_layout_include.findViewById<ImageView>(R.id.profile_pic_iv),
            AppPreferences.getProfileImageURL()
        )
    }

    private fun setupToolbar() {
        // Only the global screen retitles the host toolbar and drops its click listener; the cast
        // requires the host activity to be a BaseActivity.
        if (global) {
            (activity as BaseActivity)
                .setToolBarTitle(
                    getString(com.dornerio.tbapp.resource_module.R.string.doubts_title), ""
                )
            ((activity as BaseActivity).findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_texts) as LinearLayout)
                .setOnClickListener(null)
        }
    }

    private fun openAddDoubt() {
        // Nothing opens while detached; subjectId is sent as an empty string.
        context?.let { context ->
            AddDoubtActivity.start(
                requireContext(),
                AddDoubtActivity.AddDoubtStartExtras(
                    entityId = entityId,
                    subjectId = "",
                    isPremiumCourse = isSelectCourse(),
                    courseName = getCourseName(),
                    isExamScreen = isExamScreen(),
                    doubtGoalBundle =getDoubtGoalBundle()
                )
            )
        }

        // The click event is sent only for select-course screens, with courseName as
        // buildEventInfo's second argument.
        if (selectCourse) {
            Analytics.trackEvent(
                SelectScreenClickEvent(
                    buildEventInfo(
                        entityId,
                        courseName,
                        "SelectCourseInternal",
                        "AskYourDoubt"
                    )
                ), context
            )
        }
    }

    private fun setupFilterButton() {
        filter_iv.setOnClickListener {
            // The open request is posted on the default EventBus with an empty value, not sent to
            // a specific child.
            EventBus.getDefault().post(SubjectFilterEvent("open_filter", ""))
        }
        if (entityType == "product") {
            onProductMode()
        }
    }

    private fun setupPullToRefresh() {
        // Each AllDoubtsFragment is asked to fetch again, and the spinner is cleared at once
        // rather than when those fetches finish.
        pullToRefresh.setOnRefreshListener {
            refreshChildFragments()
            pullToRefresh.isRefreshing = false
        }
    }

    /**
     * Subject filter isn't supported for global screen.
     */
    private fun loadSubjectFilter() {
        // Does nothing when the view model is null; the result returns through resultLiveData to
        // handleResult.
        subjectFilterViewModel?.getSubjectFilter(entityId, "")
    }

    /**
     * Refresh the child fragments.
     */
    private fun refreshChildFragments() {
        if (fragments.size > 0) {
            fragments.forEach { fragment ->
                if (fragment is AllDoubtsFragment) {
                    fragment.retryFetch()
                }
            }
        }
    }

    /**
     * Updates the filter icon after a subject filter is applied.
     */
    fun onEventMainThread(subjectFilterEventBus: SubjectFilterEvent) {
        // Only a visible fragment reacts, and only to "apply_filter" carrying a SubjectFilter: an
        // empty id marks the filter cleared, any other id marks it applied, and analytics go out
        // in both cases.
        if (userVisibleHint) {
            if (subjectFilterEventBus.key == "apply_filter" && subjectFilterEventBus.value is SubjectFilter) {
                filterApplied.value = subjectFilterEventBus.value.id.isNotEmpty()
                sendSubjectFilterAnalytics()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits both onEventMainThread
        // handlers to the started state.
        EventBus.getDefault().register(this)
    }


    override fun onStop() {
        // Reports the tab still shown before the fragment stops, since no page change will report
        // it.
        this.handlePageChanged(position = currentPage)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /*
     * Tracks the screen view and updates the all doubts tab.
     */
    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(
            EventParam(
                "Doubt"
            ), context
        )
        if (::allDoubtsFragment.isInitialized) {
            // Passes true when entityType is "global", together with sourceScreen.
            allDoubtsFragment.maybeShowAppreciation(entityType == "global", sourceScreen)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here because it touches the inflated views and the arguments, both present by
        // this point.
        init()
    }

    /**
     * The three child bundles differ only in pageType; each carries entityId as productId and
     * sourceScreen as type.
     */
    private fun buildAllDoubtsBundle(): AllDoubtsBundle =
        AllDoubtsBundle(
            productId = entityId,
            pageType = "all_doubts_page",
            entityType = this.entityType,
            type = sourceScreen
        )

    private fun buildMyAnswersBundle(): AllDoubtsBundle =
        AllDoubtsBundle(
            productId = entityId,
            pageType = "my_answer_doubt_page",
            entityType = this.entityType,
            type = sourceScreen
        )

    private fun buildMyDoubtsBundle(): AllDoubtsBundle =
        AllDoubtsBundle(
            productId = entityId,
            pageType = "my_doubts_page",
            entityType = this.entityType,
            type = sourceScreen
        )

    private fun buildFragments(): List<Fragment> {
        // Clearing first keeps the list at two or three items if the children are built again.
        fragments.clear()
        allDoubtsFragment = AllDoubtsFragment.newInstance(buildAllDoubtsBundle(), analysisResult)
        myDoubtsFragment = AllDoubtsFragment.newInstance(buildMyDoubtsBundle(), analysisResult)
        fragments.add(allDoubtsFragment)
        fragments.add(myDoubtsFragment)
        // The exam screen gets two children, so adapter.itemCount is 2 there and 3 otherwise.
        if (!examScreen) {
            myAnswerFragment = AllDoubtsFragment.newInstance(buildMyAnswersBundle(), analysisResult)
            fragments.add(myAnswerFragment)
        }
        return fragments
    }

    /**
     * Builds the tab titles; the exam screen shows posts instead of doubts.
     */
    private fun buildTabTitles(): List<String> {
        tabTitles.clear()

        if (examScreen) {
            tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.all_posts))
            tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.my_posts))
            // update search hint.
            search_hint_tv.text = getString(com.dornerio.tbapp.resource_module.R.string.start_new_discussion)
        } else {
            tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.all_doubts_title))
            tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.my_doubts_title))
            tabTitles.add(getString(com.dornerio.tbapp.resource_module.R.string.your_answers))
        }
        return tabTitles
    }

    /**
     * To  update the filter icon on the basis of whether the filter is applied.
     */
    private fun updateFilterIcon(isSet: Boolean) {
        // Skipped while detached; the selected drawable marks an applied filter.
        context?.let {
            if (isSet) {
                filter_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_filter_selected)
            } else {
                filter_iv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_filter)
            }
        }
    }

    private fun sendSubjectFilterAnalytics() {
        val attributes = ContentTextState()
        // buttonLabel carries the user id, and title is always "1".
        attributes.buttonLabel = AppPreferences.getUserId()
        attributes.subtitle = sourceScreen
        // Goal screens are reported as "ZalteTia" rather than their source screen name.
        if (sourceScreen == "goal") {
            attributes.subtitle = "ZalteTia"
        }
        attributes.title = "1"
        Analytics.trackEvent(ContentTextStateEvent(attributes), context)
    }

    private fun buildEventInfo(
        entityId: String,
        entityType: String,
        duration: String,
        title: String
    ): VideoInfo2 {

        val attribute = VideoInfo2()
        // openAddDoubt passes duration "SelectCourseInternal" and title "AskYourDoubt"; for
        // entityId "c1" this gives videoUrl "SelectCourseInternal~c1" and thumbnailUrl
        // "SelectCourseInternal~c1~AskADoubt~InputArea".
        attribute.videoId = "SelectCourseInternal"
        attribute.videoUrl = "SelectCourseInternal~$entityId"
        attribute.videoTitle = title
        attribute.duration = duration
        attribute.thumbnailUrl =
            duration + "~" + entityId + "~AskADoubt~InputArea"
        return attribute
    }


    /**
     * Receives the course name through the event bus.
     */
    fun onEventMainThread(data: Pair<String, Boolean>) {
        // Any Pair posted on the default EventBus while started lands here; only its string is
        // kept, as the course name.
        courseName = data.first
        data.second
    }

    companion object {
        /**
         * Key under which createFragment stores the DoubtsBundle and loadArguments reads it back.
         */
        private const val BUNDLE_KEY = "doubts_bundle"
        private val className = DoubtsFragment::class.java.name

        /**
         * Uses the bundle's default doubt page.
         */
        fun createAllDoubtsBundle(entityId: String, entityType: String): DoubtsBundle =
            DoubtsBundle(
                entityId,
                entityType
            )

        /**
         * Pages 1 and 2 match the tab indices that initAdapter selects for my doubts and your
         * answers.
         */
        fun createMyDoubtsBundle(entityId: String, entityType: String): DoubtsBundle =
            DoubtsBundle(
                entityId,
                entityType,
                1
            )

        fun createMyAnswersBundle(entityId: String, entityType: String): DoubtsBundle =
            DoubtsBundle(
                entityId,
                entityType,
                2
            )

        fun getFragmentTag(): String = className

        fun newInstance(
            doubtsBundle: DoubtsBundle,
            global: Boolean,
            analysisResult: DoubtsOnAnalysisResultInformation?
        ): DoubtsFragment =
            createFragment(doubtsBundle, global = global, analysisResult = analysisResult)

        fun createFragment(
            doubtsBundle: DoubtsBundle,
            global: Boolean = false,
            analysisResult: DoubtsOnAnalysisResultInformation?,
            selectCourse: Boolean = false,
            examScreen: Boolean = false,
            goal: Boolean = false,
            doubtGoalBundle: DoubtGoalBundle? = null
        ): DoubtsFragment {
            // Only the DoubtsBundle goes into arguments; the flags and analysisResult are stored
            // as fields on the new instance.
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, doubtsBundle)
            return DoubtsFragment().apply {
                arguments = bundle
                setGlobal(global)
                setSelectCourse(selectCourse)
                setExamScreen(examScreen)
                analysisResult?.let {
                    this.analysisResult = it
                }
                setGoal(goal)
                // The goal bundle is kept only when goal is true, so getDoubtGoalBundle returns
                // null otherwise.
                if (goal) {
                    setDoubtGoalBundle(doubtGoalBundle)
                }
            }
        }
    }
}
