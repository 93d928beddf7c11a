/*
 * Shows a bottom sheet that lists the activities of one course section and lets the user step to
 * the previous or next section with two arrows. Arguments are read first and the view models are
 * obtained next. Then one of three loads starts, chosen by the section name and entry point, and
 * observers route each RequestResult to a loading, error or list state. A free-demo load fills an
 * unpurchased-course list with the arrows hidden; a schedule load steps through
 * SelvoLiaScheduleItem sections by id; a day-view load steps through a list of dash-formatted
 * dates. Tapping a row emits a type tag that picks the screen to open, and most choices finish the
 * host activity before starting it.
 */
package app.schedule

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.brirerix.BrireRixViewModel
import app.brirerix.CourseViewModel
import app.brirerix.CourseViewModelFactory
import app.brirerix.UnpurchasedCourseAdapter
import app.course.ui.VideoDownloadViewModel
import app.download4.CourseItemFormatter
import app.download4.DateFormatUtils
import app.image.AnimationUtils2
import app.image.PdfDownloadState
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.R.id as Id
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.DownloadEvent
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListAdapter
import com.dornerio.tbapp.android.modulelist.ModuleListViewModel
import com.dornerio.tbapp.android.modulelist.ModuleListViewModelFactory
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListItemDecorator
import com.dornerio.tbapp.android.modulelist.PurchasedModuleListViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.viewType.BrireRixHeaderItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import kotlinx.android.synthetic.main.next_activities_schedule_dialog_fragment.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps the current position in sectionId and sectionName, which the arrow handlers overwrite
 * before each reload. It also keeps the list that position is looked up in:
 * selvoLiaScheduleModules for schedule navigation or sectionDates for day navigation.
 */
class NextActivitiesScheduleDialogFragment : BottomSheetDialogFragment() {

    /**
     * All view models are assigned in initViewModels before any loader or observer uses them;
     * reading a lateinit field earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var videoDownloadViewModel : VideoDownloadViewModel
    private lateinit var moduleListViewModel : ModuleListViewModel
    private lateinit var selvoLiaScheduleViewModel : SelvoLiaScheduleViewModel
    private lateinit var brireRixViewModel : BrireRixViewModel
    private lateinit var courseViewModel : CourseViewModel
    private lateinit var nextActivitiesScheduleViewModel : NextActivitiesScheduleViewModel
    /**
     * Assigned only by setupNextActivitiesList, which is used for the free-demo list.
     */
    private lateinit var adapter: UnpurchasedCourseAdapter
    /**
     * Assigned by setupModuleList; isAdapterInitialised checks it with ::isInitialized because an
     * error can arrive before any module list has been shown.
     */
    private lateinit var moduleListAdapter: ModuleListAdapter
    private lateinit var purchasedModuleListViewModel : PurchasedModuleListViewModel

    /**
     * Id of the entity the user came from; markCurrentModule and markCurrentUnpurchasedModule flag
     * the first row whose id equals it.
     */
    private var moduleId = ""
    private var courseId = ""
    private var instanceFrom = ""
    /**
     * In the schedule flow this is matched against SelvoLiaScheduleItem.sectionId. In the day flow
     * it may start as text such as "Jan 5, 2022" and, after an arrow tap, holds a dash date taken
     * from sectionDates; getCurrentSectionDate turns either form into comparable text.
     */
    private var sectionId = ""
    private var courseName = ""
    private var productName = ""
    private var sectionName = ""
    /**
     * readArguments overwrites this with the is_skill_course argument and falls back to false, so
     * this initial true survives only when the fragment has no arguments at all.
     */
    private var isSkillCourse = true
    private var isDalteVia = true

    /**
     * Ordered schedule sections filled by setScheduleModules; the arrow logic works by position,
     * so neighbours in this list are the previous and next sections.
     */
    private  var selvoLiaScheduleModules: ArrayList<SelvoLiaScheduleItem> = arrayListOf()

    /**
     * Dates from the available-dates result; updateArrowsForModuleList and the date branches of
     * the move methods compare them with getCurrentSectionDate() by plain string equality.
     */
    private var sectionDates : List<String> = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment manager adds the returned view itself;
        // views are wired up later in onViewCreated.
        val view = inflater.inflate(R.layout.next_activities_schedule_dialog_fragment, container, false)
        return view
    }

    /**
     * Passes the platform result on to handleStoragePermissionResult after the default handling
     * has run.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handleStoragePermissionResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here and not in onCreateView because the synthetic view references and the
        // viewLifecycleOwner used by the observers need the created view.
        init()
    }

    /**
     * Shows the storage-permission denial message through PdfDownloadState; requireContext throws
     * if the fragment is no longer attached.
     */
    fun downloadFileDenied() {
        PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    /**
     * Shows the permission-denied dialog from PdfDownloadState with the attached context.
     */
    fun downloadFileNeverAskAgain() {
        PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }

    private fun handleVideoPage() {

    }

    /**
     * Copies each argument that is present into its field and leaves the empty-string default for
     * absent keys. getString(...).toString() turns a stored null into the text "null", which
     * happens when newInstance receives a null productName or sectionName. A present section_name
     * also sets the heading at once; the synthetic views exist by then because init runs from
     * onViewCreated.
     */
    private fun readArguments() {
        // courseId, moduleId, instanceFrom, sectionId, productName, sectionName
        arguments?.let { bundle ->
            if(bundle.containsKey("is_from_video_page")) {
                val isFromVideoPage = bundle.getBoolean("is_from_video_page", true)
                handleVideoPage()
            }

            if(bundle.containsKey("MODULE_ID")) {
                moduleId = bundle.getString("MODULE_ID").toString()
            }

            if(bundle.containsKey("COURSE_ID")) {
                courseId = bundle.getString("COURSE_ID").toString()
            }

            if(bundle.containsKey("instance_from")) {
                instanceFrom = bundle.getString("instance_from").toString()
            }

            if(bundle.containsKey("section_id")) {
                sectionId = bundle.getString("section_id").toString()
            }

            if(bundle.containsKey("course_name")) {
                courseName = bundle.getString("course_name").toString()
            }

            if(bundle.containsKey("product_name")) {
                productName = bundle.getString("product_name").toString()
            }

            if(bundle.containsKey("section_name")) {
                sectionName = bundle.getString("section_name").toString()
                setSectionName(sectionName)
            }

            // is_super_course is never read, so isDalteVia keeps its default of true.
            isSkillCourse = bundle.getBoolean("is_skill_course", false)
        }
    }

    private fun init() {
        // Order matters: initViewModels needs courseId from readArguments for
        // CourseViewModelFactory. loadCourseData fires before the observers are attached, which
        // still works because LiveData hands its latest value to an observer when that observer
        // becomes active.
        readArguments()
        initViewModels()
        loadCourseData()
        initViewModelObservers()
    }

    /**
     * Binds both arrows to the move handlers. True selects date stepping over sectionDates and
     * false selects schedule stepping over selvoLiaScheduleModules. It is called again on each
     * schedule or dates result, and each call replaces the earlier listeners.
     */
    private fun setupArrowClicks(isFromModuleList: Boolean){
        next_iv.setOnClickListener {
            moveToNextSection(isFromModuleList)
        }

        back_iv.setOnClickListener {
            moveToPreviousSection(isFromModuleList)
        }
    }

    /**
     * Picks one load by precedence: the "Free Demo" section name wins, then a module-list entry
     * with a non-empty section id, then a day-view entry. Any other combination starts no request,
     * and the sheet stays in its inflated state.
     */
    private fun loadCourseData() {
        when {
            // Compares the raw section_name argument, so the free-demo path depends on the caller
            // passing exactly this text.
            sectionName == "Free Demo" -> courseViewModel.fetchModules(courseId, true)
            // The schedule result arrives through selvoLiaScheduleItems, whose observer asks for
            // the ordered section list that setScheduleModules then stores.
            sectionId != "" && instanceFrom == "from_module_list" -> selvoLiaScheduleViewModel.getSelvoLiaSchedule(courseId, null, true)
            instanceFrom == "from_day_view" -> {
                // The request body is the fixed JSON from buildClassDaysJson; the reply comes back
                // through availableDatesResult.
                val daysRequest = buildClassDaysJson()
                nextActivitiesScheduleViewModel.loadAvailableDates(courseId,daysRequest)
            }
        }
    }

    /**
     * Returns a constant JSON object as the available-dates request body; no field of the fragment
     * affects it.
     */
    private fun buildClassDaysJson(): String {
        return "{\"classDays\":1}"
    }

    /**
     * Installs a fresh UnpurchasedCourseAdapter bound to brireRixViewModel, so taps in the
     * free-demo list reach onBrireRixAction through that model's clickTag.
     */
    private fun setupNextActivitiesList(nextActivitiesList: ArrayList<Any>) {
        val unpurchasedCourseAdapter = UnpurchasedCourseAdapter(requireContext(), brireRixViewModel,true)
        adapter = unpurchasedCourseAdapter
        next_activities_rv.adapter = unpurchasedCourseAdapter
        // The cast assumes the RecyclerView keeps an item animator derived from
        // SimpleItemAnimator, as the default one is. Turning change animations off stops rows from
        // cross-fading when their contents update.
        val animator: SimpleItemAnimator = next_activities_rv.itemAnimator as SimpleItemAnimator

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        next_activities_rv.layoutManager = layoutManager
        animator.supportsChangeAnimations = false
        unpurchasedCourseAdapter.submitList(nextActivitiesList)
        // setPadding takes pixels; with clipToPadding off, the last rows can scroll into the
        // 140-pixel bottom strip instead of being cut off at its edge.
        next_activities_rv.setPadding(0,0,0, 140)
        next_activities_rv.clipToPadding = false
    }

    /**
     * Builds a new ModuleListAdapter for every result. Its row taps go to
     * purchasedModuleListViewModel.clickTag and its download actions to videoDownloadViewModel.
     * hideLoading then swaps the spinner for the list.
     */
    private fun setupModuleList(moduleListItems: List<Any>) {
        val moduleListAdapter = ModuleListAdapter(requireContext(), purchasedModuleListViewModel, videoDownloadViewModel,purchasedModuleListViewModel)
        this.moduleListAdapter = moduleListAdapter
        next_activities_rv.adapter = moduleListAdapter
        next_activities_rv.addItemDecoration(PurchasedModuleListItemDecorator())

        val animator: SimpleItemAnimator = next_activities_rv.itemAnimator as SimpleItemAnimator
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        next_activities_rv.layoutManager = layoutManager
        animator.supportsChangeAnimations = false
        // The caller passes a copy made with toList(), so later additions or removals in the
        // source list do not reach the adapter; the row objects themselves are shared.
        moduleListAdapter.submitList(moduleListItems)
        hideLoading()
    }

    /**
     * Scopes differ. The schedule, module-list, SelvoLia schedule and course models come from the
     * activity, so they are shared with the host and keep their data while it lives. The
     * purchased-list, download and BrireRix models belong to this fragment. For an activity-scoped
     * model that already exists the provider returns it unchanged, so factory arguments such as
     * courseId apply only when it is first created.
     */
    private fun initViewModels() {
        nextActivitiesScheduleViewModel = ViewModelProvider(requireActivity(), ScheduleViewModelFactory(resources)).get(
                NextActivitiesScheduleViewModel::class.java)
        purchasedModuleListViewModel = ViewModelProvider(this, ModuleListViewModelFactory(
                AppContextProvider.getInstance(), resources)).get(PurchasedModuleListViewModel::class.java)

        videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(
                AppContextProvider.getInstance())
        ).get(VideoDownloadViewModel::class.java)

        moduleListViewModel = ViewModelProvider(requireActivity()).get(ModuleListViewModel::class.java)
        selvoLiaScheduleViewModel = ViewModelProvider(requireActivity(), SelvoLiaScheduleViewModelFactory(resources)).get(SelvoLiaScheduleViewModel::class.java)
        brireRixViewModel = ViewModelProvider(this).get(BrireRixViewModel::class.java)
        courseViewModel = ViewModelProvider(requireActivity(), CourseViewModelFactory(resources,courseId)).get(CourseViewModel::class.java)
    }


    /**
     * Observes with viewLifecycleOwner, so observers are removed when the view is destroyed and
     * are not duplicated when the view is recreated.
     */
    private fun initViewModelObservers() {
        purchasedModuleListViewModel.getModuleList.observe(viewLifecycleOwner, Observer { result ->
            onGetModuleListResponse(result)
        })

        // Only the content of the emitted value is handled; a null value or null content is
        // ignored.
        courseViewModel.getModuleList.observe(viewLifecycleOwner, Observer {
            it?.content?.let { result -> handleCourseModuleListResult(result) }
        })

        // Taps in the purchased module list arrive here as type tags.
        purchasedModuleListViewModel.clickTag.observe(viewLifecycleOwner, Observer {
            onModuleClicked(it)
        })

        // Taps in the free-demo list arrive here as type tags.
        brireRixViewModel.clickTag.observe(viewLifecycleOwner, Observer {
            onBrireRixAction(it)
        })

        // Any download refresh makes the purchased model recompute the download state of its rows.
        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            purchasedModuleListViewModel.updateModuleDownloadState()
        })

        // The five download observers only log analytics events, and all of them read fields
        // through safe calls. The queued event names the course with this fragment's productName,
        // while the other four use the item's own courseName.
        videoDownloadViewModel.queuedItem.observe(viewLifecycleOwner, Observer {
            Analytics.trackEvent(DownloadEvent("Specific Course Internal", productName, "Module Download Initiated - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context)
        })

        videoDownloadViewModel.pendingItem.observe(viewLifecycleOwner, Observer {
            Analytics.trackEvent(DownloadEvent("Specific Course Internal", it?.courseName, "Module Download Paused - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context)
        })

        videoDownloadViewModel.activeItem.observe(viewLifecycleOwner, Observer {
            Analytics.trackEvent(DownloadEvent("Specific Course Internal", it?.courseName, "Module Download Stopped - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context)
        })

        videoDownloadViewModel.completedItem.observe(viewLifecycleOwner, Observer {
            Analytics.trackEvent(DownloadEvent("Specific Course Internal", it?.courseName, "Download Complete - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context)
        })

        videoDownloadViewModel.failedItem.observe(viewLifecycleOwner, Observer {
            Analytics.trackEvent(DownloadEvent("Specific Course Internal", it?.courseName, "Download Failed  - ${it?.type}",
                    it?.selvoLiaModuleBundle?.moduleId, it?.selvoLiaModuleBundle?.moduleName), context)
        })

        // The ordered section list drives setScheduleModules, which starts the module-list request
        // for the current section.
        selvoLiaScheduleViewModel.scheduleModulesListMLD.observe(viewLifecycleOwner) {
            it?.let { items -> setScheduleModules(items) }
        }

        // A schedule update only triggers building the ordered section list; the emitted value
        // itself is not used here.
        selvoLiaScheduleViewModel.selvoLiaScheduleItems.observe(viewLifecycleOwner) {
            selvoLiaScheduleViewModel.getScheduleModulesList()
        }

        // Date-wise schedule results share onGetModuleListResponse with the purchased module list,
        // and handleModuleListSuccess tells them apart by instanceFrom.
        nextActivitiesScheduleViewModel.dateWiseScheduleResult.observe(viewLifecycleOwner,  Observer { result ->
            onGetModuleListResponse(result)
        })

        // The available dates go to handleModuleListResult, whose success path stores them and
        // requests the current day's schedule.
        nextActivitiesScheduleViewModel.availableDatesResult.observe(viewLifecycleOwner) {
            handleModuleListResult(it)
        }

    }

    /**
     * Dispatches the available-dates result: loading shows the spinner, success goes to
     * handleScheduleSuccess, and an error takes the shared error path.
     */
    private fun handleModuleListResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success -> handleScheduleSuccess(requestResult)
            is RequestResult.Error -> onGetModuleListError(requestResult)
        }
    }

    /**
     * Stores the dates, binds the arrows in date mode and, when the current section converts to a
     * date, loads that day's schedule. A section that does not convert, such as one with an
     * unknown month name, yields "" and no request, so the loading state stays as it was. The cast
     * requires the success data to be a list of strings.
     */
    private fun handleScheduleSuccess(it: RequestResult.Success<Any>){
        this.sectionDates = it.data as MutableList<String>
        setupArrowClicks(true)
        val sectionDate = getCurrentSectionDate()
        if (sectionDate != ""){
            // Example: sectionId "Jan 5, 2022" becomes "5-01-2022", which goes to parseDashDate.
            // startOfDay and endOfDay bound the request to that single day, and formatDate turns
            // each bound into request text.
            val sectionEndDate =DateFormatting.endOfDay(DateFormatting.parseDashDate(sectionDate))
            val endDate = formatDate(sectionEndDate)
            val startDate = formatDate(DateFormatting.startOfDay(DateFormatting.parseDashDate(sectionDate)))
            nextActivitiesScheduleViewModel.loadDateWiseClassSchedule(startDate,endDate,courseId)
        }
    }

    /**
     * Same dispatch for the free-demo course modules, with handleCourseModuleSuccess on success.
     */
    private fun handleCourseModuleListResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success -> handleCourseModuleSuccess(requestResult)
            is RequestResult.Error -> onGetModuleListError(requestResult)
        }
    }

    /**
     * Marks the entry the user came from, drops the first BrireRix header row and shows the rest
     * in the unpurchased adapter. Both arrows are hidden because this path never calls
     * setupArrowClicks. The cast requires the success data to be a ModuleListViewType.
     */
    private fun handleCourseModuleSuccess(success: RequestResult.Success<Any>){
        val data = success.data as ModuleListViewType
        val moduleList = markCurrentUnpurchasedModule(data.moduleList)
        val updatedModuleList = removeBrireRixHeader(moduleList)
        setupNextActivitiesList(updatedModuleList)
        back_iv.visibility = View.INVISIBLE
        next_iv.visibility = View.INVISIBLE
        hideLoading()
    }


    /**
     * Switches from any loading or error state to the list. The other lookups skip a missing view,
     * but loading_items is asserted with !!, so this must run while the view exists.
     */
    private fun hideLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.loading_items)!!.visibility = View.GONE
        next_activities_rv.visibility = View.VISIBLE
    }

    /**
     * Removes only the first BrireRix header found and returns the same list, now one shorter.
     * Returning at once also stops the loop from indexing past the shifted end. An empty list
     * gives the empty range 0..-1 and comes back untouched.
     */
    private fun removeBrireRixHeader(moduleList: ArrayList<Any>): ArrayList<Any> {
        for (index in 0..moduleList.lastIndex) {
            if(moduleList[index] is BrireRixHeaderItemViewType) {
                moduleList.removeAt(index)
                return moduleList
            }
        }

        return moduleList
    }

    /**
     * Flags the first unpurchased row, among the six listed kinds, whose id equals moduleId and
     * stops there; other kinds and non-matching rows are left alone. The list is changed in place
     * and returned for chaining. A bare break inside when here ends the enclosing for loop, not
     * just the when branch.
     */
    private fun markCurrentUnpurchasedModule(moduleList: ArrayList<Any>): ArrayList<Any> {
        for (item in moduleList) {
            when(item) {
                is UnpurchasedVideoLessonItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is UnpurchasedLiveClassItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is UnpurchasedDoubtClassItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is UnpurchasedPracticeModuleItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is UnpurchasedQuizItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is UnpurchasedNotesItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }

            }
        }
        return moduleList
    }

    /**
     * Works like markCurrentUnpurchasedModule for the eight purchased row kinds, tests and lessons
     * included. Example: rows [quiz q1, notes n2, test n2] with moduleId "n2" flag only the notes
     * row, because the loop stops at the first match.
     */
    private fun markCurrentModule(moduleList: ArrayList<Any>): ArrayList<Any> {
        for (item in moduleList) {
            when(item) {
                is VideoLessonItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is LiveClassItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is DoubtClassItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is PracticeModuleItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is QuizItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is NotesItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is TestItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
                is LessonItemViewType -> {
                    if(item.id == moduleId) {
                        item.isCurrentEntity = true
                        break
                    }
                }
            }
        }
        return moduleList
    }

    /**
     * In the module-list flow the data must be a ModuleListViewType; any other value skips the
     * list but still updates the arrows. In every other flow the data is cast straight to a list
     * of rows. Each path then runs the arrow update that matches its navigation list.
     */
    private fun handleModuleListSuccess(it: RequestResult.Success<Any>) {
        val data = it.data

        if (instanceFrom == "from_module_list"){
            if (data is ModuleListViewType) {
                setupModuleList(markCurrentModule(data.moduleList).toList())
            }
            updateArrowsForScheduleList()
        }
        else{
            val updatedModuleList = markCurrentModule(data as ArrayList<Any>)
            setupModuleList(updatedModuleList.toList())
            updateArrowsForModuleList()
        }

    }

    /**
     * Sets the arrows from the current date's position in sectionDates. Example: with dates [d1,
     * d2, d3], current d2 is index 1, a middle position, so both arrows show; d1 hides back, d3
     * hides next, and a single date hides both. If the current date is not in the list, the arrows
     * keep their visibility, which after a move is hidden.
     */
    private fun updateArrowsForModuleList(){
        val currentSecDate = getCurrentSectionDate()
        for (index in 0..sectionDates.lastIndex) {
            val secDate = sectionDates[index]
            if(secDate == currentSecDate) {
                if(index == 0) {
                    back_iv.visibility = View.INVISIBLE
                    if (sectionDates.size == 1){
                        next_iv.visibility = View.INVISIBLE
                    }
                    else{
                        next_iv.visibility = View.VISIBLE
                    }
                } else if(index == sectionDates.size - 1) {
                    back_iv.visibility = View.VISIBLE
                    next_iv.visibility = View.INVISIBLE
                } else {
                    back_iv.visibility = View.VISIBLE
                    next_iv.visibility = View.VISIBLE
                }
                return
            }
        }
    }

    /**
     * Receives the ordered sections, enables the arrows in schedule mode and loads the modules of
     * the current sectionId; the reply comes through purchasedModuleListViewModel.getModuleList.
     */
    private fun setScheduleModules(it: ArrayList<SelvoLiaScheduleItem>) {
        this.selvoLiaScheduleModules = it
        setupArrowClicks(false)
        purchasedModuleListViewModel.getModuleList(courseId, sectionId,courseName,true)
    }

    /**
     * Schedule counterpart of updateArrowsForModuleList; it finds the current section by sectionId
     * instead of by date, and the same position rules apply.
     */
    private fun updateArrowsForScheduleList(){
        for (index in 0..selvoLiaScheduleModules.lastIndex) {
            val sec = selvoLiaScheduleModules[index]
            if(sec != null && sectionId == sec.sectionId) {
                if(index == 0) {
                    back_iv.visibility = View.INVISIBLE
                    if (selvoLiaScheduleModules.size == 1){
                        next_iv.visibility = View.INVISIBLE
                    }
                    else{
                        next_iv.visibility = View.VISIBLE
                    }
                } else if(index == selvoLiaScheduleModules.size - 1) {
                    back_iv.visibility = View.VISIBLE
                    next_iv.visibility = View.INVISIBLE
                } else {
                    back_iv.visibility = View.VISIBLE
                    next_iv.visibility = View.VISIBLE
                }
                return
            }
        }
    }


    /**
     * Steps to the following entry of the active list. The update methods hide the next arrow on
     * the last entry, which keeps index+1 in range whenever the arrow can be tapped. Both arrows
     * are then hidden until the new result sets them again, and invisible views receive no taps,
     * so a second tap cannot start another move mid-load.
     */
    private fun moveToNextSection(isFromModuleList: Boolean) {
        if (!isFromModuleList){
            for (index in 0..selvoLiaScheduleModules.lastIndex) {
                val section = selvoLiaScheduleModules[index]
                // Schedule mode: the new section's modules are requested, and its id and title
                // become current before the reply arrives, so the reply's arrow update finds the
                // new position.
                if(sectionId == section.sectionId) {
                    val secId = selvoLiaScheduleModules[index+1]
                    purchasedModuleListViewModel.getModuleList(courseId, secId.sectionId,courseName,true)
                    showLoading()
                    setSectionName(secId.title)
                    this.sectionId = secId.sectionId
                    this.sectionName = secId.title
                    back_iv.visibility = View.INVISIBLE
                    next_iv.visibility = View.INVISIBLE
                    // Without this break, the next iteration would match the sectionId just
                    // assigned and advance a second time.
                    break
                }
            }
        }
        else{
            // Date mode: currentSecDate is computed once before the loop, so the new sectionId
            // does not produce another match later in the loop. The new sectionId is the raw dash
            // date, which getCurrentSectionDate returns unchanged, while the heading shows the
            // date reformatted by formatSectionTitle.
            val currentSecDate = getCurrentSectionDate()
            for (index in 0..sectionDates.lastIndex) {
                val secDate = sectionDates[index]
                if(secDate == currentSecDate) {
                    val secId = sectionDates[index+1]

                    // Example: "05-01-2022" is bounded to the start and end of that day for the
                    // request, and the heading becomes "Jan 05, 2022".
                    val endDate = formatDate(DateFormatting.endOfDay(DateFormatting.parseDashDate(secId)))
                    val startDate = formatDate(DateFormatting.startOfDay(DateFormatting.parseDashDate(secId)))
                    showLoading()
                    this.sectionId = secId
                    this.sectionName = formatSectionTitle(secId)
                    setSectionName(sectionName)
                    back_iv.visibility = View.INVISIBLE
                    next_iv.visibility = View.INVISIBLE
                    nextActivitiesScheduleViewModel.loadDateWiseClassSchedule(startDate,endDate,courseId)
                }
            }
        }
    }

    /**
     * Mirrors moveToNextSection with index-1. The back arrow is hidden on the first entry, which
     * keeps index-1 at zero or above whenever it can be tapped.
     */
    private fun moveToPreviousSection(isFromModuleList: Boolean) {
        if (!isFromModuleList){
            for (index in 0..selvoLiaScheduleModules.lastIndex) {
                val section = selvoLiaScheduleModules[index]
                if(sectionId == section.sectionId) {
                    val secId = selvoLiaScheduleModules[index-1]
                    purchasedModuleListViewModel.getModuleList(courseId, secId.sectionId,courseName,true)
                    showLoading()
                    setSectionName(secId.title)
                    this.sectionId = secId.sectionId
                    this.sectionName = secId.title
                    back_iv.visibility = View.INVISIBLE
                    next_iv.visibility = View.INVISIBLE
                    break
                }
            }
        }
        else{
            val currentSecDate = getCurrentSectionDate()
            for (index in 0..sectionDates.lastIndex) {
                val secDate = sectionDates[index]
                if(secDate == currentSecDate) {
                    val secId = sectionDates[index-1]

                    val endDate = formatDate(DateFormatting.endOfDay(DateFormatting.parseDashDate(secId)))
                    val startDate = formatDate(DateFormatting.startOfDay(DateFormatting.parseDashDate(secId)))
                    // Here the day's schedule is requested before the loading state and new
                    // position are applied. The reply is delivered through LiveData, so it is
                    // still handled after these updates.
                    nextActivitiesScheduleViewModel.loadDateWiseClassSchedule(startDate,endDate,courseId)

                    showLoading()
                    this.sectionId = secId
                    this.sectionName = formatSectionTitle(secId)
                    setSectionName(sectionName)
                    back_iv.visibility = View.INVISIBLE
                    next_iv.visibility = View.INVISIBLE
                }
            }
        }

    }

    /**
     * A loading result from any source shows the spinner and hides the list.
     */
    private fun onGetModuleListLoading() {
        showLoading()
    }

    /**
     * Hides both error panels and the list and shows the progress views. The list becomes
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private fun showLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.loading_items)!!.visibility = View.VISIBLE
        next_activities_rv.visibility = View.INVISIBLE
    }

    /**
     * Shows an error panel only when no module rows are on screen, so a failed reload keeps the
     * current list visible. Connectivity at the moment of the error chooses between the
     * server-error panel and the no-network panel.
     */
    private fun onGetModuleListError(it: RequestResult.Error<*>) {
        if(isAdapterInitialised()) {
            val throwable = it.throwable
            if(NetworkUtils.isNetworkAvailable(requireContext())) {
                onServerError(throwable)
            } else {
                onNetworkError(throwable)
            }
        }
    }

    /**
     * Returns true when moduleListAdapter has not been assigned yet or holds no items, which is
     * exactly when an error panel may replace the list. ::isInitialized is checked first so the
     * unassigned lateinit is never read.
     */
    private fun isAdapterInitialised(): Boolean {
        return if(!::moduleListAdapter.isInitialized || moduleListAdapter.itemCount == 0) true else false
    }

    /**
     * Shows the no-network panel with a fade-in and a message from resources; loading_items stays
     * visible behind it.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.loading_items)?.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(Id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Server-side counterpart of onNetworkError: shows the error panel and a message that
     * NetworkUtils builds from the throwable.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.loading_items)!!.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(Id.empty_state_error_container))
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        Common.showError(requireContext(), errorMessage)
    }

    /**
     * Shared dispatcher for the purchased module list and the date-wise schedule.
     */
    private fun onGetModuleListResponse(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onGetModuleListLoading()
            is RequestResult.Success -> handleModuleListSuccess(requestResult)
            is RequestResult.Error -> onGetModuleListError(requestResult)
        }
    }

    /**
     * When the name equals today's date in either accepted format, the heading is hidden, the
     * go-to-today label shows, and date_tv gets the day of the month from Date.getDate. Otherwise
     * the name itself becomes the heading.
     */
    private fun setSectionName(secName : String){
        if (isToday(secName)){
            heading_tv.visibility = View.GONE
            goto_today_tv.visibility = View.VISIBLE
            date_tv.text = Date().date.toString()
        }
        else{
            heading_tv.visibility = View.VISIBLE
            goto_today_tv.visibility = View.GONE
            heading_tv.text = secName
        }
    }

    /**
     * Formats the current date in the default locale with and without a space before the comma and
     * compares both results with the name. Example: on the fifth of January in an English locale,
     * "Jan 5, 2022" and "Jan 5 , 2022" both match, while "Jan 05, 2022" does not.
     */
    private fun isToday(secName : String): Boolean {
        return if (SimpleDateFormat("MMM d , yyyy", Locale.getDefault()).format(Date()).toString() == secName || SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date()).toString() == secName){
            true
        }
        else{
            false
        }
    }

    /**
     * Routes a tap in the purchased list by its clickTag value, testing CourseItemFormatter's type
     * tags in order. The first match wins, and an unmatched tag does nothing. Ids come from
     * purchasedModuleListViewModel.selvoLiaLiveData, and each !! read throws if the tapped row
     * left that id null.
     */
    private fun onModuleClicked(it: Any?) {
        when {
            it == CourseItemFormatter.videoLessonType() ||
                    it == CourseItemFormatter.liveClassType() ||
                    it == CourseItemFormatter.doubtClassType() ||
                    it == CourseItemFormatter.lessonType() -> {
                // Most branches finish the host activity before starting the next screen. The
                // fragment is still attached while this handler runs, so requireContext can still
                // be used for the launch.
                requireActivity().finish()
                CourseVideoActivity.launcher.launch(
                    requireContext(),
                    purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                    purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                    true,
                    instanceFrom,
                    courseName,
                    sectionId,
                    productName = productName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            }
            // Active notes open directly; inactive ones go to the state-handling screen with the
            // "Notes" kind.
            it == CourseItemFormatter.notesType() -> {
                requireActivity().finish()
                if(purchasedModuleListViewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.openNotesWithDetails(
                        requireContext(),
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleName!!,
                        productName,
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                        sectionName,
                        instanceFrom,
                        isSuper = isDalteVia
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Notes",
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        courseName,
                        isDalteVia
                    )
                }
            }

            it == CourseItemFormatter.testType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.testAnalysisType() ->{
                requireActivity().finish()
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!)
                intent.putExtra("test_activity_exam", purchasedModuleListViewModel.selvoLiaLiveData.courseId!!)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", productName)
                intent.putExtra("course_id", purchasedModuleListViewModel.selvoLiaLiveData.courseId!!)
                intent.putExtra("should_show_next_activity", true)

                intent.putExtra("section_id",sectionId)
                intent.putExtra("section_name",sectionName)
                intent.putExtra("instance_from", instanceFrom)
                context?.startActivity(intent)
            }

            // Quiz kinds pass secondCourseId where the other kinds pass courseId.
            it == CourseItemFormatter.quizType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.quizAnalysisType() -> {
                requireActivity().finish()
                // This intent reads ids without !!, so a null id becomes a null extra rather than
                // throwing.
                val intent = Intent(context, TestAttemptActivity::class.java)
                intent.putExtra("test_id", purchasedModuleListViewModel.selvoLiaLiveData.moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("parent_type", "class")
                intent.putExtra("course_id", purchasedModuleListViewModel.selvoLiaLiveData.courseId)
                intent.putExtra("from", "Quiz Analysis")
                intent.putExtra("is_from_premium_course", false)
                intent.putExtra("is_demo", false)
                intent.putExtra("tempCourseId", purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId)
                context?.startActivity(intent)
            }

            it == CourseItemFormatter.testFreeType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.quizFreeType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.secondCourseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.practiceUnpurchasedType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        purchasedModuleListViewModel.selvoLiaLiveData.moduleId!!,
                        purchasedModuleListViewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        productName,
                        isDalteVia
                )
            }

            // Practice taps go through onCytaNoModuleClicked, which finishes the activity itself.
            it == CourseItemFormatter.practiceType() -> {
                onCytaNoModuleClicked(purchasedModuleListViewModel.selvoLiaLiveData)
            }
            // Only sets a flag on the activity-scoped ModuleListViewModel for observers there to
            // act on; the activity is not finished.
            it == CourseItemFormatter.passType() -> {
                moduleListViewModel.showValneTroDialog.value = true
            }
            // Opens the lessons explorer without finishing the host activity.
            it == CourseItemFormatter.lessonsExploreType() -> {
                LessonsExploreActivity.launch(requireContext(), purchasedModuleListViewModel.selvoLiaLiveData.courseId, purchasedModuleListViewModel.selvoLiaLiveData.moduleId, isSkillCourse, isDalteVia)
            }

        }
    }

    /**
     * The activity is finished before the null checks, so a bundle without a module or course id
     * closes the screen and opens nothing. An active module opens the practice screen with classId
     * taken from the bundle and tempCourseId from this fragment. An inactive one opens the
     * state-handling screen with this fragment's courseId.
     */
    private fun onCytaNoModuleClicked(selvoLiaModuleBundle: SelvoLiaModuleBundle) {
        requireActivity().finish()

        val moduleId = selvoLiaModuleBundle.moduleId
        val courseId =  selvoLiaModuleBundle.courseId

        if(moduleId != null && courseId != null) {

            if(selvoLiaModuleBundle.isActive) {
                val cytaNoNewBundle = CytaNoNewBundle(
                    classId = courseId,
                    moduleId = moduleId,
                    sectionId = sectionId,
                    sectionName = sectionName,
                    courseName = this.courseName,
                    shouldShowNextActivity = true,
                    tempCourseId = this.courseId,
                    isFromPremiumCourse = false,
                    instanceFrom = instanceFrom
                )
                CytaNoActivity.LAUNCHER.launch(requireContext(), cytaNoNewBundle)
            } else {
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        moduleId,
                        this.courseId,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        courseName,
                        isDalteVia
                )
            }
        }
    }

    /**
     * Handles taps from the free-demo list and reads ids from brireRixViewModel.bundle. Most
     * launches pass fixed section values: "not_available" as the id, "Free Demo" as the name, and
     * "from_module_list" or "free" as the entry point. quizType, testType and
     * practiceUnpurchasedType pass some of the fragment's own fields instead.
     */
    private fun onBrireRixAction(it: Any?) {
        when {
            it == CourseItemFormatter.liveClassType() ||
                    it == CourseItemFormatter.doubtClassType() ||
                    it == CourseItemFormatter.videoLessonType() ||
                    it == CourseItemFormatter.lessonType() -> {
                requireActivity().finish()
                CourseVideoActivity.launcher.launch(
                    requireContext(),
                    brireRixViewModel.bundle.courseId!!,
                    brireRixViewModel.bundle.moduleId!!,
                    true,
                    "from_module_list",
                    courseName,
                    "not_available",
                    productName = productName,
                    "Free Demo",
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia
                )
            }

            it == CourseItemFormatter.practiceType() -> {
                requireActivity().finish()
                // isModuleAvailable chooses between opening the content and opening the
                // state-handling screen; the quiz-analysis and notes branches below use the same
                // split.
                if(brireRixViewModel.bundle.isModuleAvailable) {
                    CytaNoActivity.LAUNCHER.launch(requireContext(), CytaNoNewBundle(brireRixViewModel.bundle.courseId,brireRixViewModel.bundle.moduleId,"not_available","Free Demo",productName))
                } else {
                    ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Practice",
                            brireRixViewModel.bundle.moduleId!!,
                            brireRixViewModel.bundle.courseId!!,
                            "from_module_list",
                            "Free Demo",
                            "not_available",
                            productName,
                            isDalteVia
                    )
                }
            }

            it == CourseItemFormatter.quizAnalysisType() -> {
                requireActivity().finish()
                if(brireRixViewModel.bundle.isModuleAvailable) {
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", brireRixViewModel.bundle.moduleId!!)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("course_id", brireRixViewModel.bundle.courseId!!)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("is_from_premium_course", false)
                    intent.putExtra("is_demo", true)
                    intent.putExtra("tempCourseId", brireRixViewModel.bundle.secondCourseId!!)
                    context?.startActivity(intent)
                } else {
                    ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Quiz",
                            brireRixViewModel.bundle.moduleId!!,
                            brireRixViewModel.bundle.secondCourseId!!,
                            "free",
                            "Free Demo",
                            "not_available",
                            productName,
                            isDalteVia
                    )
                }
            }

            it == CourseItemFormatter.quizType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        brireRixViewModel.bundle.moduleId!!,
                        brireRixViewModel.bundle.courseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.quizFreeType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        brireRixViewModel.bundle.moduleId!!,
                        brireRixViewModel.bundle.secondCourseId!!,
                        "free",
                        "Free Demo",
                        "not_available",
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.notesType() -> {
                requireActivity().finish()
                // Available notes open with the fixed free-demo section values but with this
                // fragment's instanceFrom.
                if(brireRixViewModel.bundle.isModuleAvailable) {
                    IxbeVexNotesActivity.openNotesWithDetails(
                            requireContext(),
                            brireRixViewModel.bundle.moduleId!!,
                            brireRixViewModel.bundle.moduleName!!,
                            productName,
                            true,
                            false,
                            null,
                            "not_available",
                            true,
                            brireRixViewModel.bundle.courseId!!,
                            "Free Demo",
                            instanceFrom,
                            isSuper = isDalteVia
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Notes",
                            brireRixViewModel.bundle.moduleId!!,
                            brireRixViewModel.bundle.courseId!!,
                            "free",
                            "Free Demo",
                            "not_available",
                            productName,
                            isDalteVia
                    )
                }
            }

            // Builds the intent with requireContext and reads ids without !!, so null ids become
            // null extras. Unlike the purchased-list version, it sends no instance_from extra.
            it == CourseItemFormatter.testAnalysisType() -> {
                requireActivity().finish()
                val intent = Intent(requireContext(), TestQuestionsActivity::class.java)
                intent.putExtra("test_id", brireRixViewModel.bundle.moduleId)
                intent.putExtra("test_activity_exam", brireRixViewModel.bundle.courseId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", productName)
                intent.putExtra("course_id", brireRixViewModel.bundle.courseId)
                intent.putExtra("should_show_next_activity", true)

                intent.putExtra("section_id","not_available")
                intent.putExtra("section_name","Free Demo")
                requireContext().startActivity(intent)
            }

            it == CourseItemFormatter.testType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        brireRixViewModel.bundle.moduleId!!,
                        brireRixViewModel.bundle.courseId!!,
                        instanceFrom,
                        sectionName,
                        sectionId,
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.testFreeType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        brireRixViewModel.bundle.moduleId!!,
                        brireRixViewModel.bundle.courseId!!,
                        "free",
                        "Free Demo",
                        "not_available",
                        productName,
                        isDalteVia
                )
            }

            it == CourseItemFormatter.practiceUnpurchasedType() -> {
                requireActivity().finish()
                ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        brireRixViewModel.bundle.moduleId!!,
                        brireRixViewModel.bundle.courseId!!,
                        instanceFrom,
                        "Free Demo",
                        "not_available",
                        productName,
                        isDalteVia
                )
            }

            // Like the purchased-list branch, this opens the explorer and keeps the host activity.
            it == CourseItemFormatter.lessonsExploreType() -> {
                LessonsExploreActivity.launch(requireContext(), brireRixViewModel.bundle.courseId, brireRixViewModel.bundle.moduleId, isSkillCourse, isDalteVia)
            }

        }
    }

    /**
     * Formats the date through DateFormatUtils and returns "" on ParseException. A null result
     * throws at the !! instead, because that is not a ParseException.
     */
    private fun formatDate(it: Date): String {
        return try{
            DateFormatUtils.formatDateString(it)!!
        }
        catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    // Converts a section id like "Jan 5, 2022" into "5-01-2022"; ids without spaces are returned as is
    private fun getCurrentSectionDate(): String {
        // Splits on single spaces. "Jan 5, 2022" gives three parts: the comma is stripped from the
        // day and "Jan" maps to "01", producing "5-01-2022". Text with spaces needs at least three
        // parts, or splitArr[2] throws. An unknown month name returns "".
        val splitArr = sectionId.split(" ")
        return if(splitArr.size == 1) sectionId
        else {
            val month = splitArr[0]
            val date = splitArr[1].substringBefore(",")
            val year = splitArr[2]
            val monthNo = monthNameToNumber(month)
            if(monthNo != "-1") {
                "$date-$monthNo-$year"
            } else {
                ""
            }
        }

    }

    /**
     * Accepts only the listed three-letter English abbreviations with this exact casing. Anything
     * else maps to "-1", which getCurrentSectionDate checks for.
     */
    private fun monthNameToNumber(monthName: String): String {
        return when (monthName) {
            "Jan" -> "01"
            "Feb" -> "02"
            "Mar" -> "03"
            "Apr" -> "04"
            "May" -> "05"
            "Jun" -> "06"
            "Jul" -> "07"
            "Aug" -> "08"
            "Sep" -> "09"
            "Oct" -> "10"
            "Nov" -> "11"
            "Dec" -> "12"
            else -> "-1"
        }
    }

    /**
     * Inverse of monthNameToNumber for two-digit month text. Any other input yields "-1", which
     * then appears in the resulting title.
     */
    private fun monthNumberToName(it: CharSequence): String {
        return when(it.toString()) {
            "01" -> "Jan"
            "02" -> "Feb"
            "03" -> "Mar"
            "04" -> "Apr"
            "05" -> "May"
            "06" -> "Jun"
            "07" -> "Jul"
            "08" -> "Aug"
            "09" -> "Sep"
            "10" -> "Oct"
            "11" -> "Nov"
            "12" -> "Dec"
            else -> "-1"
        }
    }

    /**
     * Reads fixed positions, so the input must be dd-MM-yyyy with a two-digit day: "05-01-2022"
     * gives "Jan 05, 2022". A string shorter than ten characters makes subSequence throw.
     */
    private fun formatSectionDateString(it: String): String {
        val date = it.subSequence(0, 2)
        val month = it.subSequence(3, 5)
        val year = it.subSequence(6, 10)
        val monthName = monthNumberToName(month)
        return "$monthName $date, $year"
    }

    /**
     * Reformats dash dates for the heading and leaves any text without a dash, such as a schedule
     * section title, unchanged.
     */
    private fun formatSectionTitle(it: String): String {
        return if(it.contains("-")) formatSectionDateString(it) else it
    }


    /**
     * Adds nothing to the default teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Factories that pack the screen's inputs into the arguments bundle that readArguments
     * unpacks.
     */
    companion object {

        /**
         * Section id and name are stored only when sectionId is non-null. Without one, sectionId
         * stays "", so the module-list load in loadCourseData cannot start. A null productName or
         * sectionName is still written and comes back as the text "null".
         */
        fun newInstance(
            moduleId : String,
            courseId : String,
            instanceFrom : String,
            sectionId : String?,
            courseName : String,
            productName : String?,
            sectionName : String?,
            isFromVideoPage : Boolean,
            isSkillCourse: Boolean = false,
            isDalteVia: Boolean = false
        ) =
            NextActivitiesScheduleDialogFragment().apply {
                arguments = Bundle().apply {
                    // courseId, moduleId, instanceFrom, sectionId, productName
                    putString("MODULE_ID", moduleId)
                    putString("COURSE_ID", courseId)
                    putString("instance_from", instanceFrom)
                    putString("course_name", courseName)
                    putString("product_name", productName)
                    if(sectionId != null) {
                        putString("section_id", sectionId)
                        putString("section_name", sectionName)
                    }
                    // Always written, so readArguments always enters its is_from_video_page branch
                    // for bundles built here.
                    putBoolean("is_from_video_page",isFromVideoPage)
                    putBoolean("is_skill_course",isSkillCourse)
                    putBoolean("is_super_course",isDalteVia)
                }
            }

        /** The form the notes screen uses: isZalteTia is the super-course flag (isDalteVia). */
        fun newInstance(
            moduleId : String,
            courseId : String,
            instanceFrom : String,
            sectionId : String?,
            courseName : String,
            productName : String?,
            sectionName : String?,
            isFromVideoPage : Boolean,
            isZalteTia: Boolean
        ) = newInstance(moduleId, courseId, instanceFrom, sectionId, courseName, productName, sectionName,
            isFromVideoPage, isSkillCourse = false, isDalteVia = isZalteTia)
    }
}
