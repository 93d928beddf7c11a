/*
 * Shows course search results inside a fragment. It reads a CourseSearchBundle from its arguments,
 * gets the view models and observes their LiveData. Each search emission switches the screen
 * between loading, network-error, server-error, no-results and a tabbed result pager with one
 * CourseSearchSectionFragment per tab. Alongside, it asks the search view model for the course's
 * next activity and binds a resume card whose button routes by click tag to the matching activity
 * screen. Analytics events go out for result counts, empty results and server errors. Result
 * clicks arrive through EventBus only between onStart and onStop.
 */
package app.coursesearch

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.course.ui.VideoDownloadViewModel
import app.databinding5.CourseSearchBinding
import app.download4.CourseItemFormatter
import app.fragment.adapter.FragmentManagerStateAdapter
import app.image.AnimationUtils2
import app.image.setDebouncedClickListener
import app.lesson.navigation.LessonSubModuleRouter
import messages.MessageHelper
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.SearchResultClickAnalytics
import com.dornerio.tbapp.analytics.analytics_events.SearchResultClickEvent
import com.dornerio.tbapp.analytics.analytics_events.StudySearchEmptyEvent
import com.dornerio.tbapp.analytics.analytics_events.StudySearchResultEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseSearchRepo
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import analytics.attributes.KeyValue
import analytics.attributes.NoResultEventBuilder
import analytics.attributes.SearchAttributes
import analytics.attributes.SearchResultEventBuilder
import retrofit2.HttpException
import java.util.Locale

class CourseSearchFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException, so every method that touches binding must run after
     * the view exists.
     */
    lateinit var binding: CourseSearchBinding
    /**
     * Scoped to the hosting activity (see initViewModel), so the search query and results outlive
     * this fragment's view.
     */
    private lateinit var courseSearchViewModel: CourseSearchViewModel
    /**
     * Activity-scoped and handed to every section page created in showModuleList.
     */
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var moduleListViewModel: ModuleListViewModel
    /**
     * Replaced by a new adapter on every successful result, so pages from an earlier search are
     * never reused.
     */
    private var pagerAdapter: FragmentManagerStateAdapter? = null
    /**
     * Tab titles in pager order. TabLayoutMediator reads them by position, so this list and the
     * adapter's pages must be filled in the same loop and order.
     */
    private var searchTabs: ArrayList<String> = ArrayList()
    /**
     * Filled by readArguments. showModuleList also writes searchTab into it, so after a result it
     * holds the last tab's name.
     */
    var searchBundle: CourseSearchBundle? = null

    companion object {
        /**
         * Stores the bundle under "pageBundle", the key readArguments reads back. A null bundle is
         * accepted; the steps that need a course id then skip or show "null" in analytics strings.
         */
        fun newInstance(searchBundle: CourseSearchBundle?): CourseSearchFragment {
            val bundle = Bundle().apply {
                putParcelable("pageBundle", searchBundle)
            }
            val courseSearchFragment = CourseSearchFragment()
            courseSearchFragment.arguments = bundle
            return courseSearchFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_course_search,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because the observers use viewLifecycleOwner
        // and the retry wiring looks views up through view, which are only available once
        // onCreateView has returned.
        init()
    }

    private fun init() {
        // Order matters: arguments must be read and the view models built before observers attach
        // and before fetchNextActivity uses both searchBundle and courseSearchViewModel.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initNetworkContainer()
        // Issued only when the bundle carries a course id; the result comes back through the
        // nextActivityData observer.
        fetchNextActivity()
    }

    private fun fetchNextActivity() {
        searchBundle?.courseId?.let {
            courseSearchViewModel.getNextActivity(courseId = it)
        }
    }

    private fun initNetworkContainer() {
        // noResultView is the container that holds the progress bar and both empty states, as
        // showLoading and hideLoading show, so it starts hidden until the first Loading emission.
        binding.noResultView.visibility = View.GONE
        // retry button
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
    }

    private fun initViewModel() {
        // ViewModelProvider with requireActivity() returns the same instance to every fragment of
        // this activity. The factory, and so the CourseSearchRepo built from this fragment's
        // resources, is only used the first time the view model is created in that store.
        courseSearchViewModel = ViewModelProvider(
            requireActivity(),
            CourseSearchViewModelFactory(
                application = AppContextProvider.getInstance(),
                courseSearchRepository = CourseSearchRepo(resources)
            )
        )[CourseSearchViewModel::class.java]

        videoDownloadViewModel = ViewModelProvider(
            requireActivity(),
            AppViewModelFactory(AppContextProvider.getInstance())
        )[VideoDownloadViewModel::class.java]

        ViewModelProvider(
            this,
            ModuleListViewModelFactory(
                application = AppContextProvider.getInstance(),
                resources = resources
            )
        )[PurchasedModuleListViewModel::class.java]

        // Scoped to this fragment and built with the provider's default factory. Every section
        // page gets this same instance, so they share module-list state within one search screen.
        moduleListViewModel = ViewModelProvider(
            this
        )[ModuleListViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Every emission is a RequestResult that handleResult maps to loading, success or error
        // UI.
        courseSearchViewModel.searchResults.observe(viewLifecycleOwner) {
            handleResult(it)
            Log.d(TAG, "CourseSearchFragment dummySearchResultDataMLD: $it")
        }

        courseSearchViewModel.nextActivityData.observe(viewLifecycleOwner) {
            Log.d(TAG, "initViewModelObservers: $it")
            onGetNextActivityData(it)
        }

        // Only an explicit true shows the empty state; false or null leave the screen as the
        // previous emission left it.
        courseSearchViewModel.noResults.observe(viewLifecycleOwner) {
            if (it == true) {
                showNoResults()
            }
        }

        // A lesson sub-module click emitted by the view model is routed straight to its screen
        // with this fragment's context.
        courseSearchViewModel.lessonSubModuleClickedMLD.observe(viewLifecycleOwner) {
            LessonSubModuleRouter.openModule(
                it,
                requireContext()
            )
        }
    }

    /**
     * Finds which of the nine known module types have no tab, for analytics. Matching is exact and
     * case-sensitive, so "video" would not match "Video". Example: tabs
     * ["Video","Notes","Quiz","Test","Practice","Lesson"] leave Live Class, Doubt Class and
     * Multilang Video. They are lowercased and sorted, giving "doubt class, live class, multilang
     * video". Empty tabs yield all nine, and a full set yields "".
     */
    private fun getMissingTabsText(tabs: ArrayList<String>): String {
        val result: MutableSet<String> = mutableSetOf()
        val allModuleTabs: MutableSet<String> = mutableSetOf()
        allModuleTabs.add("Quiz")
        allModuleTabs.add("Notes")
        allModuleTabs.add("Test")
        allModuleTabs.add("Live Class")
        allModuleTabs.add("Doubt Class")
        allModuleTabs.add("Video")
        allModuleTabs.add("Practice")
        allModuleTabs.add("Lesson")
        allModuleTabs.add("Multilang Video")

        for (itemTab in allModuleTabs) {
            if (!tabs.contains(itemTab)) {
                result.add(itemTab.lowercase(Locale.ENGLISH))
            }
        }

        // List.toString gives "[a, b]"; stripping the brackets leaves a ", "-joined string, and an
        // empty list becomes "" instead of "[]".
        return result.toList().sorted().toString().removePrefix("[").removeSuffix("]")
    }

    private fun readArguments() {
        // Null when the fragment has no arguments or the key is missing.
        searchBundle = arguments?.getParcelable("pageBundle")
    }

    private fun retry() {
        // Uses setValue, which LiveData only allows on the main thread; the retry buttons call
        // this from their click listeners, which run there.
        courseSearchViewModel.retryLiveData.value = true
    }

    private fun handleRequestError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        // Connectivity is checked when the error is handled, not when the request failed. A server
        // failure seen while offline is therefore shown as a network error, with no analytics
        // event.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shows only the no-network state, hides the progress bar and error state, and shows a
     * toast-style message. Unlike onServerError, nothing is reported to analytics.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        MessageHelper.showError(
            requireContext(),
            getString(ResourceR.string.network_not_found)
        )
    }

    /**
     * Shows only the server-error state, shows a message built from the throwable, then reports it
     * through postServerError.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        //At this point NETWORK is there
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility =
            View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), errorMessage)
        postServerError(throwable)
    }

    /**
     * Reports the server error to analytics.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.buildErrorMessage(context, throwable)
        // getFileLineNo must be called directly from this method, because it reports its caller's
        // stack frame.
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        // Only retrofit HTTP errors carry a status code and URL. A missing response gives code -1,
        // and because toString() is called on a nullable chain, a missing URL becomes the text
        // "null".
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            errorStateEventAttributes.api =
                throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(errorStateEventAttributes, throwable)
        // Also sends a search-empty event whose action is the error message, or "" when the
        // message is null.
        trackSelectCourseAction(errorStateEventAttributes.errorMsg.orEmpty())
    }

    private fun getFileLineNo(): String {
        // Reads frame 1 of a Throwable made here (frame 0 is this method, so 1 is the caller) and
        // keeps only the simple class name after the last dot. For example,
        // "app.coursesearch.CourseSearchFragment" becomes "CourseSearchFragment", giving a result
        // like "CourseSearchFragment.postServerError():254". Adding a wrapper around the call
        // shifts the reported location.
        val className = Throwable().stackTrace[1].className
            .substring(
                Throwable().stackTrace[1].className
                    .lastIndexOf(".") + 1
            )
        val methodName = ".${Throwable().stackTrace[1].methodName}()"
        val lineNumber = ":${Throwable().stackTrace[1].lineNumber}"
        return "$className$methodName$lineNumber"
    }

    private fun handleResult(result: RequestResult<*>) {
        // The branches cover Loading, Success and Error; any other RequestResult subtype changes
        // nothing on screen.
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleRequestError(result)
            }
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Unchecked cast: a Success whose data is not a ModuleListViewType throws
        // ClassCastException here.
        showModuleList(result.data as ModuleListViewType)
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, and only while this fragment is
     * registered (onStart to onStop). The click's own attributes are copied over, and this
     * screen's name and the view model's current query are added.
     */
    fun onEventMainThread(searchResultClickEvent: SearchResultClickEvent) {
        val clickAttributes = searchResultClickEvent.attributes
        val searchAttributes = SearchAttributes()
        searchAttributes.query = clickAttributes.query
        searchAttributes.source = clickAttributes.source
        searchAttributes.language = clickAttributes.language
        searchAttributes.courseId = clickAttributes.courseId
        searchAttributes.entityId = clickAttributes.entityId
        // Kotlin string concatenation turns a null course id into "SelectCourseInternal - null".
        searchAttributes.screen = "SelectCourseInternal - " + searchBundle?.courseId
        searchAttributes.searchTerm = courseSearchViewModel.searchQuery

        Analytics.trackEvent(SearchResultClickAnalytics(searchAttributes), context)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop keeps each registration paired, so
        // click events are only handled while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sends the result-count event. missingSearchTabs is the comma-joined list from
     * getMissingTabsText.
     */
    private fun trackSelectCourseWithCount(searchResultCount: Int, missingSearchTabs: String) {
        val searchResultEventBuilder = SearchResultEventBuilder()
        searchResultEventBuilder.setModules(missingSearchTabs)
        searchResultEventBuilder.setScreen("SelectCourseInternal - " + searchBundle?.courseId)
        searchResultEventBuilder.setSearchTerm(courseSearchViewModel.searchQuery)
        searchResultEventBuilder.setResultCount(searchResultCount)
        val studySearchResultEvent = StudySearchResultEvent(searchResultEventBuilder)
        Analytics.trackEvent(studySearchResultEvent, context)

    }

    /**
     * Sends the search-empty event. Callers pass either "No Results" or a server error message as
     * the action.
     */
    private fun trackSelectCourseAction(missingSearchTabs: String) {
        val noResultEventBuilder = NoResultEventBuilder()
        noResultEventBuilder.setScreen("SelectCourseInternal - " + searchBundle?.courseId)
        noResultEventBuilder.setSearchTerm(courseSearchViewModel.searchQuery)
        noResultEventBuilder.setAction(missingSearchTabs)
        val studySearchEmptyEvent = StudySearchEmptyEvent(noResultEventBuilder)
        Analytics.trackEvent(studySearchEmptyEvent, context)
    }

    /**
     * Rebuilds the whole pager for each successful result: hides the empty-state text, creates a
     * new child-fragment adapter tied to this fragment's lifecycle and refills the tab titles.
     */
    private fun showModuleList(data: ModuleListViewType) {
        hideLoading()
        binding.searchResultView.visibility = View.GONE
        pagerAdapter = FragmentManagerStateAdapter(
            childFragmentManager,
            lifecycle
        )

        searchTabs.clear()
        data.searchTabs.forEach {
            searchTabs.add(it)
            // Every page gets its own copy of the bundle with its tab set. The shared searchBundle
            // is also overwritten each pass, so it ends holding the last tab.
            searchBundle?.searchTab = it
            pagerAdapter?.addFragment(
                CourseSearchSectionFragment.newInstance(
                    bundle = searchBundle?.copy(searchTab = it),
                    videoDownloadViewModel = videoDownloadViewModel,
                    moduleListViewModel = moduleListViewModel
                )
            )
        }

        // Keeps every tab page except the visible one alive offscreen. The value is derived from
        // the tab count and never goes below 1.
        binding.courseSearchPager.offscreenPageLimit = maxOf(searchTabs.size - 1, 1)
        // The adapter must be set before TabLayoutMediator.attach, which throws
        // IllegalStateException when ViewPager2 has no adapter.
        binding.courseSearchPager.adapter = pagerAdapter

        // Titles come from searchTabs by page position, which matches the adapter order built in
        // the loop above.
        TabLayoutMediator(
            binding.courseSearchTabs, binding.courseSearchPager
        ) { tab, position ->
            tab.text = searchTabs[position]
        }.attach()

        // The reported count is the number of modules in the result, not the number of tabs.
        trackSelectCourseWithCount(data.moduleList.size, getMissingTabsText(data.searchTabs))
    }

    /**
     * hideLoading turns searchResultLayout back on, so it must run before this method hides it
     * again. Otherwise the empty message would show alongside the result layout.
     */
    private fun showNoResults() {
        hideLoading()
        binding.searchResultLayout.visibility = View.GONE
        binding.searchResultView.visibility = View.VISIBLE
        // Replaces the {term} placeholder with the query in double quotes. For a query of algebra,
        // the inserted text is "algebra" with its quotes.
        requireView().findViewById<TextView>(R.id.no_data_available_main_tv).text =
            getString(ResourceR.string.no_results_found_for_term)
                .replace("{term}", "\"" + courseSearchViewModel.searchQuery + "\"")
        trackSelectCourseAction("No Results")
    }

    /**
     * Inverse of showLoading: hides the status container and every state inside it, and reveals
     * the result layout.
     */
    private fun hideLoading() {
        binding.noResultView.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.searchResultLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the status container with only the progress bar, and hides the result layout until a
     * success, empty or error state follows.
     */
    private fun showLoading() {
        binding.noResultView.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.searchResultLayout.visibility = View.GONE
    }

    private fun getCourseId(): String? {
        return searchBundle?.courseId
    }

    private fun getCourseName(): String? {
        return searchBundle?.courseName
    }

    /**
     * Defaults to false when there are no arguments, and getBoolean also returns false for a
     * missing key. newInstance never stores "premium_course", so it is true only if arguments are
     * set another way.
     */
    private fun getCoursePremiumInfo(): Boolean {
        return if (arguments != null) {
            requireArguments().getBoolean(
                "premium_course"
            )
        } else {
            false
        }
    }

    /**
     * Handles a practice module: an active module opens the practice screen, an inactive one opens
     * the module state screen. getCourseId()!! throws NullPointerException when the search bundle
     * has no course id. Missing module and section values default to "".
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId ?: ""
        var sectionId = ""
        val sectionName = bundle.sectionName ?: ""

        // A null or empty section id keeps the "" default.
        if (!bundle.sectionId.isNullOrEmpty())
            sectionId = bundle.sectionId
        val moduleName = bundle.moduleName

        if (bundle.isActive) {
            val cytaNoNewBundle = CytaNoNewBundle(
                getCourseId(),
                moduleId,
                sectionId,
                sectionName,
                getCourseName()
            )
            CytaNoActivity.launch(requireContext(), cytaNoNewBundle)
        } else {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                getCourseId()!!,
                "from_module_list",
                sectionName,
                sectionId,
                getCourseName()
            )
        }

        // For premium courses, records a screen-visit value such as
        // "SelectCourseEntity~C1~practice~notDemo~M1". A null course or module id appears as
        // "null" in the string.
        if (getCoursePremiumInfo()) {
            val keyValue = KeyValue()
            keyValue.key = "SelectCourseEntity"
            keyValue.value = "SelectCourseEntity" + "~" + getCourseId() +
                "~" + "practice" + "~" + "notDemo" + "~" + bundle.moduleId
            Analytics.trackEvent(
                CustomScreenVisitEvent(keyValue), context
            )
        }
    }

    /**
     * Names of 23 characters or more keep their first 13 characters plus "...". "Quantitative
     * Aptitude Basics" (28 characters) becomes "Quantitative ...". Names of 14 to 22 characters
     * are returned whole, and null gives "".
     */
    private fun truncateSectionName(sectionName: String?): String {
        if (sectionName != null) {
            if (sectionName.length >= 23)
                return sectionName.subSequence(0, 13).toString() + "..."
            else return sectionName
        }
        return ""
    }

    /**
     * Binds the resume card for the course's current activity. Nothing happens unless data and
     * currentActivity are present and moduleId is non-empty. The bundle built here is the one the
     * card's button hands to handleModuleClick, and it is always marked premium and active.
     */
    private fun onGetNextActivityData(it: CurrentActivityData) {
        it.data?.currentActivity?.let {
            if (!it.moduleId.isNullOrEmpty()) {
                val courseModuleBundle = SelvoLiaModuleBundle()
                courseModuleBundle.courseName = ""
                courseModuleBundle.moduleId = it.moduleId
                courseModuleBundle.moduleName = it.moduleName
                courseModuleBundle.isPremium = true
                courseModuleBundle.isActive = true

                // The section label is shown only when there is a section name, so the card keeps
                // its layout default otherwise.
                if (!it.sectionName.isNullOrEmpty()) {
                    val sectionName =
                        binding.nextActivityView.findViewById<TextView>(R.id.section_name)
                    sectionName.text = truncateSectionName(it.sectionName) + " | "
                    sectionName.visibility = View.VISIBLE
                }

                // true shows "Start", false shows "Resume", and null leaves the button text as it
                // was.
                it.isNextModule?.let {
                    val resumeCTA = binding.nextActivityView.findViewById<TextView>(R.id.resume_cta)
                    if (it) {
                        resumeCTA.text = "Start"
                    } else {
                        resumeCTA.text = "Resume"
                    }
                }

                it.moduleName?.let {
                    val moduleNameTv =
                        binding.nextActivityView.findViewById<TextView>(R.id.module_name_tv)
                    moduleNameTv.text = it
                }

                // Section values overwrite the bundle only when present; otherwise the bundle's
                // defaults stay.
                it.sectionId?.let { courseModuleBundle.sectionId = it }
                it.sectionName?.let { courseModuleBundle.sectionName = it }
                courseModuleBundle.courseId = searchBundle?.courseId
                courseModuleBundle.isPremium = true
                courseModuleBundle.isActive = true

                binding.nextActivityView.visibility = View.GONE

                val entityLogo = binding.nextActivityView.findViewById<ImageView>(R.id.entity_logo)
                val moduleDetails = binding.nextActivityView.findViewById<TextView>(R.id.module_details)

                // The first matching substring wins, in the order Quiz, Notes, Test, Practice,
                // Video, Live Class, Doubt Class, Lesson. A "Multilang Video" type therefore takes
                // the Video branch. A type matching none keeps the bundle's default click tag, and
                // handleModuleClick acts only on the tags it checks for.
                if (it.moduleType.contains("Quiz")) {
                    // When the quiz belongs to a next course with an id, that id becomes the
                    // bundle's course id. The searched course id moves to secondCourseId, or "" if
                    // the bundle has none.
                    it.nextCourse?.let { nextCourse ->
                        nextCourse.id?.let { nextCourseId ->
                            courseModuleBundle.courseId = nextCourseId
                            courseModuleBundle.courseName = nextCourse.name
                            courseModuleBundle.secondCourseId = searchBundle?.courseId ?: ""
                        }
                    }
                    entityLogo.setImageResource(ResourceR.drawable.ic_quiz_outline)
                    moduleDetails.text = it.totalQuestions + " Qs"
                    courseModuleBundle.clickTag = CourseItemFormatter.quizAnalysisTag()
                } else if (it.moduleType.contains("Notes")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_notes_outline)
                    courseModuleBundle.clickTag = CourseItemFormatter.notesTag()
                } else if (it.moduleType.contains("Test")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_test_outline)
                    moduleDetails.text = it.totalQuestions + " Qs"
                    courseModuleBundle.clickTag = CourseItemFormatter.testTag()
                } else if (it.moduleType.contains("Practice")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_practice_outline)
                    moduleDetails.text = it.totalQuestions + " Qs"
                    courseModuleBundle.clickTag = CourseItemFormatter.practiceTag()
                } else if (it.moduleType.contains("Video")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    moduleDetails.text = CourseItemFormatter.formatDuration(
                        resources,
                        it.duration
                    )
                    courseModuleBundle.clickTag = CourseItemFormatter.lessonVideoTag()
                } else if (it.moduleType.contains("Live Class")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    moduleDetails.text = CourseItemFormatter.formatDuration(
                        resources,
                        it.duration
                    )
                    courseModuleBundle.clickTag = CourseItemFormatter.liveClassTag()
                } else if (it.moduleType.contains("Doubt Class")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                    moduleDetails.text = CourseItemFormatter.formatDuration(
                        resources,
                        it.duration
                    )
                    courseModuleBundle.clickTag = CourseItemFormatter.doubtClassTag()
                } else if (it.moduleType.contains("Lesson")) {
                    entityLogo.setImageResource(ResourceR.drawable.ic_lesson_item)
                    // Missing counts show as 0; 3 done out of 10 reads "3/10 Activities".
                    val completedActivities = it.modulesComplete?.toInt() ?: 0
                    val totalActivities = it.totalModules?.toInt() ?: 0
                    moduleDetails.text = "$completedActivities/$totalActivities Activities"
                    courseModuleBundle.clickTag = CourseItemFormatter.lessonTag()
                }

                // The listener captures the bundle built above. A later call to this method
                // rebinds it with a new bundle.
                binding.nextActivityView.findViewById<View>(R.id.resume_cta)
                    .setDebouncedClickListener { handleModuleClick(courseModuleBundle) }
            }
        }
    }

    /**
     * Dispatches on exact equality of the item's click tag with the formatter's tags, and the
     * first match wins. The first four branches open the same video screen with the same
     * arguments. Many branches use !! on ids and names, so a bundle lacking them throws
     * NullPointerException instead of opening anything.
     */
    private fun handleModuleClick(item: SelvoLiaModuleBundle) {
        val moduleId = item.moduleId ?: ""
        val sectionName = item.sectionName ?: ""
        val sectionId = item.sectionId ?: ""
        val moduleName = item.moduleName
        val clickTag = item.clickTag

        if (clickTag == CourseItemFormatter.videoListTag()) {
            CourseVideoActivity.launch(
                requireContext(),
                item.courseId!!,
                item.moduleId!!,
                shouldShow = true,
                instanceFrom = "from_module_list",
                courseName = "",
                sectionId = sectionId,
                productName = item.courseName,
                sectionName = sectionName,
                isSavedNotesActivity = courseSearchViewModel.isLoadingMore
            )
        } else if (clickTag == CourseItemFormatter.liveClassTag()) {
            CourseVideoActivity.launch(
                requireContext(),
                item.courseId!!,
                item.moduleId!!,
                shouldShow = true,
                instanceFrom = "from_module_list",
                courseName = "",
                sectionId = sectionId,
                productName = item.courseName,
                sectionName = sectionName,
                isSavedNotesActivity = courseSearchViewModel.isLoadingMore
            )
        } else if (clickTag == CourseItemFormatter.doubtClassTag()) {
            CourseVideoActivity.launch(
                requireContext(),
                item.courseId!!,
                item.moduleId!!,
                shouldShow = true,
                instanceFrom = "from_module_list",
                courseName = "",
                sectionId = sectionId,
                productName = item.courseName,
                sectionName = sectionName,
                isSavedNotesActivity = courseSearchViewModel.isLoadingMore
            )
        } else if (clickTag == CourseItemFormatter.lessonVideoTag()) {
            CourseVideoActivity.launch(
                requireContext(),
                item.courseId!!,
                item.moduleId!!,
                shouldShow = true,
                instanceFrom = "from_module_list",
                courseName = "",
                sectionId = sectionId,
                productName = item.courseName,
                sectionName = sectionName,
                isSavedNotesActivity = courseSearchViewModel.isLoadingMore
            )
        } else if (clickTag == CourseItemFormatter.notesTag()) {
            // Active notes open the notes screen; this requires a course name in the search bundle
            // because of getCourseName()!!. Inactive notes go to the module state screen.
            if (item.isActive) {
                IxbeVexNotesActivity.openNotesWithDetails(
                    requireContext(),
                    moduleId,
                    item.moduleName!!,
                    getCourseName()!!,
                    isPaidCourse = true,
                    isEnrolledCourse = true,
                    classProgress = null,
                    sectionId = sectionId,
                    isDemo = false,
                    courseId = item.courseId,
                    sectionName = sectionName,
                    instanceFrom = "from_module_list"
                )
            } else {
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Notes",
                    moduleId,
                    item.courseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    item.courseName
                )
            }
        } else if (clickTag == CourseItemFormatter.quizFromVideoTag()) {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Quiz",
                item.moduleId!!,
                item.courseId!!,
                "from_video_activity",
                sectionName,
                sectionId,
                item.courseName!!
            )
        } else if (clickTag == CourseItemFormatter.testTag()) {

            // The test screen's exam and course extras come from the search bundle's course id,
            // not from item.courseId. context?.startActivity does nothing if the fragment is
            // detached.
            val intent = Intent(
                context,
                TestQuestionsActivity::class.java
            )
            intent.putExtra("test_id", moduleId)
            intent.putExtra("test_activity_exam", getCourseId())
            intent.putExtra("from", "Live Courses Notes")
            intent.putExtra("course_name", getCourseName())
            intent.putExtra("course_id", getCourseId())
            intent.putExtra(
                "should_show_next_activity",
                true
            )
            intent.putExtra("section_id", sectionId)
            intent.putExtra("section_name", sectionName)
            intent.putExtra(
                "is_from_premium_course",
                getCoursePremiumInfo()
            )
            intent.putExtra("is_demo", false)
            context?.startActivity(intent)
        } else if (clickTag == CourseItemFormatter.testModuleTag()) {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Test",
                item.moduleId!!,
                item.courseId!!,
                "from_module_list",
                sectionName,
                sectionId,
                item.courseName
            )
        } else if (clickTag == CourseItemFormatter.quizSecondCourseTag()) {
            // Uses secondCourseId, which onGetNextActivityData fills only for quizzes in a next
            // course, and to "" when the search bundle has no course id.
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Quiz",
                item.moduleId!!,
                item.secondCourseId!!,
                "from_module_list",
                sectionName,
                sectionId,
                item.courseName!!
            )
        } else if (clickTag == CourseItemFormatter.quizAnalysisTag()) {
            // For a quiz from a next course, parent_id is that course's id, and tempCourseId
            // carries the searched course id kept in secondCourseId.
            val intent = Intent(
                context,
                TestAttemptActivity::class.java
            )
            intent.putExtra("test_id", item.moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("parent_type", "class")
            intent.putExtra("parent_id", item.courseId)
            intent.putExtra("from", "Quiz Analysis")
            intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
            intent.putExtra("is_demo", false)
            intent.putExtra("tempCourseId", item.secondCourseId)

            context?.startActivity(intent)

        } else if (clickTag == CourseItemFormatter.quizListTag()) {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Quiz",
                item.moduleId!!,
                item.secondCourseId!!,
                "from_module_list",
                sectionName,
                sectionId,
                item.courseName!!
            )
        } else if (clickTag == CourseItemFormatter.practiceTag()) {
            // Bundles from the resume card are always active, so this path opens the practice
            // screen and never the state screen.
            onCytaNoModuleClicked(item)
        } else if (clickTag == CourseItemFormatter.practiceFromVideoTag()) {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Practice",
                item.moduleId!!,
                item.courseId!!,
                "from_video_activity",
                sectionName,
                sectionId,
                item.courseName!!
            )
        } else if (clickTag == CourseItemFormatter.lessonTag()) {
            // Uses the searched course id from the bundle rather than item.courseId.
            LessonsExploreActivity.launch(
                requireContext(),
                getCourseId(),
                item.moduleId,
                courseSearchViewModel.isLoadingMore
            )
        }
    }
}
