/*
 * Shows one course's plan as a vertical list of days, reloads it on every resume, and turns taps
 * on its modules into launches of the matching screens. onViewCreated runs init, which reads the
 * arguments, obtains the view models, subscribes to their LiveData and builds the adapter; from
 * then on, results arrive through those observers. A plan result passes through
 * handleRequestResult to the loading, list, empty or error views, and a successful one also picks
 * the row to scroll to. Module taps arrive as click tags and are routed in onModuleClicked, which
 * reads the tapped module from the item view model's selvoLiaLiveData.
 */
package app.dailyplan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.VideoInfo2
import analytics.attributes.KeyValue
import app.core.Event2
import app.course.ui.VideoDownloadViewModel
import app.download4.CourseItemFormatter
import app.download4.DownloadManagerProvider
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.debounceClicks
import app.lesson.navigation.LessonSubModuleRouter
import app.lesson.navigation.SelvoLiaViewModel
import app.toast.toSingleLiveData
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.DownloadEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.VideoDownloadedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_course.dalreLio.DalreLioActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R.id as Id
import emi.EmiAccessBottomSheet
import retrofit2.HttpException
import solvavio.EmiAccessViewModel
import solvavio.setSelvoLiaLiveData
import java.util.Date

/**
 * The item view model, SelvoLiaViewModel and EmiAccessViewModel are taken from the hosting
 * activity's store, so other fragments of that activity see the same instances. Only
 * VideoDownloadViewModel is scoped to this fragment. The adapter receives the same item view model
 * that this fragment observes for clicks, which is how a tap in a row reaches onModuleClicked.
 */
class DailyPlanFragment : BaseFragment() {

    /**
     * Assigned in initViewModels; as a lateinit it throws if read before onViewCreated has run
     * init.
     */
    private lateinit var viewModel: DailyPlanItemViewModel
    private lateinit var adapter: DailyPlanAdapter
    /**
     * Stays empty until readArguments runs. The value is used both for reloads and for the course
     * id in several launched screens.
     */
    var courseId: String = ""
    var courseName: String = ""
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    /**
     * Read from the "is_skill_course" argument with a default of false. It is forwarded unchanged
     * to the video and lesson screens.
     */
    var isSkillCourse: Boolean = false

    /**
     * Only an explicit true shows the toast; false and null emissions are ignored.
     */
    private fun onComingSoonToast(value: Boolean?) {
        if (value == true) {
            ToastUtils.show(context, getString(ResourceR.string.coming_soon))
        }
    }

    /**
     * Shows whatever text the view model posts, with no filtering.
     */
    private fun onRescheduleInfo(value: String?) {
        ToastUtils.show(context, value)
    }


    /**
     * Holds one date string per plan day, in the same order the adapter received them. It is
     * cleared and refilled on every successful load, so an index found here is also a list
     * position that can be scrolled to.
     */
    val dateList: ArrayList<String> = ArrayList()
    /**
     * Null until dayPositionLiveData first emits. Any non-null value, including -1, stops later
     * loads from auto-scrolling to today.
     */
    private var selectedPosition: Int? = null
    /**
     * Copy of todayPosition made on load; scrollToTodayPosition scrolls to it whenever
     * dalteViaFlag emits.
     */
    private var scrollToPosition: Int = 0
    /**
     * Keeps its previous value (0 on the first load) when no date in the list matches today.
     */
    private var todayPosition: Int = 0
    /**
     * Null until initAdapter runs, and onSelectedPositionChanged skips scrolling while it is null.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set by most branches of onModuleClicked before the analytics event is built, and copied into
     * its thumbnailUrl. LOCKED_TEST and INACTIVE_QUIZ leave it unchanged, so their event carries
     * the action type of the previous tap.
     */
    private var selectedActionType: String = ""

    var isPremium = false
    /**
     * When non-null, it is sent with every plan request, and its index in dateList replaces
     * today's as the row to scroll to.
     */
    var deepLinkDate: String? = null
    /**
     * Either shows the EMI access sheet or opens the module for the given click tag, and then, for
     * premium courses, tracks a click event in both cases. Every branch reads the tapped module
     * from viewModel.selvoLiaLiveData rather than from a parameter, so that value must already
     * describe the tapped module when the tag arrives.
     */
    private fun onModuleClicked(actionTypeTag: String?) {
        val courseItemFormatter = CourseItemFormatter.Companion

        // Users with pending instalments see the EMI access sheet instead of the module
        if (selvoLiaViewModel.hasInstalmentDetails() &&
            (selvoLiaViewModel.isScheduleCtaPending || selvoLiaViewModel.isExpiredCourseShown) &&
            !emiAccessSharedViewModel.initialized
        ) {
            // The sheet is told whether the course is premium and gets the instalment details from
            // the shared SelvoLiaViewModel.
            val bundle = Bundle()
            bundle.putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
            bundle.putBoolean("isPremiumCourse", isPremium)
            // Hands the tapped module to the shared EMI view model, so the sheet has the module it
            // was opened for.
            emiAccessSharedViewModel.setSelvoLiaLiveData(viewModel.selvoLiaLiveData)
            EmiAccessBottomSheet.newInstance(bundle)
                .show(childFragmentManager, "AccessEMI")
        } else {
            // The gate above only lets a click through when initialized is false or the other
            // conditions fail. Resetting it here means a true value lets exactly one click pass,
            // and the next click is checked again.
            emiAccessSharedViewModel.initialized = false

            // The first branch whose constant equals the tag wins. A null or unknown tag opens
            // nothing, but the premium analytics below still runs.
            when (actionTypeTag) {
                // The four video-type tags open CourseVideoActivity with the same arguments and
                // differ only in selectedActionType. The !! on courseId and moduleId throw if
                // either is null. sectionId takes the part of the date before the first "|", for
                // example "A" from "A|B", while sectionName is the full date with any "Today" text
                // replaced.
                courseItemFormatter.SELECT_LIVE_CLASS -> {
                    selectedActionType = "selectLiveClass"
                    CourseVideoActivity.launcher.launch(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        shouldShow = true,
                        instanceFrom = "from_day_view",
                        productName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = resolveDate(viewModel.selvoLiaLiveData.date),
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionId = extractDatePart(viewModel.selvoLiaLiveData.date),
                        isSkillCourse = isSkillCourse,
                    )
                }
                courseItemFormatter.LIVE_CLASS -> {
                    selectedActionType = "liveClass"
                    CourseVideoActivity.launcher.launch(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        shouldShow = true,
                        instanceFrom = "from_day_view",
                        productName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = resolveDate(viewModel.selvoLiaLiveData.date),
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionId = extractDatePart(viewModel.selvoLiaLiveData.date),
                        isSkillCourse = isSkillCourse
                    )
                }
                courseItemFormatter.DOUBT_CLASS -> {
                    selectedActionType = "doubtClass"
                    CourseVideoActivity.launcher.launch(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        shouldShow = true,
                        instanceFrom = "from_day_view",
                        productName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = resolveDate(viewModel.selvoLiaLiveData.date),
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionId = extractDatePart(viewModel.selvoLiaLiveData.date),
                        isSkillCourse = isSkillCourse
                    )
                }
                courseItemFormatter.VIDEO_CLASS -> {
                    selectedActionType = "videoClass"
                    CourseVideoActivity.launcher.launch(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        shouldShow = true,
                        instanceFrom = "from_day_view",
                        productName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = resolveDate(viewModel.selvoLiaLiveData.date),
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionId = extractDatePart(viewModel.selvoLiaLiveData.date),
                        isSkillCourse = isSkillCourse
                    )
                }
                // An active coding problem opens DalreLioActivity with the module's nullable ids
                // passed through as they are; an inactive one goes to the state-handling screen
                // instead.
                courseItemFormatter.CODING_PROBLEM -> {
                    selectedActionType = "CodingProblem"
                    if (viewModel.selvoLiaLiveData.isActive) {
                        DalreLioActivity.openModule(
                            context = requireContext(),
                            courseId = viewModel.selvoLiaLiveData.courseId,
                            moduleId = viewModel.selvoLiaLiveData.moduleId,
                            entityTitle = viewModel.selvoLiaLiveData.moduleName,
                            courseName = viewModel.selvoLiaLiveData.courseName
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            context = requireContext(),
                            moduleType = "CodingProblem",
                            moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                            courseId = viewModel.selvoLiaLiveData.courseId!!,
                            instanceFrom = "from_day_view",
                            sectionName = extractDatePart(viewModel.selvoLiaLiveData.date),
                            sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                            productName = viewModel.selvoLiaLiveData.courseName
                        )
                    }
                }
                // Notes take courseName and courseId from this fragment's arguments rather than
                // from the module. moduleName must be non-null here or the !! throws.
                courseItemFormatter.NOTE -> {
                    selectedActionType = "notes"
                    if (viewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(),
                            viewModel.selvoLiaLiveData.moduleId!!,
                            viewModel.selvoLiaLiveData.moduleName!!,
                            courseName,
                            true,
                            true,
                            null,
                            resolveDate(viewModel.selvoLiaLiveData.date),
                            false,
                            courseId,
                            extractDatePart(viewModel.selvoLiaLiveData.date),
                            "from_day_view"
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            context = requireContext(),
                            moduleType = "Notes",
                            moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                            courseId = viewModel.selvoLiaLiveData.courseId!!,
                            instanceFrom = "from_day_view",
                            sectionName = extractDatePart(viewModel.selvoLiaLiveData.date),
                            sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                            productName = viewModel.selvoLiaLiveData.courseName
                        )
                    }
                }
                // INACTIVE_TEST and LOCKED_TEST both open the state-handling screen with module
                // type "Test", but only this one records an action type.
                courseItemFormatter.INACTIVE_TEST -> {
                    selectedActionType = "test"
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom = "from_day_view",
                        sectionName = extractDatePart(viewModel.selvoLiaLiveData.date),
                        sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                        productName = viewModel.selvoLiaLiveData.courseName
                    )
                }
                courseItemFormatter.LOCKED_TEST -> {
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom = "from_day_view",
                        sectionName = extractDatePart(viewModel.selvoLiaLiveData.date),
                        sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                        productName = viewModel.selvoLiaLiveData.courseName
                    )
                }
                // Active tests open TestQuestionsActivity directly. The ids go in as extras and
                // the section extras come from the module's date.
                courseItemFormatter.TEST -> {
                    selectedActionType = "test"
                    val intent = Intent(context, TestQuestionsActivity::class.java)
                    intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                    intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
                    intent.putExtra("from", "Live Courses Notes")
                    intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName)
                    intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                    intent.putExtra("should_show_next_activity", true)
                    intent.putExtra("section_id", resolveDate(viewModel.selvoLiaLiveData.date))
                    intent.putExtra("section_name", extractDatePart(viewModel.selvoLiaLiveData.date))
                    intent.putExtra("instance_from", "from_day_view")
                    intent.putExtra("is_from_premium_course", isPremium)
                    intent.putExtra("is_demo", false)
                    // Intent extras are keyed, so this replaces the module's course id put a few
                    // lines above; the test screen receives the fragment's courseId under
                    // "course_id".
                    intent.putExtra("course_id", courseId)
                    // context is null once the fragment is detached, and then nothing starts.
                    context?.startActivity(intent)
                }
                courseItemFormatter.LOCKED_TEST -> {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        null, null, null, null
                    )
                }
                // The promo start parameters are built only when moduleName, courseId and moduleId
                // are all present. Otherwise promoModuleData is null and the tap opens nothing.
                courseItemFormatter.PROMO_QUIZ -> {
                    selectedActionType = "quiz"
                    val promoModuleData =
                        if (viewModel.selvoLiaLiveData.moduleName != null && viewModel.selvoLiaLiveData.courseId != null && viewModel.selvoLiaLiveData.moduleId != null)
                            TestPromoStartParams(
                                viewModel.selvoLiaLiveData.moduleId!!,
                                -1,
                                true,
                                Date(),
                                "QUIZ",
                                viewModel.selvoLiaLiveData.courseId!!,
                                viewModel.selvoLiaLiveData.moduleName!!,
                                false
                            )
                        else null
                    if (promoModuleData != null) {
                        TestPromotionActivity.startWithSections(
                            requireContext(),
                            promoModuleData,
                            resolveDate(viewModel.selvoLiaLiveData.date),
                            extractDatePart(viewModel.selvoLiaLiveData.date),
                            "from_day_view",
                            courseName,
                            viewModel.selvoLiaLiveData.secondCourseId
                        )
                    }
                }
                // Quiz extras are passed as nullable values without checks. tempCourseId carries
                // secondCourseId, which the continue card sets to this plan's course while
                // courseId points at the quiz's own course.
                courseItemFormatter.QUIZ -> {
                    selectedActionType = "quiz"
                    context?.startActivity(Intent(context, TestAttemptActivity::class.java).apply {
                        putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                        putExtra("is_quiz", true)
                        putExtra("parent_type", "class")
                        putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
                        putExtra("from", "Quiz Analysis")
                        putExtra("is_from_premium_course", true)
                        putExtra("is_demo", false)
                        putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)
                    })
                }
                // Inactive quizzes use secondCourseId as the course, so the !! throws when a quiz
                // module has none.
                courseItemFormatter.INACTIVE_QUIZ -> {
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Quiz",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                        instanceFrom = "from_day_view",
                        sectionName = extractDatePart(viewModel.selvoLiaLiveData.date),
                        sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                        productName = courseName
                    )
                }
                // false is passed as isLaunchPractice; openPracticeModule picks the active or
                // inactive screen itself.
                courseItemFormatter.PRACTICE -> {
                    selectedActionType = "practice"
                    openPracticeModule(viewModel.selvoLiaLiveData, false)
                }
                // Lesson ids are passed nullable, together with the skill-course flag.
                courseItemFormatter.LESSON -> {
                    selectedActionType = "lesson"
                    LessonsExploreActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId,
                        viewModel.selvoLiaLiveData.moduleId,
                        isSkillCourse
                    )
                }
                courseItemFormatter.INACTIVE_PRACTICE -> {
                    selectedActionType = "practice"
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Practice",
                        moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom = "from_day_view",
                        sectionName = extractDatePart(viewModel.selvoLiaLiveData.date),
                        sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                        productName = courseName
                    )
                }
            }
        }
        // Runs after both the EMI sheet and the module launch, so a premium tap is tracked even
        // when the sheet was shown. A null module name or id is sent as the text "null".
        if (isPremium) {
            val item = viewModel.selvoLiaLiveData
            val event = buildAnalyticsEvent("SelectCourseEntity", item.moduleName.toString(), item.moduleId.toString())
            Analytics.trackEvent(SelectScreenClickEvent(event), context)
        }
    }

    /**
     * Packs a click into VideoInfo2 fields rather than a dedicated type. For entityType
     * "SelectCourseEntity", courseId "c1", selectedActionType "notes" and entityId "m1",
     * thumbnailUrl becomes "SelectCourseEntity~c1~notDemonotes~m1". There is no separator between
     * notDemo and the action type.
     */
    private fun buildAnalyticsEvent(entityType: String, entityName: String, entityId: String): VideoInfo2 {
        val event = VideoInfo2()
        event.videoId = "SelectCourseInternal"
        event.videoUrl = "SelectCourseInternal~${courseId}"
        event.videoTitle = entityName
        event.duration = entityType
        event.thumbnailUrl = "$entityType~${courseId}~notDemo${selectedActionType}~$entityId"

        return event
    }

    /**
     * Fires for queuedItem. The DownloadEvent is tracked even for a null item, with null fields.
     * The separate downloaded event needs both the module id and name.
     */
    private fun onModuleDownloadInitiated(t: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent("Specific Course Internal", courseName, "Module Download Initiated - ${t?.type}", t?.selvoLiaModuleBundle?.moduleId, t?.selvoLiaModuleBundle?.moduleName), context)
        if (t?.selvoLiaModuleBundle?.moduleId != null && t.selvoLiaModuleBundle?.moduleName != null) {
            postVideoDownloadEvent(
                t.selvoLiaModuleBundle!!.moduleId!!,
                t.selvoLiaModuleBundle!!.moduleName!!
            )
        }
    }

    /**
     * Tracks pendingItem emissions under the label "Module Download Paused".
     */
    private fun onModuleDownloadPaused(t: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent("Specific Course Internal", courseName, "Module Download Paused - ${t?.type}", t?.selvoLiaModuleBundle?.moduleId, t?.selvoLiaModuleBundle?.moduleName), context)
    }

    /**
     * Tracks activeItem emissions under the label "Module Download Stopped".
     */
    private fun onModuleDownloadStopped(t: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent("Specific Course Internal", courseName, "Module Download Stopped - ${t?.type}", t?.selvoLiaModuleBundle?.moduleId, t?.selvoLiaModuleBundle?.moduleName), context)
    }

    /**
     * Tracks completedItem emissions with the item's type in the label.
     */
    private fun onDownloadCompleted(t: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent("Specific Course Internal", courseName, "Download Complete - ${t?.type}", t?.selvoLiaModuleBundle?.moduleId, t?.selvoLiaModuleBundle?.moduleName), context)
    }

    /**
     * Tracks failedItem emissions; the label contains two spaces before the dash.
     */
    private fun onDownloadFailed(t: ModuleItemViewType?) {
        Analytics.trackEvent(DownloadEvent("Specific Course Internal", courseName, "Download Failed  - ${t?.type}", t?.selvoLiaModuleBundle?.moduleId, t?.selvoLiaModuleBundle?.moduleName), context)
    }

    /**
     * Only a non-null content from the Event2 wrapper opens the download dialog.
     */
    private fun onDownloadDialogParamsReceived(it: Event2<VideoDownloadDialogParams>) {
        val p = it.getContent()
        if (p != null) {
            onVideoDownloadDialogParamsDataReceived(p)
        }
    }

    private fun onNextActivityDataReceived(it: CurrentActivityData) {
        onGetNextActivityData(it)
    }

    /**
     * The emitted value is ignored; any emission scrolls to scrollToPosition. Nothing happens if
     * the view is gone.
     */
    private fun scrollToTodayPosition(value: Boolean?) {
        view?.findViewById<RecyclerView>(R.id.daily_plan_rv)?.scrollToPosition(scrollToPosition)
    }

    /**
     * Does nothing once the fragment has no context.
     */
    private fun onLessonSubModuleClicked(value: LessonSubModuleClickedBundle) {
        context?.let { LessonSubModuleRouter.openModule(value, it) }
    }

    /**
     * Inflated without attaching; all view lookups happen from onViewCreated onward.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_daily_plan, container, false)
    }

    /**
     * The argument keys written here must match those read in readArguments. date may be null,
     * which leaves deepLinkDate null and makes loads fall back to today's row.
     */
    companion object Factory {
        fun newInstance(courseId: String, courseName: String, isPremium: Boolean, date: String?, isSkillCourse: Boolean): DailyPlanFragment {
            val bundle = Bundle()
            val fragment = DailyPlanFragment()
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putString("dailyPlanDateFromDeepLink", date)
            bundle.putBoolean("is_premium", isPremium)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stores the selected day and scrolls the list to it. -1 is stored but causes no scroll.
     * Because the stored value is then non-null, handleSuccess no longer scrolls to today.
     */
    private fun onSelectedPositionChanged(value: Int?) {
        selectedPosition = value

        if (value == null || value != -1) {
            layoutManager?.let {
                if (value != null) {
                    it.scrollToPosition(value)
                }
            }
        }
    }

    /**
     * Uses requireView, so it throws if called without a view. It scrolls to todayPosition, which
     * handleSuccess sets just before calling it.
     */
    private fun scrollToPosition() {
        requireView().findViewById<RecyclerView>(R.id.daily_plan_rv).scrollToPosition(todayPosition)
    }

    private fun onRequestResultChanged(value: RequestResult<*>) {
        handleRequestResult(value)
    }

    /**
     * Maps each request state to the view updates; a RequestResult type outside these three cases
     * changes nothing.
     */
    private fun handleRequestResult(value: RequestResult<*>) {
        when (value) {
            is RequestResult.Loading -> {
                onShowLoading()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(value)
            }
            is RequestResult.Error<*> -> {
                handleError(value)
            }
        }
    }

    /**
     * Connectivity is checked when the error is handled, not when the request failed. With a
     * network present, the error is treated as a server error and reported to analytics.
     */
    private fun handleError(value: RequestResult.Error<*>) {
        val error = value.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    /**
     * Casts the payload to DateAndDetailsModuleSelect and passes the day list to setResponseData.
     * It then shows either the empty state or the list. After that, it rebuilds dateList and,
     * unless the user already picked a day, scrolls to the deep-linked or current date.
     */
    private fun handleSuccess(value: RequestResult.Success<*>) {
        val moduleDaysList = (value.data as DateAndDetailsModuleSelect).data.moduleDaysList
        setResponseData(moduleDaysList)
        if (moduleDaysList.isNullOrEmpty()) {
            showEmptyState()
        } else {
            hideLoading()
            if (value.data is DateAndDetailsModuleSelect) {
                adapter.submitList(value.data.data.moduleDaysList)
            }
        }

        // The list is read again from the payload, so dateList always mirrors what was submitted
        // to the adapter.
        val responseList = value.data.data.moduleDaysList!!
        dateList.clear()
        responseList.forEach {
            dateList.add(it.date)
        }

        if (deepLinkDate != null) {
            // indexOf compares whole strings and gives -1 when the deep-link date is not in the
            // list.
            todayPosition = dateList.indexOf(deepLinkDate)
        } else {
            // Dates are formatted as dd-MM-yyyy
            for (i in dateList.indices) {
                // Positions 0–2, 3–5 and 6–10 are the day, month and year of a dd-MM-yyyy string.
                // A string shorter than ten characters throws here. If several days match, the
                // last match wins.
                val todayDate: String = dateList[i].substring(0, 2)
                val todayMonth: String = dateList[i].substring(3, 5)
                val todayYear: String = dateList[i].substring(6, 10)

                if (DateFormatting.isTodayDate(todayDate, todayMonth, todayYear)) {
                    todayPosition = i
                }
            }
        }
        // A non-null selectedPosition means a day was already chosen, so reloads keep the list
        // where it is.
        if (selectedPosition == null) {
            scrollToPosition = todayPosition
            scrollToPosition()
        }
    }

    /**
     * Builds a "Class.method():line" label from a fresh stack trace. It must be called directly
     * from the method to be reported; moving the call into another helper would label that helper
     * instead.
     */
    private fun getFileLineNo(): String {
        val elements: Array<StackTraceElement> = Throwable().stackTrace
        // Element 0 of a Throwable made here is this method, so index 1 is the caller,
        // here postServerError. The result reads like
        // "DailyPlanFragment.postServerError():<line>".
        val e = elements[1]
        val fileName = e.className.substring(e.className.lastIndexOf(".") + 1)
        val methodName = e.methodName
        val lineNo = e.lineNumber
        return "$fileName.$methodName():$lineNo"
    }

    /**
     * Hides the loading, no-network and error containers and shows the list. The first three
     * lookups tolerate a missing view; the last two throw without one.
     */
    private fun hideLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.daily_plan_rv).visibility = View.VISIBLE
    }

    /**
     * The view models must exist before observers and the adapter are set up, because both read
     * them. LiveData only delivers once the view lifecycle reaches STARTED, which comes after
     * onViewCreated, so the adapter exists before any result reaches handleSuccess.
     */
    private fun init() {
        readArguments()
        initViewModels()

        initViewModelObservers()
        initAdapter()
        initNetworkContainer()

    }

    /**
     * The adapter shares the item and download view models and observes with the view's lifecycle.
     * Nested scrolling is off. The decoration is added once per created view.
     */
    private fun initAdapter() {
        adapter = DailyPlanAdapter(requireContext(), viewModel, videoDownloadViewModel, viewLifecycleOwner)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.daily_plan_rv)
        recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        context?.let { recyclerView.addItemDecoration(ItemOffsetDecoration(it)) }
    }

    /**
     * Both retry buttons simply request the plan again. If either container is missing, its
     * listener is skipped silently.
     */
    private fun initNetworkContainer() {
        val networkRetry = view?.findViewById<View>(Id.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)
        networkRetry?.setOnClickListener {
            onNoNetworkRetryClicked(it)
        }

        val serverErrorRetry = view?.findViewById<View>(Id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
        serverErrorRetry?.setOnClickListener {
            onErrorRetryClicked(it)
        }
    }

    private fun onNoNetworkRetryClicked(retry: View) {
        loadDailyPlan()
    }

    private fun onErrorRetryClicked(retry: View) {
        loadDailyPlan()
    }

    /**
     * With no arguments, the field defaults stay. A missing course id or name becomes the text
     * "null" through toString on a null String.
     */
    private fun readArguments() {
        val args = this.arguments
        if (args != null) {
            courseId = args.getString("course_id").toString()
            courseName = args.getString("course_name").toString()
            isPremium = args.getBoolean("is_premium")
            deepLinkDate = args.getString("dailyPlanDateFromDeepLink")
            isSkillCourse = args.getBoolean("is_skill_course", false)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed and registered again on the next onViewCreated.
     */
    private fun initViewModelObservers() {
        viewModel.dayPositionLiveData.observe(viewLifecycleOwner, fun(value: Int?) {
            onSelectedPositionChanged(value)
        })
        viewModel.dateDetailsLiveData.observe(viewLifecycleOwner, fun(value: RequestResult<*>) {
            onRequestResultChanged(value)
        })
        viewModel.showComingSoonToast.observe(viewLifecycleOwner, { onComingSoonToast(it) })
        viewModel.rescheduleInfo.observe(viewLifecycleOwner, { onRescheduleInfo(it) })
        viewModel.clickTagEvents.observe(viewLifecycleOwner, { onModuleClicked(it) })
        videoDownloadViewModel.queuedItem.observe(viewLifecycleOwner, { onModuleDownloadInitiated(it) })
        videoDownloadViewModel.pendingItem.observe(viewLifecycleOwner, { onModuleDownloadPaused(it) })
        videoDownloadViewModel.activeItem.observe(viewLifecycleOwner, { onModuleDownloadStopped(it) })
        videoDownloadViewModel.completedItem.observe(viewLifecycleOwner, { onDownloadCompleted(it) })
        videoDownloadViewModel.failedItem.observe(viewLifecycleOwner, { onDownloadFailed(it) })
        videoDownloadViewModel.dialogParams.observe(viewLifecycleOwner, { onDownloadDialogParamsReceived(it) })
        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner, { onNextActivityDataReceived(it) })
        selvoLiaViewModel.dalteViaFlag.observe(viewLifecycleOwner, { scrollToTodayPosition(it) })
        viewModel.lessonModuleClickLiveData
            .toSingleLiveData()
            .observe(viewLifecycleOwner, { onLessonSubModuleClicked(it) })
    }

    /**
     * ViewModelProvider only calls a factory when its store has no instance yet, so the resources
     * passed to the item and EMI view models come from the first fragment that created them in
     * this activity.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(
            requireActivity(),
            DailyPlanItemViewModelFactory(resources)
        ).get(DailyPlanItemViewModel::class.java)
        videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(AppContextProvider.getInstance())).get(VideoDownloadViewModel::class.java)
        selvoLiaViewModel = ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java)
        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)
    }

    /**
     * Fills the continue-where-you-left card from the current activity and builds the module
     * bundle its CTA passes to viewModel.onModuleClicked. Nothing changes unless a non-empty
     * moduleId is present.
     */
    private fun onGetNextActivityData(value: CurrentActivityData) {
        value.let {
            if (value.data?.currentActivity?.moduleId != null && value.data?.currentActivity?.moduleId?.isNotEmpty()!!) {

                val item = SelvoLiaModuleBundle().apply {
                    courseName = this@DailyPlanFragment.courseName
                    moduleId = value.data?.currentActivity?.moduleId
                    moduleName = value.data?.currentActivity?.moduleName
                    this.isPremium = true
                    this.isActive = true
                    val sectionName = value.data?.currentActivity?.sectionName
                    if (sectionName != null && sectionName.isNotEmpty()) {
                        // The section name is shortened by truncateSectionName, and " | " is
                        // appended before showing it.
                        requireView().findViewById<View>(R.id.daily_plan_continue_where_you_left_module).findViewById<TextView>(R.id.section_name).apply {
                            text = truncateSectionName(value.data?.currentActivity?.sectionName) + " | "
                            visibility = View.VISIBLE
                        }
                    }
                    val isNextModule = value.data?.currentActivity?.isNextModule
                    if (isNextModule != null) {
                        requireView().findViewById<View>(R.id.daily_plan_continue_where_you_left_module).findViewById<TextView>(R.id.resume_cta).apply {
                            // isNextModule true labels the CTA "Start" and false labels it
                            // "Resume"; a null leaves the label as it was.
                            text = if (isNextModule) {
                                "Start"
                            } else {
                                "Resume"
                            }
                        }
                    }
                    val moduleName = value.data?.currentActivity?.moduleName
                    if (moduleName != null) {
                        requireView().findViewById<View>(R.id.daily_plan_continue_where_you_left_module).findViewById<TextView>(
                            R.id.module_name_tv
                        ).apply {
                            text = moduleName
                        }
                    }
                    // Only non-null section fields are copied, so the bundle keeps its defaults
                    // otherwise.
                    if (value.data?.currentActivity?.sectionId != null) {
                        this.sectionId = value.data?.currentActivity?.sectionId!!
                    }
                    if (value.data?.currentActivity?.sectionName != null) {
                        this.sectionName = value.data?.currentActivity?.sectionName!!
                    }
                    this.courseId = this@DailyPlanFragment.courseId
                    this.isPremium = true
                    this.isActive = true
                }
                // Both the card and its shadow are set INVISIBLE, which keeps their layout space
                // while they are hidden.
                requireView().findViewById<View>(R.id.daily_plan_continue_where_you_left_module).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.daily_plan_continue_where_you_left_module_shadow).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.daily_plan_continue_where_you_left_module).apply {
                    val entityLogo = findViewById<ImageView>(R.id.entity_logo)
                    val moduleDetails = findViewById<TextView>(R.id.module_details)
                    // The type match is exact and case-sensitive. A null or unknown moduleType
                    // leaves the icon, details and clickTag unset, and the card then carries no
                    // tag for onModuleClicked.
                    if (value.data?.currentActivity?.moduleType.equals("Quiz")) {
                        // A quiz with a next course switches the bundle to that course and keeps
                        // this plan's course as secondCourseId, falling back to the current name
                        // when the next course has none.
                        value.data?.currentActivity?.nextCourse?.let {
                            if (it.id != null) {
                                item.courseId = it.id!!
                                item.courseName = it.name ?: item.courseName
                                item.secondCourseId = courseId
                            }
                        }
                        entityLogo.setImageResource(ResourceR.drawable.ic_quiz_outline)
                        moduleDetails.text = "${value.data?.currentActivity?.totalQuestions} Qs"
                        item.clickTag = CourseItemFormatter.QUIZ
                    } else if (value.data?.currentActivity?.moduleType.equals("Notes")) {
                        entityLogo.setImageResource(ResourceR.drawable.ic_notes_outline)
                        item.clickTag = CourseItemFormatter.NOTE
                    } else if (value.data?.currentActivity?.moduleType.equals("Test")) {
                        entityLogo.setImageResource(ResourceR.drawable.ic_test_outline)
                        moduleDetails.text = "${value.data?.currentActivity?.totalQuestions} Qs"
                        item.clickTag = CourseItemFormatter.TEST
                    } else if (value.data?.currentActivity?.moduleType.equals("Practice")) {
                        entityLogo.setImageResource(ResourceR.drawable.ic_practice_outline)
                        moduleDetails.text = "${value.data?.currentActivity?.totalQuestions} Qs"
                        item.clickTag = CourseItemFormatter.PRACTICE
                    } else if (value.data?.currentActivity?.moduleType.equals("Video")) {
                        entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                        // Video, live and doubt classes show a duration formatted by
                        // CourseItemFormatter from the raw duration value.
                        moduleDetails.text = CourseItemFormatter.getModuleDuration(
                            this@DailyPlanFragment.resources,
                            value.data?.currentActivity?.duration
                        )
                        item.clickTag = CourseItemFormatter.VIDEO_CLASS
                    } else if (value.data?.currentActivity?.moduleType.equals("Live Class")) {
                        entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                        moduleDetails.text = CourseItemFormatter.getModuleDuration(
                            this@DailyPlanFragment.resources,
                            value.data?.currentActivity?.duration
                        )
                        item.clickTag = CourseItemFormatter.LIVE_CLASS
                    } else if (value.data?.currentActivity?.moduleType.equals("Doubt Class")) {
                        entityLogo.setImageResource(ResourceR.drawable.ic_video_outline)
                        moduleDetails.text = CourseItemFormatter.getModuleDuration(
                            this@DailyPlanFragment.resources,
                            value.data?.currentActivity?.duration
                        )
                        item.clickTag = CourseItemFormatter.DOUBT_CLASS
                    } else if (value.data?.currentActivity?.moduleType.equals("Lesson")) {
                        entityLogo.setImageResource(ResourceR.drawable.ic_lesson_item)
                        // Missing counts become 0, so 3 of 10 completed reads "3/10 Activities"
                        // and no data reads "0/0 Activities".
                        val completed = value.data?.currentActivity?.modulesComplete?.toInt() ?: 0
                        val totalModules = value.data?.currentActivity?.totalModules?.toInt() ?: 0
                        moduleDetails.text = "${completed}/${totalModules} Activities"
                        item.clickTag = CourseItemFormatter.LESSON
                    }
                    // The listener is set again on every emission, capturing the bundle built for
                    // that emission.
                    findViewById<View>(R.id.resume_cta).debounceClicks {
                        viewModel.onModuleClicked(item)
                    }
                }
            }
        }
    }

    /**
     * Names under 23 characters are returned whole. Longer ones are cut to 13 characters plus
     * "...", so a 30-character name becomes 16 characters. null gives an empty string.
     */
    private fun truncateSectionName(sectionName: String?): String {
        if (sectionName != null && sectionName.length < 23) {
            return sectionName
        } else {
            if (sectionName != null) {
                return sectionName.substring(0, 13) + "..."
            } else {
                return ""
            }
        }
    }

    /**
     * Shows the no-network container with an animation and a toast, and keeps loading_items
     * visible behind it.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        AnimationUtils2.animateView(view?.findViewById<View>(Id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Same layout as the network case but with the server error container. It also shows a message
     * built from the error and reports the error to analytics.
     */
    private fun onServerError(error: Throwable) {
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        AnimationUtils2.animateView(view?.findViewById<View>(Id.empty_state_error_container))
        val errorMsg = NetworkUtils.buildErrorMessage(requireContext(), error)
        Common.showError(requireContext(), errorMsg)
        postServerError(error)
    }

    /**
     * Collects the screen name, message, calling location and device attributes. An HttpException
     * also adds the HTTP status (or -1 without a response) and the request URL.
     */
    private fun postServerError(error: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.setScreen(Analytics.getCurrentScreenName())
        attributes.setErrorMsg(NetworkUtils.buildErrorMessage(context, error))
        attributes.setFileLineNo(getFileLineNo())
        attributes.setConstantAttributes(requireContext())
        if (error is HttpException) {
            attributes.setErrorCode(error.response()?.raw()?.code() ?: -1)
            attributes.setApi(error.response()?.raw()?.request()?.url()?.url().toString())
        }
        postErrorEvent(attributes, error)
    }

    /**
     * Records a downloaded-video event with the fixed values "Paid" and "SelectCourse", using the
     * module name both as entity name and click text.
     */
    private fun postVideoDownloadEvent(entityId:String,entityName:String) {
        val attributes = VideoDownloadedEventAttributes()
        attributes.productId = courseId
        attributes.type = "Paid"
        attributes.entityId = entityId
        attributes.productName = courseName
        attributes.screen = "Specific Select Course Internal - $courseName"
        attributes.productType = "SelectCourse"
        attributes.clickText = entityName
        attributes.entityName = entityName
        Analytics.trackEvent(VideoDownloadedEvent(attributes), context)
    }

    /**
     * Runs the base loading behaviour first, then switches this screen's views to their loading
     * state.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()
        showLoading()
    }

    /**
     * Shows the empty-downloads view and hides the list together with the progress and error
     * containers.
     */
    private fun showEmptyState() {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.purchased_course_downloads_empty).visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.daily_plan_rv).visibility = View.GONE
        AnimationUtils2.animateView(view?.findViewById<View>(Id.empty_state_error_container))
    }

    /**
     * The dialog is shown through childFragmentManager, so it belongs to this fragment's
     * lifecycle.
     */
    private fun onVideoDownloadDialogParamsDataReceived(t: VideoDownloadDialogParams?) {
        t?.let { params ->
            DownloadManagerProvider.get(requireContext()).getDownloadTracker().showDownloadDialog(
                params.moduleId,
                params.duration,
                params.manifestUrl,
                childFragmentManager,
                params.moduleItemViewType,
                params.downloadList
            )
        }
    }

    /**
     * Shows the progress container and hides the list and both error containers.
     */
    private fun showLoading() {
        view?.findViewById<View>(Id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(Id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(Id.empty_state_error_container)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.daily_plan_rv).visibility = View.GONE
    }


    /**
     * The single entry for resume and both retries. deepLinkDate is sent each time, so reloads
     * keep returning the deep-linked day.
     */
    private fun loadDailyPlan() {
        viewModel.getDateAndDetailsModule(courseId, deepLinkDate)
    }

    /**
     * Reloads on every resume, including returns from the screens opened by module taps. Observers
     * exist by now because onViewCreated runs first.
     */
    override fun onResume() {
        super.onResume()
        loadDailyPlan()
    }

    /**
     * init needs the created view, since several steps use requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // Converts yyyy-MM-dd to dd-MM-yyyy
    private fun reformatDate(dateOld: String): String {
        // Reads fixed positions, so the input must be at least ten characters. For example,
        // "yyyy-MM-dd" maps to "dd-MM-yyyy".
        val dd = dateOld.substring(8, 10)
        val mm = dateOld.substring(5, 7)
        val yyyy = dateOld.substring(0, 4)
        return "$dd-$mm-$yyyy"
    }

    /**
     * Opens a practice module, or its state-handling screen when inactive, only when the item has
     * both ids. For premium courses it also logs a screen-visit event. Together with the click
     * event in onModuleClicked, a premium practice tap is tracked twice.
     */
    private fun openPracticeModule(item: SelvoLiaModuleBundle, isLaunchPractice: Boolean) {
        val courseId = item.courseId
        val moduleId = item.moduleId
        if (courseId != null && moduleId != null) {
            val bundle = CytaNoNewBundle(
                courseId,
                moduleId,
                resolveDate(viewModel.selvoLiaLiveData.date),
                extractDatePart(item.date),
                courseName,
                true,
                courseId,
                true,
                "from_day_view"
            )
            // An active practice launches CytaNoActivity with a bundle holding only the course and
            // module ids.
            if (item.isActive) {
                CytaNoActivity.LAUNCHER.launchFromLesson(
                    requireContext(),
                    CytaNoNewBundle(
                        courseId,
                        moduleId,
                        null,
                        null,
                        null
                    ),
                    isLaunchPractice,
                    null
                )
            } else {
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Practice",
                    moduleId = item.moduleId!!,
                    courseId = item.courseId!!,
                    instanceFrom = "from_day_view",
                    sectionName = extractDatePart(viewModel.selvoLiaLiveData.date),
                    sectionId = resolveDate(viewModel.selvoLiaLiveData.date),
                    productName = courseName
                )
            }
            // The event value uses this fragment's courseId, not the item's, followed by the
            // module id.
            if (isPremium) {
                val event = CustomScreenVisitEvent(
                    KeyValue().apply {
                        key = "SelectCourseEntity"
                        value = "SelectCourseEntity~${this@DailyPlanFragment.courseId}~practice~notDemo~$moduleId"
                    }
                )
                Analytics.trackEvent(event, context)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the text before the first "|": "A|B|C" gives "A", and a string without "|" is
     * returned whole.
     */
    private fun extractDatePart(strDate: String): String {
        val li = strDate.split("|")
        return li[0]
    }

    /**
     * Any string containing "Today" is replaced whole by todayDate; other strings are returned
     * unchanged.
     */
    private fun resolveDate(strDate: String): String {
        return if (strDate.contains("Today")) todayDate else strDate
    }

    /**
     * Takes the part of curTime before "T" and reorders it from yyyy-MM-dd to dd-MM-yyyy. It reads
     * the view model again on every access.
     */
    private val todayDate: String
        get() = reformatDate(viewModel.selvoLiaLiveData.curTime.split("T")[0])
}
