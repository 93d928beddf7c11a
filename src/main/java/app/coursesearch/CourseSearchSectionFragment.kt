/*
 * Shows one tab of course-search results as a list of modules, handles taps on those modules, and
 * logs download and search analytics. The activity-scoped CourseSearchViewModel holds the results
 * for every tab. This fragment observes only the LiveData that matches its searchTab and passes
 * each result through handleSearchResult into moduleItems and the adapter. Row taps and download
 * changes come back through LiveData on purchasedModuleListViewModel and videoDownloadViewModel.
 * Module taps are routed to an activity in onModuleClicked, download events become DownloadEvent
 * analytics, and every tap also posts search analytics. The view models must exist before the
 * adapter and the observers, so init() runs them in that order.
 */
package app.coursesearch

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.events.AnalyticsEvent
import app.core.Event2
import app.course.ui.VideoDownloadViewModel
import app.databinding5.ListContentBinding
import app.download4.CourseItemFormatter
import app.download4.DownloadManagerProvider
import app.image.ToastUtils
import app.valtara.AppContextProvider
import analytics.attributes.SearchAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DownloadEvent
import com.dornerio.tbapp.analytics.analytics_events.SearchEvent
import com.dornerio.tbapp.analytics.analytics_events.VideoDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.search.CourseSearchBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseSearchRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import de.greenrobot.event.EventBus
import solvavio.SearchViewModel

/**
 * The bundle and both view models come in through the constructor and are kept as fields. The
 * bundle is nullable: a null bundle, or a bundle with a null searchTab, means no result list is
 * observed at all.
 */
class CourseSearchSectionFragment(
    private val bundle: CourseSearchBundle?,
    private val videoDownloadViewModel: VideoDownloadViewModel,
    private val moduleListViewModel: ModuleListViewModel
) :
    BaseFragment() {

    companion object {

        private val TAG = CourseSearchSectionFragment::class.java.name

        /**
         * Only forwards its three arguments to the constructor and returns the new fragment.
         */
        fun newInstance(
            bundle: CourseSearchBundle?,
            videoDownloadViewModel: VideoDownloadViewModel,
            moduleListViewModel: ModuleListViewModel
        ): CourseSearchSectionFragment {
            val fragment =
                CourseSearchSectionFragment(bundle, videoDownloadViewModel, moduleListViewModel)
            return fragment
        }
    }

    /**
     * Set in initViewModels from an activity-scoped provider, so every section fragment in the
     * same activity shares this instance and its result LiveData.
     */
    private lateinit var courseSearchViewModel: CourseSearchViewModel
    /**
     * Scoped to this fragment, so each section tab gets its own instance. Its selvoLiaLiveData
     * carries the module that was tapped most recently.
     */
    private lateinit var purchasedModuleListViewModel: PurchasedModuleListViewModel
    /**
     * Activity-scoped SearchViewModel created with the default factory. onModuleClicked sends
     * search click analytics through it.
     */
    private lateinit var searchAnalyticsSharedViewModel: SearchViewModel
    /**
     * Inflated in onCreateView. It must be set before init() runs, because initAdapter reads
     * binding.itemsList.
     */
    lateinit var binding: ListContentBinding


    private lateinit var adapter: ModuleListAdapter
    /**
     * Holds the rows of the latest successful result for this tab. The same list object is cleared
     * and refilled on every result, then handed to the adapter.
     */
    val moduleItems = mutableListOf<Any>()

    /**
     * Clears moduleItems for any result, but only a Success with non-null data refills the list
     * and submits it. Any other RequestResult, or a Success with null data, leaves moduleItems
     * empty and does not call submitModules.
     */
    private fun handleSearchResult(searchResult: RequestResult<*>) {
        moduleItems.clear()
        when (searchResult) {
            is RequestResult.Success<*> -> {
                searchResult.data?.let {
                    // The data must be a ModuleListViewType; any other type makes this cast throw
                    // ClassCastException.
                    val moduleList = it as ModuleListViewType
                    moduleItems.addAll(moduleList.moduleList)
                    submitModules(moduleItems)
                }
            }
            else -> {}
        }
    }

    /**
     * The order is required. The adapter and the observers read the lateinit view models, so
     * calling either before initViewModels would throw UninitializedPropertyAccessException.
     * Observers come last so a result already held in the LiveData reaches an adapter that exists.
     */
    private fun init() {
        initViewModels()
        initAdapter()
        initViewModelObservers()
    }

    /**
     * The moduleList argument must be an ArrayList at runtime, or the cast throws. moduleItems
     * comes from mutableListOf, which is an ArrayList on the JVM.
     */
    private fun submitModules(moduleList: Any) {
        adapter.submitList(moduleList as ArrayList<Any>)
        // The same moduleItems object is passed on every call. notifyDataSetChanged makes the
        // adapter rebind every row after the list is handed over.
        adapter.notifyDataSetChanged()
    }

    /**
     * The guard means the adapter is created and attached at most once per itemsList, so a view
     * made again (the fragment kept) gets its own adapter over the current view models.
     */
    private fun initAdapter() {
        if (binding.itemsList.adapter == null) {
            adapter = ModuleListAdapter(
                requireContext(),
                purchasedModuleListViewModel,
                videoDownloadViewModel,
                courseSearchViewModel
            )
            // The item animator must be a SimpleItemAnimator, as RecyclerView's default
            // DefaultItemAnimator is. Turning off change animations stops rows from cross-fading
            // when they are redrawn.
            binding.itemsList.adapter = adapter
            (binding.itemsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Vertical, not reversed, so rows appear in the order moduleItems holds them.
            binding.itemsList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // Added only inside the guard, so a second call on the same itemsList does not stack a
            // second decoration.
            binding.itemsList.addItemDecoration(PurchasedModuleListItemDecorator())
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner. They are removed when the view is destroyed
     * and added again by the next onViewCreated, so no handler runs while there is no binding.
     */
    private fun initViewModelObservers() {
        // searchTab is matched against fixed string literals. Exactly one result LiveData is
        // observed per fragment. For example, "Notes" observes notesResults, and an unknown name
        // such as "Foo" falls to allTabResults.
        bundle?.searchTab?.let { searchTab ->
            when (searchTab) {
                "Multilang Video" -> {
                    courseSearchViewModel.multilangVideoResults.observe(
                            viewLifecycleOwner
                    ) { onMultilangVideoResult(it) }
                }
                "Notes" -> {
                    courseSearchViewModel.notesResults.observe(viewLifecycleOwner) {
                        onNotesResult(it)
                    }
                }
                "Test" -> {
                    courseSearchViewModel.testResults.observe(viewLifecycleOwner) { onTestResult(it) }
                }
                "Quiz" -> {
                    courseSearchViewModel.quizResults.observe(viewLifecycleOwner) {
                        onQuizResult(it)
                    }
                }
                "Video" -> {
                    courseSearchViewModel.videoResults.observe(viewLifecycleOwner) { onVideoResult(it) }
                }
                "Practice" -> {
                    courseSearchViewModel.practiceResults.observe(viewLifecycleOwner) {
                        onPracticeResult(it)
                    }
                }
                "Lesson" -> {
                    courseSearchViewModel.lessonResults.observe(viewLifecycleOwner) {
                        onLessonResult(it)
                    }
                }
                "Doubt Class" -> {
                    courseSearchViewModel.doubtClassResults.observe(viewLifecycleOwner) {
                        onDoubtClassResult(it)
                    }
                }
                "Live Class" -> {
                    courseSearchViewModel.liveClassResults.observe(viewLifecycleOwner) {
                        onLiveClassResult(it)
                    }
                }
                // Any other tab listens to the combined results, shown only on the all-results tab
                else -> {
                    courseSearchViewModel.allTabResults.observe(viewLifecycleOwner) {
                        onAllResultsResult(searchTab, it)
                    }
                }
            }
        }

        // A null or false value shows nothing. Only true shows the coming-soon toast.
        purchasedModuleListViewModel.showComingSoonToast.observe(viewLifecycleOwner) {
            showComingSoonToast(it)
        }

        // Each tag a row emits goes straight into onModuleClicked, which uses it only to pick a
        // branch.
        purchasedModuleListViewModel.clickTag.observe(viewLifecycleOwner) {
            onModuleTagClicked(it)
        }

        // The emitted value is ignored. Any emission asks the shared courseSearchViewModel to
        // update its stored download state.
        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner) {
            onModuleDownloadStateChanged(it)
        }

        // queuedItem feeds the initiated handler, pendingItem the paused one and activeItem the
        // stopped one. Each handler logs a DownloadEvent whose action text names that state.
        videoDownloadViewModel.queuedItem.observe(viewLifecycleOwner) {
            onModuleDownloadInitiated(it)
        }

        videoDownloadViewModel.pendingItem.observe(viewLifecycleOwner) {
            onModuleDownloadPaused(it)
        }

        videoDownloadViewModel.activeItem.observe(viewLifecycleOwner) {
            onModuleDownloadStopped(it)
        }

        videoDownloadViewModel.completedItem.observe(viewLifecycleOwner) {
            onModuleDownloadCompleted(it)
        }

        videoDownloadViewModel.failedItem.observe(viewLifecycleOwner) {
            onModuleDownloadFailed(it)
        }

        // Each Event2 that arrives here can start a download through
        // onVideoDownloadParamsReceived.
        videoDownloadViewModel.dialogParams.observe(viewLifecycleOwner) {
            onVideoDownloadParamsReceived(it)
        }
    }

    /**
     * Runs before anything reads these fields. It builds the search view model with its own
     * factory and repository, the module-list view model with a factory that takes resources, and
     * the analytics view model with the default factory.
     */
    private fun initViewModels() {
        // Scoped to requireActivity(), so the factory only takes effect the first time a
        // CourseSearchViewModel is created for that activity. Later fragments receive the existing
        // instance.
        ViewModelProvider(
                requireActivity(),
                CourseSearchViewModelFactory(
                        AppContextProvider.getInstance(),
                        CourseSearchRepo(resources),
                )
        )[CourseSearchViewModel::class.java].apply {
            this@CourseSearchSectionFragment.courseSearchViewModel = this
        }
        // Scoped to this fragment. Taps and coming-soon flags from one tab's rows therefore never
        // reach another tab's fragment.
        ViewModelProvider(
            this,
            ModuleListViewModelFactory(
                AppContextProvider.getInstance(),
                resources
            )
        ).get(PurchasedModuleListViewModel::class.java).apply {
            this@CourseSearchSectionFragment.purchasedModuleListViewModel = this
        }
        searchAnalyticsSharedViewModel = ViewModelProvider(requireActivity()).get(
            SearchViewModel::class.java
        )
    }

    /**
     * This handler and the eight after it pass the result on unchanged, so every named tab renders
     * its results the same way.
     */
    private fun onLiveClassResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onDoubtClassResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onVideoResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onPracticeResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onLessonResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onNotesResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onTestResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onQuizResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    private fun onMultilangVideoResult(result: RequestResult<*>) {
        handleSearchResult(result)
    }

    /**
     * Compares against the localized all-results title. A tab that reaches the else branch under
     * any other name observes allTabResults but never shows anything.
     */
    private fun onAllResultsResult(tabName: String, result: RequestResult<*>) {
        if (tabName == getString(R.string.all_results_search_tab_title))
            handleSearchResult(result)
    }

    private fun showComingSoonToast(comingSoon: Boolean?) {
        if (comingSoon == true)
            ToastUtils.showToast(context, getString(R.string.coming_soon))
    }

    private fun onModuleTagClicked(moduleTag: String?) {
        onModuleClicked(moduleTag)
    }

    /**
     * The argument is not used. Only the fact that refreshTrigger fired matters.
     */
    private fun onModuleDownloadStateChanged(it: Any?) {
        courseSearchViewModel.updateModuleDownloadState()
    }

    /**
     * Builds its DownloadEvent fields with safe calls, so a null selectedItem still logs an event,
     * with null fields and the text "null" after the dash.
     */
    private fun onModuleDownloadStopped(selectedItem: ModuleItemViewType?) {
        Analytics.trackEvent(
            DownloadEvent(
            "Specific Course Internal",
                selectedItem?.courseName,
                "Module Download Stopped - ${selectedItem?.type}",
                selectedItem?.selvoLiaModuleBundle?.moduleId,
                selectedItem?.selvoLiaModuleBundle?.moduleName
        ),
            context
        )
    }

    /**
     * Here the course name comes from the tapped-module bundle on purchasedModuleListViewModel,
     * not from selectedItem.courseName as in the other download handlers.
     */
    private fun onModuleDownloadInitiated(selectedItem: ModuleItemViewType?) {
        Analytics.trackEvent(
            DownloadEvent(
            "Specific Course Internal",
                purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                "Module Download Initiated - ${selectedItem?.type}",
                selectedItem?.selvoLiaModuleBundle?.moduleId,
                selectedItem?.selvoLiaModuleBundle?.moduleName
        ),
            context
        )
        // The VideoDownloadedEvent is posted only when selectedItem, its moduleId and its
        // moduleName are all non-null. The module name is passed as the moduleType argument.
        selectedItem?.let {
            it.selvoLiaModuleBundle?.moduleId?.let { moduleId ->
                it.selvoLiaModuleBundle?.moduleName?.let { moduleName ->
                    postVideoDownloadEvent(moduleId, moduleName, it.target)
                }
            }

        }
    }

    private fun onModuleDownloadPaused(selectedItem: ModuleItemViewType?) {
        Analytics.trackEvent(
            DownloadEvent(
            "Specific Course Internal",
                selectedItem?.courseName,
                "Module Download Paused - ${selectedItem?.type}",
                selectedItem?.selvoLiaModuleBundle?.moduleId,
                selectedItem?.selvoLiaModuleBundle?.moduleName
        ),
            context
        )
    }

    private fun onModuleDownloadCompleted(selectedItem: ModuleItemViewType?) {
        Analytics.trackEvent(
            DownloadEvent(
            "Specific Course Internal",
                selectedItem?.courseName,
                "Download Complete - ${selectedItem?.type}",
                selectedItem?.selvoLiaModuleBundle?.moduleId,
                selectedItem?.selvoLiaModuleBundle?.moduleName
        ),
            context
        )
    }

    /**
     * The action text here has two spaces before the dash, unlike the other download events.
     */
    private fun onModuleDownloadFailed(selectedItem: ModuleItemViewType?) {
        Analytics.trackEvent(
            DownloadEvent(
            "Specific Course Internal",
                selectedItem?.courseName,
                "Download Failed  - ${selectedItem?.type}",
                selectedItem?.selvoLiaModuleBundle?.moduleId,
                selectedItem?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    /**
     * Null data is skipped. Data of any other type makes the cast throw ClassCastException.
     */
    private fun onVideoDownloadParamsReceived(event: Event2<*>) {
        (event.data as VideoDownloadDialogParams?)?.let {
            onVideoDownloadDialogParamsDataReceived(it)
        }
    }

    /**
     * Does nothing unless both moduleId and courseId are non-null. When they are, isActive decides
     * between opening the module and showing ModuleStateHandlingActivity.
     */
    private fun onCytaNoModuleClicked(selvoLiaModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaModuleBundle.moduleId?.let { moduleId ->
            selvoLiaModuleBundle.courseId?.let { courseId ->
                if (selvoLiaModuleBundle.isActive) {
                    // A safe-call read: if the bundle were null, sectionId, sectionName and
                    // courseName would be passed as null.
                    val selvoLiaBundle = purchasedModuleListViewModel.selvoLiaLiveData
                    // courseId is passed both as classId and as tempCourseId.
                    CytaNoActivity.LAUNCHER.launch(
                        context = requireContext(),
                        CytaNoNewBundle(
                            classId = courseId,
                            moduleId = moduleId,
                            sectionId = selvoLiaBundle?.sectionId,
                            sectionName = selvoLiaBundle?.sectionName,
                            courseName = selvoLiaBundle?.courseName,
                            shouldShowNextActivity = true,
                            tempCourseId = courseId,
                            isFromPremiumCourse = false,
                            instanceFrom = ""
                        )
                    )
                } else {
                    // Opened as a "Practice" entity with an empty topicId. categoryName receives
                    // sectionName and topicName receives sectionId.
                    ModuleStateHandlingActivity.start(context = requireContext(),
                        selectedType = "Practice",
                        entityId = moduleId,
                        categoryId = courseId,
                        topicId = "",
                        categoryName = purchasedModuleListViewModel.selvoLiaLiveData?.sectionName,
                        topicName = purchasedModuleListViewModel.selvoLiaLiveData?.sectionId,
                        courseName = purchasedModuleListViewModel.selvoLiaLiveData?.courseName)
                }
            }
        }
    }

    /**
     * The click target is read from purchasedModuleListViewModel.selvoLiaLiveData rather
     * than from the tag, which only selects the branch. The fields are passed into launcher
     * parameters exactly as written here, for example sectionId as categoryId and sectionName as
     * topicId.
     */
    private fun onModuleClicked(selectedModuleType: Any?) {
       // The tag is compared with equals against each CourseItemFormatter value in turn, and the
       // first match wins. A tag that matches nothing opens no screen, but the search analytics at
       // the end are still sent.
       if (selectedModuleType == CourseItemFormatter.videoType()) {
           // This is the only launch that passes the extra positional false before isSkillCourse.
           // isSkillCourse takes courseSearchViewModel.isLoadingMore in this call and in the
           // lesson launch.
           CourseVideoActivity.launcher.launch(
                   context = requireContext(),
                   courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId?: "",
                   moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId?: "",
                   shouldShow = false,
                   instanceFrom = null,
                   courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                   sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                   productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                   sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                   false,
                   isSkillCourse = courseSearchViewModel.isLoadingMore)
        } else if (selectedModuleType == CourseItemFormatter.liveClassType()) {
            // Same launch as the video branch without the positional false, so that parameter
            // keeps its default. The doubt-class and multilang branches below repeat this form.
            CourseVideoActivity.launcher.launch(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId?: "",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId?: "",
                    shouldShow = false,
                    instanceFrom = null,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    isSkillCourse = courseSearchViewModel.isLoadingMore)

        } else if (selectedModuleType == CourseItemFormatter.doubtClassType()) {
            CourseVideoActivity.launcher.launch(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId?: "",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId?: "",
                    shouldShow = false,
                    instanceFrom = null,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    isSkillCourse = courseSearchViewModel.isLoadingMore)

        } else if (selectedModuleType == CourseItemFormatter.multilangVideoType()) {
            CourseVideoActivity.launcher.launch(
                    context = requireContext(),
                    courseId = purchasedModuleListViewModel.selvoLiaLiveData.courseId?: "",
                    moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId?: "",
                    shouldShow = false,
                    instanceFrom = null,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName,
                    sectionId = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    productName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName,
                    sectionName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    isSkillCourse = courseSearchViewModel.isLoadingMore)

        } else if (selectedModuleType == CourseItemFormatter.notesType()) {
            // isActive chooses between opening the notes and showing ModuleStateHandlingActivity
            // with "Notes".
            purchasedModuleListViewModel.selvoLiaLiveData.let { selvoLiaModuleBundle ->
                if (selvoLiaModuleBundle.isActive) {
                    // moduleId, moduleName and courseName must be non-null here, or the !! throws
                    // NullPointerException.
                    IxbeVexNotesActivity.openNotesWithDetails(
                            context = requireContext(),
                            entityId = selvoLiaModuleBundle.moduleId!!,
                            entityTitle = selvoLiaModuleBundle.moduleName!!,
                            courseName = selvoLiaModuleBundle.courseName!!,
                            isPaidCourse = true,
                            isEnrolledCourse = true,
                            null,
                            sectionId = selvoLiaModuleBundle.sectionId,
                            false,
                            courseId = selvoLiaModuleBundle.courseId?: "",
                            sectionName = selvoLiaModuleBundle.sectionName,
                            null
                            )
                } else {
                    // Unlike the active path, null ids become "" here instead of throwing.
                    ModuleStateHandlingActivity.start(context = requireContext(),
                            selectedType = "Notes",
                            entityId = selvoLiaModuleBundle.moduleId ?: "",
                            categoryId = selvoLiaModuleBundle.courseId ?: "",
                            topicId = null,
                            categoryName = selvoLiaModuleBundle.sectionName,
                            topicName = selvoLiaModuleBundle.sectionId,
                            courseName = selvoLiaModuleBundle.courseName)
                }
            }
        } else if (selectedModuleType == CourseItemFormatter.testType()) {
            // Null ids become "" here. The testCourse branch below needs the same two ids to be
            // non-null.
            ModuleStateHandlingActivity.start(context = requireContext(),
                    selectedType = "Test",
                    entityId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId?: "",
                    categoryId = purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "",
                    topicId = null,
                    categoryName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    topicName = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
            )
        } else if (selectedModuleType == CourseItemFormatter.testQuestionsType()) {
            // Needs non-null moduleId and courseId. courseId is sent both as test_activity_exam
            // and as course_id.
            val intent = Intent(context, TestQuestionsActivity::class.java).apply {
                putExtra("test_id", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!)
                putExtra("test_activity_exam", purchasedModuleListViewModel.selvoLiaLiveData.courseId!!)
                putExtra("from", "Live Courses Notes")
                putExtra("course_name", purchasedModuleListViewModel.selvoLiaLiveData.courseName)
                putExtra("course_id", purchasedModuleListViewModel.selvoLiaLiveData.courseId!!)
                putExtra("should_show_next_activity", true)
                putExtra("section_id", purchasedModuleListViewModel.selvoLiaLiveData.sectionId)
                putExtra("section_name", purchasedModuleListViewModel.selvoLiaLiveData.sectionName)
                putExtra("instance_from", "")
            }
            // The intent is started only while the fragment is attached. A detached fragment has a
            // null context, so the tap is dropped.
            context?.run { startActivity(intent) }
        } else if (selectedModuleType == CourseItemFormatter.quizType()) {
            // moduleId must be non-null. categoryId comes from secondCourseId, not courseId, and
            // may be null here, unlike in the quizCourse branch.
            ModuleStateHandlingActivity.start(context = requireContext(),
                    selectedType = "Quiz",
                    entityId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    categoryId = purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId,
                    topicId = null,
                    categoryName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    topicName = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
            )
        } else if (selectedModuleType == CourseItemFormatter.quizAnalysisType()) {
            // Null moduleId and courseId become "". secondCourseId is passed as tempCourseId.
            val intent = Intent(context, TestAttemptActivity::class.java).apply {
                putExtra("test_id", purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: "")
                putExtra("is_quiz", true)
                putExtra("parent_type", "class")
                putExtra("parent_id", purchasedModuleListViewModel.selvoLiaLiveData.courseId ?: "")
                putExtra("from", "Quiz Analysis")
                putExtra("is_from_premium_course", false)
                putExtra("is_demo", false)
                putExtra("tempCourseId", purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId)
            }
            context?.let { it.startActivity(intent) }
        } else if (selectedModuleType == CourseItemFormatter.testCourseType()) {
            ModuleStateHandlingActivity.start(context = requireContext(),
                    selectedType = "Test",
                    entityId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    categoryId = purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    topicId = null,
                    categoryName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    topicName = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
            )
        } else if (selectedModuleType == CourseItemFormatter.quizCourseType()) {
            // Both moduleId and secondCourseId must be non-null here, or the !! throws.
            ModuleStateHandlingActivity.start(context = requireContext(),
                    selectedType = "Quiz",
                    entityId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    categoryId = purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!,
                    topicId = null,
                    categoryName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    topicName = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
            )
        } else if (selectedModuleType == CourseItemFormatter.practiceType()) {
            // Needs non-null moduleId and courseId, and opens the entity as "Practice".
            ModuleStateHandlingActivity.start(context = requireContext(),
                    selectedType = "Practice",
                    entityId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    categoryId = purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    topicId = null,
                    categoryName = purchasedModuleListViewModel.selvoLiaLiveData.sectionName,
                    topicName = purchasedModuleListViewModel.selvoLiaLiveData.sectionId,
                    courseName = purchasedModuleListViewModel.selvoLiaLiveData.courseName
            )
        } else if (selectedModuleType == CourseItemFormatter.cytaNoType()) {
            // The null and isActive checks are in onCytaNoModuleClicked.
            onCytaNoModuleClicked(purchasedModuleListViewModel.selvoLiaLiveData)
        } else if (selectedModuleType == CourseItemFormatter.valneTroType()) {
            // Sets a flag on the constructor-supplied moduleListViewModel. This fragment does not
            // observe it, so the dialog appears only where something else observes
            // showValneTroDialog.
            moduleListViewModel.showValneTroDialog.value = true
        } else if (selectedModuleType == CourseItemFormatter.lessonType()) {
            // Passes courseId and moduleId as they are, nulls included, plus isLoadingMore as the
            // third value.
            LessonsExploreActivity.launch(requireContext(), purchasedModuleListViewModel.selvoLiaLiveData.courseId, purchasedModuleListViewModel.selvoLiaLiveData.moduleId, courseSearchViewModel.isLoadingMore)
        }

        // Runs after every tap, matched or not. moduleId, moduleName and moduleType fall back to
        // "", while searchId and itemPosition are copied unchanged.
        val searchAttributes = SearchAttributes()
        searchAttributes.searchId = purchasedModuleListViewModel.selvoLiaLiveData.searchId
        searchAttributes.moduleId = purchasedModuleListViewModel.selvoLiaLiveData.moduleId ?: ""
        searchAttributes.moduleName = purchasedModuleListViewModel.selvoLiaLiveData.moduleName ?: ""
        searchAttributes.moduleType = purchasedModuleListViewModel.selvoLiaLiveData.moduleType ?: ""
        searchAttributes.itemPosition = purchasedModuleListViewModel.selvoLiaLiveData.itemPosition
        // The same attributes go out twice: once on the default EventBus here, and once through
        // the activity-scoped SearchViewModel below.
        EventBus.getDefault().post(SearchEvent(searchAttributes))

        val analyticsEvent = AnalyticsEvent(searchAttributes, searchAttributes.attributes)
        searchAnalyticsSharedViewModel.trackSearchEvent(analyticsEvent)
    }

    /**
     * Hands the dialog parameters and this fragment's child fragment manager to the download
     * tracker, which starts the download.
     */
    private fun onVideoDownloadDialogParamsDataReceived(dialogParams: VideoDownloadDialogParams?) {
        dialogParams?.let {
            childFragmentManager?.let { fragmentManager ->
                DownloadManagerProvider.get(requireContext()).getDownloadTracker().startDownload(
                    dialogParams.moduleId,
                    dialogParams.duration,
                    dialogParams.manifestUrl,
                    fragmentManager,
                    dialogParams.moduleItemViewType,
                    dialogParams.downloadList
                )
            }
        }
    }

    /**
     * moduleType is also used as clickText and entityName, and forms part of the screen text. For
     * example, a module name "Algebra" gives the screen "Specific Select Course Internal -
     * Algebra".
     */
    private fun postVideoDownloadEvent(
        moduleId: String,
        moduleType: String,
        target: String
    ) {
        val videoDownloadedEventAttributes = VideoDownloadedEventAttributes()
        // productId and productName are both set from bundle.courseId. With no bundle or no
        // courseId, neither is set.
        bundle?.courseId?.let {
            videoDownloadedEventAttributes.productId = it
        }
        videoDownloadedEventAttributes.type = "Paid"
        videoDownloadedEventAttributes.entityId =
            moduleId
        bundle?.courseId?.let {
            videoDownloadedEventAttributes.productName = it
        }
        videoDownloadedEventAttributes.screen =
            "Specific Select Course Internal - " + moduleType

        videoDownloadedEventAttributes.productType = "SelectCourse"
        videoDownloadedEventAttributes.target = target
        videoDownloadedEventAttributes.clickText = moduleType
        videoDownloadedEventAttributes.entityName = moduleType
        val videoDownloadedEvent =
            VideoDownloadedEvent(videoDownloadedEventAttributes)

        // Logged with the fragment's current context, which is null if the fragment is detached.
        Analytics.trackEvent(videoDownloadedEvent, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_course_search_section,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the observers need viewLifecycleOwner,
        // which is only available once the view has been created.
        init()
    }

    /**
     * Only calls super. binding and adapter stay assigned after the view is destroyed, until the
     * next onCreateView replaces binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
