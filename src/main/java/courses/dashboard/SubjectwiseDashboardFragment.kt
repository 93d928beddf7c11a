/*
 * Shows a course dashboard made of three lists and a resume card. The dashboard list is fed by a
 * fragment-scoped SelvoLiaDashboardViewModel and is filled only for super courses. The subject
 * filter row and the section list are fed by an activity-scoped SelvoLiaScheduleViewModel. Setup
 * runs from onActivityCreated through init, and onResume reloads both sources. Taps come back as
 * LiveData events and become activity launches, with premium courses also tracked. Course settings
 * are read from arguments on each access, while sectionId, sectionName, selectedSubjectId and
 * currentClickTag carry state between these paths.
 */
package courses.dashboard

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import kotlin.jvm.internal.Lambda
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import analytics.attributes.KeyValue
import analytics.attributes.VideoInfo2 as VideoInfo
import app.course.ui.VideoDownloadViewModel
import com.dornerio.tbapp.TBApplication
import daltaNo.CourseDetailsCheckoutViewModel
import daltaNo.CourseDetailsCheckoutViewModelFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.DownloadEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import app.coupon.CouponSharedViewModel
import app.download4.CourseItemFormatter
import app.download4.DownloadManagerProvider
import solvavio.EmiAccessViewModel
import solvavio.setSelvoLiaLiveData
import app.image.AnimationUtils2
import extensions.setOnSingleClickListener
import app.viewmodel2.SimpleViewModelFactory
import emi.EmiAccessBottomSheet
import app.lesson.navigation.SelvoLiaViewModel
import app.loadstate.LoadState
import app.viewmodel.AppViewModelFactory
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.ui.R as UiR

/**
 * Course settings come from the arguments bundle written by newInstance or newDalteViaInstance.
 * The getters below read that bundle again on every access rather than caching it.
 */
class SubjectwiseDashboardFragment : BaseFragment() {

    /**
     * Attached to the subject filter row in showScheduleSections, so horizontal drags over the
     * chips stay with that row.
     */
    class DisallowInterceptTouchListener : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Keep the parent from intercepting move gestures over this list
            if (e.action == MotionEvent.ACTION_MOVE) {
                // The request goes to the RecyclerView's parent and holds until the gesture ends.
                // Returning false leaves the event to the list's own scrolling.
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        /**
         * RecyclerView calls this only after onInterceptTouchEvent returns true, which never
         * happens here.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }
    }

    /**
     * A zero-argument function object that always returns the wrapped fragment.
     */
    class FragmentProvider(val fragment: Fragment) :
        Lambda<Fragment>(0), () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProvider(val ownerProducer: Function0<*>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // The producer's result is cast to ViewModelStoreOwner, so any other return value
            // throws ClassCastException.
            val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
            return viewModelStore
        }
    }

    private class DashboardViewModelProvider(val fragment: SubjectwiseDashboardFragment) :
        Lambda<SelvoLiaDashboardViewModel>(0), () -> SelvoLiaDashboardViewModel {

        override fun invoke(): SelvoLiaDashboardViewModel {
            // Each invoke builds a new dashboard view model. Its repository receives the
            // fragment's isDalteVia flag, read from the arguments at that moment.
            return SelvoLiaDashboardViewModel(
                fragment.resources,
                SelvoLiaDashboardRepo(
                    fragment.resources,
                    isDalteVia = fragment.isDalteVia
                )
            )
        }
    }

    /**
     * Created in setupRecyclerViews and null before that; isAdapterInitialised and
     * showScheduleSections both tolerate the null.
     */
    private var subjectwiseBottomAdapter: ScheduleItemAdapter? = null
    /**
     * Label of the last tapped module kind. getSelectScreenClickEventAttributes embeds it in the
     * analytics event, so each launch branch sets it before tracking runs.
     */
    private var currentClickTag = ""
    /**
     * Built the first time submitSubjectFilters receives filters.
     */
    private var subjectListAdapter: SubjectFilterAdapter? = null
    /**
     * Subject ids in the order submitSubjectFilters appended them, used to turn a subject id into
     * a scroll position in the filter row.
     */
    private var subjectIds = arrayListOf<String>()
    /**
     * Section of the first qualifying dashboard item, set by initialiseSectionId and passed to
     * most module launches in onClickTagChanged.
     */
    private var sectionId: String? = null
    private var sectionName: String? = null
    /**
     * Subject chosen through a chip tap or selectSubject. It is sent with schedule requests, and
     * submitSubjectFilters scrolls to it.
     */
    private var selectedSubjectId: String? = null
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel

    private val product: Product? = null
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel
    lateinit var superDashboardAdapter: SelvoLiaDashboardAdapter
    lateinit var viewModel: SelvoLiaScheduleViewModel
    /**
     * Fragment-scoped and created on first access; the factory runs only when the fragment's
     * ViewModelStore holds no instance yet. Its repository is built without the isDalteVia flag.
     */
    private val dashboardViewModel: SelvoLiaDashboardViewModel by viewModels {
        SimpleViewModelFactory(SelvoLiaDashboardViewModel::class) {
            SelvoLiaDashboardViewModel(resources, SelvoLiaDashboardRepo(resources))
        }
    }
    /**
     * Activity-scoped shared view model. It supplies instalment state, course access data,
     * next-activity data and the dialog flag raised for COURSE_PASS.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var subjectFilterItems: List<SubjectFilterItemViewType>? = null
    private var pendingScrollIndex: Int? = null
    /**
     * Activity-scoped; hasEmiAccess on it decides whether handleModuleClick opens a module or the
     * EMI sheet.
     */
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel

    /**
     * False when there are no arguments or the unenrolled_course key is absent; otherwise it is
     * the stored value.
     */
    private val isUnenrolledCourse: Boolean
        get() = arguments?.let { args ->
            if (args.containsKey("unenrolled_course")) {
                return args.getBoolean("unenrolled_course")
            } else {
                return false
            }
        } ?: false

    /**
     * Called for both full and filtered schedule results.
     */
    private fun showScheduleSections(type: SelvoLiaScheduleItemViewType) {
        // While no scroll index is pending, the current bottom list is rebound in full before the
        // new list is diffed in.
        if (pendingScrollIndex == null) {
            subjectwiseBottomAdapter?.notifyDataSetChanged()
        }

        requireView().findViewById<RecyclerView>(R.id.subjectwise_top_rv).addOnItemTouchListener(DisallowInterceptTouchListener())
        // The section list is copied with toList and cast without a check, so it must hold only
        // SelvoLiaScheduleItem values. ListAdapter then diffs it against the shown list off the
        // main thread.
        subjectwiseBottomAdapter?.submitList(type.sectionList.toList() as List<SelvoLiaScheduleItem>)

        hideLoading()
        // Clearing the index makes the next call rebind the list in full again.
        pendingScrollIndex = null
    }

    private fun setupRecyclerViews() {
        // The dashboard adapter receives this view's lifecycle owner and child fragment manager,
        // so it is rebuilt each time init runs for a new view.
        superDashboardAdapter = SelvoLiaDashboardAdapter(
            requireContext(),
            dashboardViewModel,
            videoDownloadViewModel,
            selvoLiaScheduleViewModel,
            viewLifecycleOwner,
            childFragmentManager,
            isDalteVia,
            goalId,
            goalTitle
        )
        requireView().findViewById<RecyclerView>(R.id.dashboard_content).apply {
            layoutManager = LinearLayoutManager(this@SubjectwiseDashboardFragment.context, RecyclerView.VERTICAL, false)
            adapter = superDashboardAdapter
            // The decoration pads the supported row types. Turning off change animations makes
            // updated rows rebind in place without a cross-fade. The cast throws if the list's
            // item animator was removed or replaced by one that is not a SimpleItemAnimator.
            addItemDecoration(ItemViewTypeOffsetDecoration())
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // The bottom adapter's flag is isSelvoLia. It is true unless the course was created as not
        // purchased, or as purchased but unenrolled.
        subjectwiseBottomAdapter = ScheduleItemAdapter(viewModel, isSelvoLia)
        requireView().findViewById<RecyclerView>(R.id.subjectwise_bottom_rv).apply {
            layoutManager = LinearLayoutManager(this@SubjectwiseDashboardFragment.context, RecyclerView.VERTICAL, false)
            adapter = subjectwiseBottomAdapter
        }
    }

    /**
     * Filters are submitted whenever the result carries them, even for super courses, but the row
     * is made visible only for other courses. Without filters the row is hidden for every course.
     */
    private fun handleFilterVisibility(type: SelvoLiaScheduleItemViewType) {
        if (type.isFilterPresent) {
            submitSubjectFilters(type.filterList)
            if (!isDalteVia) requireView().findViewById<RecyclerView>(R.id.subjectwise_top_rv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.subjectwise_top_rv).visibility = View.GONE
        }
    }

    /**
     * The scroll to the selected subject uses subjectIds as it was before this list is appended.
     * indexOf gives the first matching position, or -1 when the subject is unknown.
     */
    private fun submitSubjectFilters(list: List<SubjectFilterItemViewType>) {
        // The filter adapter and the row's horizontal layout manager are set up once; later calls
        // only resubmit the list.
        if (subjectListAdapter == null) {
            subjectListAdapter = SubjectFilterAdapter(viewModel)
            requireView().findViewById<RecyclerView>(R.id.subjectwise_top_rv).apply {
                layoutManager = LinearLayoutManager(this@SubjectwiseDashboardFragment.context, RecyclerView.HORIZONTAL, false)
                adapter = subjectListAdapter
            }
        }

        view?.findViewById<RecyclerView>(R.id.subjectwise_top_rv)?.layoutManager?.scrollToPosition(subjectIds.indexOf(selectedSubjectId))
        // ListAdapter diffs the new chips against those on screen and updates only the changed
        // ones.
        subjectListAdapter?.submitList(list as MutableList<Any>)

        // Every call appends all ids again, with a null id stored as an empty string. subjectIds
        // therefore only grows, and indexOf returns the position from the earliest appended list.
        list.forEach{ item ->
            subjectIds.add(item.subjectId.orEmpty())
        }
    }

    /**
     * Handles taps on dashboard rows; the tapped module's data is in
     * dashboardViewModel.selvoLiaLiveData when the tag arrives. Most branches read moduleId,
     * courseId or courseName with !!, so a missing value throws NullPointerException.
     */
    private fun onClickTagChanged(clickTag: String?) {
        val moduleBundle = dashboardViewModel.selvoLiaLiveData
        when (clickTag) {
            // LIVE_CLASS_TAG, LIVE, DOUBT_CLASS_TAG and VIDEO start the same video screen with
            // identical arguments. Only the currentClickTag value, and so the analytics label,
            // differs between them.
            CourseItemFormatter.LIVE_CLASS_TAG -> {
                currentClickTag = "selectLiveClass"
                CourseVideoActivity.CourseIntentLauncher.launch(
                    requireContext(),
                    moduleBundle.courseId!!,
                    moduleBundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    moduleBundle.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalTitle = goalTitle
                )
            }

            CourseItemFormatter.LIVE -> {
                currentClickTag = "liveClass"
                CourseVideoActivity.CourseIntentLauncher.launch(
                    requireContext(),
                    moduleBundle.courseId!!,
                    moduleBundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    moduleBundle.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalTitle = goalTitle
                )
            }

            CourseItemFormatter.DOUBT_CLASS_TAG -> {
                currentClickTag = "doubtClass"
                CourseVideoActivity.CourseIntentLauncher.launch(
                    requireContext(),
                    moduleBundle.courseId!!,
                    moduleBundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    moduleBundle.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalTitle = goalTitle
                )
            }

            CourseItemFormatter.VIDEO -> {
                currentClickTag = "videoClass"
                CourseVideoActivity.CourseIntentLauncher.launch(
                    requireContext(),
                    moduleBundle.courseId!!,
                    moduleBundle.moduleId!!,
                    true,
                    "from_module_list",
                    "",
                    sectionId,
                    moduleBundle.courseName,
                    sectionName,
                    isSkillCourse = isSkillCourse,
                    isDalteVia = isDalteVia,
                    goalId = goalId,
                    goalTitle = goalTitle
                )
            }

            CourseItemFormatter.NOTES -> {
                currentClickTag = "notes"
                val notesModuleId = moduleBundle.moduleId!!
                val notesCourseId = moduleBundle.courseId!!
                // Active notes open directly, using the fragment's own courseName. Inactive ones
                // go to the state screen labelled Notes, using the module's course name.
                if (moduleBundle.isActive) {
                    IxbeVexNotesActivity.openNotesWithDetails(
                        requireContext(),
                        notesModuleId,
                        moduleBundle.moduleName!!,
                        courseName,
                        true,
                        true,
                        null,
                        sectionId,
                        false,
                        notesCourseId,
                        sectionName,
                        "from_module_list"
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Notes",
                        notesModuleId,
                        notesCourseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        moduleBundle.courseName!!
                    )
                }
            }

            CourseItemFormatter.COURSE_TEST -> {
                currentClickTag = "test"
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Test",
                    moduleBundle.moduleId!!,
                    moduleBundle.courseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            CourseItemFormatter.NEW_TEST -> {
                currentClickTag = "test"
                val testModuleId = moduleBundle.moduleId!!
                val testCourseId = moduleBundle.courseId!!
                // Opens the test screen directly, sending the course id both as test_activity_exam
                // and as course_id. startActivity is skipped when the fragment has no context.
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", testModuleId)
                intent.putExtra("test_activity_exam", testCourseId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", moduleBundle.courseName!!)
                intent.putExtra("course_id", testCourseId)
                intent.putExtra("should_show_next_activity", true)
                intent.putExtra("section_id", sectionId)
                intent.putExtra("section_name", sectionName)
                intent.putExtra("is_from_premium_course", coursePremiumInfo)
                intent.putExtra("is_demo", false)
                intent.putExtra("instance_from", "from_module_list")
                context?.startActivity(intent)
            }

            CourseItemFormatter.NEW_CLASS_TEST -> {
                currentClickTag = "test"
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Test",
                    moduleBundle.moduleId!!,
                    moduleBundle.courseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            CourseItemFormatter.COURSE_QUIZ -> {
                currentClickTag = "quiz"
                // Quiz modules are opened with secondCourseId, not courseId, as the course.
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Quiz",
                    moduleBundle.moduleId!!,
                    moduleBundle.secondCourseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            CourseItemFormatter.NEW_QUIZ -> {
                currentClickTag = "quiz"
                // moduleId and courseId are put without !!, so null values are sent as null extras
                // instead of throwing.
                val intent = Intent(context, TestAttemptActivity::class.java)
                intent.putExtra("test_id", moduleBundle.moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("parent_type", "class")
                intent.putExtra("course_id", moduleBundle.courseId)
                intent.putExtra("from", "Quiz Analysis")
                intent.putExtra("is_from_premium_course", coursePremiumInfo)
                intent.putExtra("is_demo", false)
                intent.putExtra("sectionName", sectionName)
                intent.putExtra("sectionId", sectionId)
                intent.putExtra("tempCourseId", moduleBundle.secondCourseId)
                context?.startActivity(intent)
            }

            CourseItemFormatter.CLASS_QUIZ -> {
                currentClickTag = "quiz"
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Quiz",
                    moduleBundle.moduleId!!,
                    moduleBundle.secondCourseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            CourseItemFormatter.PRACTICE -> {
                currentClickTag = "practice"
                // Practice is handed to onCytaNoModuleClicked, which also sends its own analytics
                // event for premium courses.
                onCytaNoModuleClicked(moduleBundle)
            }

            CourseItemFormatter.NEW_PRACTICE -> {
                // This branch stores the formatter constant itself as the tag, not a short label.
                currentClickTag = CourseItemFormatter.NEW_PRACTICE
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Practice",
                    moduleBundle.moduleId!!,
                    moduleBundle.courseId!!,
                    "from_module_list",
                    sectionName,
                    sectionId,
                    moduleBundle.courseName!!
                )
            }

            CourseItemFormatter.COURSE_PASS -> {
                // Only raises the shared dialog flag. currentClickTag keeps its previous value for
                // the analytics call below.
                selvoLiaViewModel.showValneTroDialog.value = true
            }

            CourseItemFormatter.LESSON -> {
                currentClickTag = "lesson"
                // Lessons use the fragment's courseId rather than the module's.
                LessonsExploreActivity.start(requireContext(), courseId, moduleBundle.moduleId, isSkillCourse)
            }
        }
        // Runs after every tag, including one that no branch matched, but only for premium
        // courses. The module name and id are read again from the live data, so a null one becomes
        // the text null.
        if (coursePremiumInfo) Analytics.trackEvent(
            SelectScreenClickEvent(
                getSelectScreenClickEventAttributes(
                    courseId,
                    courseName,
                    "SelectCourseEntity",
                    dashboardViewModel.selvoLiaLiveData.moduleName.toString(),
                    dashboardViewModel.selvoLiaLiveData.moduleId.toString()
                )
            ), context
        )
    }

    /**
     * Handles the resume card's button. The module opens only when EMI access is not blocking;
     * otherwise the EMI access sheet is shown.
     */
    private fun handleModuleClick(bundle: SelvoLiaModuleBundle) {
        // These locals shadow the fragment's sectionId and sectionName, so the launches below use
        // the bundle's values, with empty strings for nulls.
        val moduleId = bundle.moduleId ?: ""
        val sectionName = bundle.sectionName ?: ""
        val sectionId = bundle.sectionId ?: ""
        // All three names refer to the same shared view model.
        val sharedViewModel = selvoLiaViewModel
        val sharedEmiViewModel = selvoLiaViewModel
        val sharedDemoEmiViewModel = selvoLiaViewModel
        // Blocking needs all three of the following: instalment details exist, a schedule action
        // is pending or an expired course is shown, and EMI access is absent.
        if (sharedViewModel.hasInstalmentDetails() &&
            (sharedEmiViewModel.isScheduleCtaPending || sharedDemoEmiViewModel.isExpiredCourseShown) &&
            !emiAccessSharedViewModel.hasEmiAccess()
        ) {
            // EMI access is pending, so the access sheet is shown instead of opening the module
            val args = Bundle()
            // The sheet gets the instalment details and the premium flag as arguments, while the
            // module bundle goes to the EMI view model.
            args.putParcelable(
                "installmentDetails",
                selvoLiaViewModel.instalmentDetails
            )
            args.putBoolean("isPremiumCourse", coursePremiumInfo)
            emiAccessSharedViewModel.setSelvoLiaLiveData(bundle)
            val fragment = EmiAccessBottomSheet.newInstance(args)
            fragment.show(childFragmentManager, "AccessEMI")
        } else {
            // Unlike onClickTagChanged, the video launches below pass no isDalteVia, goalId or
            // goalTitle, and the NEW_QUIZ branch sends fewer extras.
            when (bundle.clickTag) {
                CourseItemFormatter.LIVE_CLASS_TAG -> {
                    currentClickTag = "selectLiveClass"
                    CourseVideoActivity.CourseIntentLauncher.launch(
                        requireContext(),
                        bundle.courseId!!,
                        bundle.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        bundle.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }

                CourseItemFormatter.LIVE -> {
                    currentClickTag = "liveClass"
                    CourseVideoActivity.CourseIntentLauncher.launch(
                        requireContext(),
                        bundle.courseId!!,
                        bundle.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        bundle.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }

                CourseItemFormatter.DOUBT_CLASS_TAG -> {
                    currentClickTag = "doubtClass"
                    CourseVideoActivity.CourseIntentLauncher.launch(
                        requireContext(),
                        bundle.courseId!!,
                        bundle.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        bundle.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }

                CourseItemFormatter.VIDEO -> {
                    currentClickTag = "videoClass"
                    CourseVideoActivity.CourseIntentLauncher.launch(
                        requireContext(),
                        bundle.courseId!!,
                        bundle.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId,
                        bundle.courseName,
                        sectionName,
                        isSkillCourse = isSkillCourse
                    )
                }

                CourseItemFormatter.NOTES -> {
                    currentClickTag = "notes"
                    if (bundle.isActive) {
                        IxbeVexNotesActivity.openNotesWithDetails(
                            requireContext(),
                            moduleId,
                            bundle.moduleName!!,
                            courseName,
                            true,
                            true,
                            null,
                            sectionId,
                            false,
                            bundle.courseId,
                            sectionName,
                            "from_module_list"
                        )
                    } else {
                        ModuleStateHandlingActivity.start(
                            requireContext(),
                            "Notes",
                            moduleId,
                            bundle.courseId!!,
                            "from_module_list",
                            sectionName,
                            sectionId,
                            bundle.courseName
                        )
                    }
                }

                CourseItemFormatter.COURSE_TEST -> {
                    currentClickTag = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        bundle.moduleId!!,
                        bundle.courseId!!,
                        "from_video_activity",
                        sectionName,
                        sectionId,
                        bundle.courseName!!
                    )
                }

                CourseItemFormatter.NEW_TEST -> {
                    currentClickTag = "test"
                    // NEW_TEST uses the fragment's courseId and courseName, not the bundle's. The
                    // test id is the bundle's moduleId, or an empty string.
                    val intent2 = Intent(context, TestQuestionsActivity::class.java)
                    intent2.putExtra("test_id", moduleId)
                    intent2.putExtra("test_activity_exam", courseId)
                    intent2.putExtra("from", "Live Courses Notes")
                    intent2.putExtra("course_name", courseName)
                    intent2.putExtra("course_id", courseId)
                    intent2.putExtra("should_show_next_activity", true)
                    intent2.putExtra("section_id", sectionId)
                    intent2.putExtra("section_name", sectionName)
                    intent2.putExtra("is_from_premium_course", coursePremiumInfo)
                    intent2.putExtra("is_demo", false)
                    context?.startActivity(intent2)
                }

                CourseItemFormatter.NEW_CLASS_TEST -> {
                    currentClickTag = "test"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Test",
                        bundle.moduleId!!,
                        bundle.courseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        bundle.courseName
                    )
                }

                CourseItemFormatter.COURSE_QUIZ -> {
                    currentClickTag = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        bundle.moduleId!!,
                        bundle.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        bundle.courseName!!
                    )
                }

                CourseItemFormatter.NEW_QUIZ -> {
                    currentClickTag = "quiz"
                    val intent = Intent(context, com.dornerio.tbapp.revampedTest.TestAttemptActivity::class.java)
                    intent.putExtra("test_id", bundle.moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("course_id", bundle.courseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("is_from_premium_course", coursePremiumInfo)
                    context?.startActivity(intent)
                }

                CourseItemFormatter.CLASS_QUIZ -> {
                    currentClickTag = "quiz"
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Quiz",
                        bundle.moduleId!!,
                        bundle.secondCourseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        bundle.courseName!!
                    )
                }

                CourseItemFormatter.PRACTICE -> {
                    currentClickTag = "practice"
                    onCytaNoModuleClicked(bundle)
                }

                CourseItemFormatter.NEW_PRACTICE -> {
                    // NEW_PRACTICE leaves currentClickTag unchanged, so its analytics label is the
                    // one from the previous tap.
                    ModuleStateHandlingActivity.start(
                        requireContext(),
                        "Practice",
                        bundle.moduleId!!,
                        bundle.courseId!!,
                        "from_video_activity",
                        sectionName,
                        sectionId,
                        bundle.courseName!!
                    )
                }

                CourseItemFormatter.LESSON -> {
                    currentClickTag = "lesson"
                    LessonsExploreActivity.start(requireContext(), courseId, bundle.moduleId, isSkillCourse)
                }

                else ->{

                }
            }
        }
        // Sent for premium courses in both the EMI and the launch paths, so opening the EMI sheet
        // is tracked too.
        if (coursePremiumInfo) Analytics.trackEvent(
            SelectScreenClickEvent(
                getSelectScreenClickEventAttributes(
                    courseId,
                    courseName,
                    "SelectCourseEntity",
                    bundle.moduleName.toString(),
                    bundle.moduleId.toString()
                )
            ), context
        )
    }

    private fun handleDownloadEvent(type: ModuleItemViewType?, eventName: String) {
        // The event name is the given prefix followed by the item's type. A null item gives a name
        // ending in null and null course and module fields.
        Analytics.trackEvent(
            DownloadEvent(
                "Specific Course Internal",
                type?.courseName,
                eventName + type?.type,
                type?.selvoLiaModuleBundle?.moduleId,
                type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    /**
     * The result's content is not used; any loading result just shows the loading state.
     */
    private fun onLoadingResult(loading: RequestResult.Loading<*>) {
        showLoading()
    }

    private fun submitDashboardItems(list: ArrayList<Any>) {
        // Only super courses fill the dashboard list; for other courses, both the first and the
        // updated module lists are ignored here.
        if(isDalteVia) superDashboardAdapter.submitList(list)
    }

    /**
     * Throws NullPointerException when arguments exist but hold no course_id, or hold a null one,
     * which newInstance allows.
     */
    private val courseId: String
        get() = if (arguments != null)
            arguments?.getString("course_id")!!
        else ""

    private val courseName: String
        get() = if (arguments != null)
            arguments?.getString("course_name")!!
        else ""

    /**
     * getBoolean yields false for a missing key, so the !! never fails here.
     */
    private val coursePremiumInfo: Boolean
        get() = if (arguments != null)
            arguments?.getBoolean("premium_course")!!
        else false

    /**
     * Missing goal values become empty strings. Only newDalteViaInstance stores them.
     */
    private val goalId: String
        get() = if (arguments != null)
            arguments?.getString("goal_id") ?: ""
        else ""

    private val goalTitle: String
        get() = if (arguments != null)
            arguments?.getString("goal_title") ?: ""
        else ""

    /**
     * Both this flag and isDalteVia default to false, including when there are no arguments.
     */
    private val isSkillCourse: Boolean
        get() = arguments?.getBoolean("is_skill_course", false) ?: false

    private val isDalteVia: Boolean
        get() = arguments?.getBoolean("is_super_course", false) ?: false

    /**
     * Packs the tap data into VideoInfo fields. videoUrl is SelectCourseInternal~objectId.
     * thumbnailUrl joins entity, objectId, notDemo with the click tag attached, and moduleId. For
     * entity SelectCourseEntity, objectId c1, tag quiz and module m9, it gives
     * SelectCourseEntity~c1~notDemoquiz~m9.
     */
    private fun getSelectScreenClickEventAttributes(
        objectId: String,
        index: String,
        entity: String,
        title: String,
        moduleId: String
    ): VideoInfo {
        val video = VideoInfo()
        video.videoId = "SelectCourseInternal"
        video.videoUrl = "SelectCourseInternal~$objectId"
        video.videoTitle = title
        video.duration = entity
        video.thumbnailUrl = "$entity~$objectId~notDemo$currentClickTag~$moduleId"
        return video
    }

    private fun handleRVScroll() {
        requireView().findViewById<RecyclerView>(R.id.dashboard_content).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = requireView().findViewById<RecyclerView>(R.id.dashboard_content).layoutManager as LinearLayoutManager
            }
        })
    }

    /**
     * Shows both lists and hides the loading holder with its progress and empty-state children.
     * The children are looked up with safe calls, so a layout without them is tolerated.
     * requireView throws once the view is gone.
     */
    private fun hideLoading() {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.dashboard_content).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subjectwise_bottom_rv).visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Only the bottom list is hidden; the dashboard list keeps its visibility.
     */
    private fun hideViews() {
        requireView().findViewById<RecyclerView>(R.id.subjectwise_bottom_rv).visibility = View.GONE
    }

    /**
     * View models must exist before observers and adapters are built, and setupRecyclerViews needs
     * videoDownloadViewModel and selvoLiaScheduleViewModel from initViewModel.
     */
    private fun init() {
        initViewModel()
        initViewModelObservers()
        initViews()
        handleRVScroll()
        setupRecyclerViews()
        // Requests the schedule with the selected subject, which is null until a subject has been
        // chosen.
        loadSchedule(selectedSubjectId)
        loadDashboard()

        // For non-super courses the resume card and its shadow start hidden. onGetNextActivityData
        // later sets them to INVISIBLE, so they are still not drawn.
        if (!isDalteVia) {
            requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module).visibility = View.GONE
            requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module_shadow).visibility = View.GONE
        }
    }

    /**
     * The no-network container and the error container each have a retry button that calls retry.
     * Containers or buttons missing from the layout are skipped.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.let { container ->
            container.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.let { container ->
            container.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun initViewModel() {
        // Activity-scoped, so the schedule state is shared with other fragments in the same
        // activity; selvoLiaScheduleViewModel below resolves to the same instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            SelvoLiaScheduleViewModelFactory(
                resources
            )
        ).get(SelvoLiaScheduleViewModel::class.java)

        // Obtained without a factory, so the provider's default factory creates SelvoLiaViewModel
        // if the activity has none yet.
        selvoLiaViewModel =
            ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java)

        // The factory runs only if the activity store has no EmiAccessViewModel yet; otherwise the
        // existing one is returned.
        emiAccessSharedViewModel = ViewModelProvider(requireActivity(), SimpleViewModelFactory(EmiAccessViewModel::class){
            EmiAccessViewModel(resources)
        }).get(EmiAccessViewModel::class.java)

        val sharedSelvoLiaViewModel =
            ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java)

        // Scoped to this fragment, unlike the schedule and EMI view models, so download state is
        // not shared through the activity.
        videoDownloadViewModel = ViewModelProvider(this, AppViewModelFactory(TBApplication.getInstance())).get(VideoDownloadViewModel::class.java)
        val paymentCheckoutViewModel = ViewModelProvider(this, CourseDetailsCheckoutViewModelFactory()).get(CourseDetailsCheckoutViewModel::class.java)

        val couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponSharedViewModel::class.java)

        selvoLiaScheduleViewModel = ViewModelProvider(
            requireActivity(),
            SelvoLiaScheduleViewModelFactory(
                resources
            )
        ).get(SelvoLiaScheduleViewModel::class.java)

        val emiAccessViewModel = ViewModelProvider(
            requireActivity(),
            SimpleViewModelFactory(EmiAccessViewModel::class) {
                EmiAccessViewModel(resources)
            }
        ).get(EmiAccessViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observers use viewLifecycleOwner, so they stop with the view and are added again when
        // init runs for a new view.
        dashboardViewModel.selvoLiaDashboardItems.observe(
            viewLifecycleOwner, Observer { result ->
                result?.let {
                    ongetSelvoLiaDashboardItems(it)
                }
            }
        )

        // A section tap on the bottom list arrives here. The module list screen opens only when
        // the section bundle carries a self-paced value.
        viewModel.onSectionClicked.observe(viewLifecycleOwner, Observer {
            val isSelfPacedCourse = viewModel.sectionBundle.isSelfPacedCourse
            // run passes isSelfPacedCourse as this, so when that value is null the bundle is null
            // and nothing opens.
            val bundle = isSelfPacedCourse?.run {
                ModuleListBundle(courseName, viewModel.sectionBundle.productId, viewModel.sectionBundle.sectionId, this, true, 0, product, isSkillCourse = isSkillCourse)
            }

            // The section bundle gets the premium flag and course name even when no screen is
            // opened.
            viewModel.sectionBundle.apply {
                viewModel.sectionBundle.isPremiumCourse = coursePremiumInfo
                viewModel.sectionBundle.productName = courseName
            }

            bundle?.let {
                ModuleListActivity.start(requireActivity(), it, viewModel.sectionBundle, coursePremiumInfo, isDalteVia, goalTitle, goalId)
            }
        })

        viewModel.selvoLiaScheduleItems.observe(viewLifecycleOwner, Observer {
            // The result must not be null, or the !! throws. Filters are handled before the
            // sections are shown.
            handleFilterVisibility(it!!)
            showScheduleSections(it)
        })

        viewModel.selvoLiaScheduleFilteredItems.observe(viewLifecycleOwner, Observer {
            // A filtered result with a missing or empty filter list shows the empty state instead
            // of sections.
            if(it?.filterList != null && it.filterList.isNotEmpty()){
                subjectFilterItems = it.filterList
                showScheduleSections(it)
            } else {
                showEmptyState()
            }
        })

        dashboardViewModel.onSectionClicked.observe(viewLifecycleOwner, Observer {
            val isSelfPacedCourse = dashboardViewModel.sectionBundle.isSelfPacedCourse
            // Dashboard section taps follow the same rule as schedule ones. They put the section's
            // goal id and title into the bundle, and leave them out of the start call.
            val bundle = isSelfPacedCourse?.run {
                ModuleListBundle(
                    courseName,
                    dashboardViewModel.sectionBundle.productId,
                    dashboardViewModel.sectionBundle.sectionId,
                    this,
                    true,
                    0,
                    product,
                    isSkillCourse = isSkillCourse,
                    goalId = dashboardViewModel.sectionBundle.goalId ?: "",
                    goalTitle = dashboardViewModel.sectionBundle.goalTitle ?: ""
                )
            }

            dashboardViewModel.sectionBundle.apply {
                dashboardViewModel.sectionBundle.isPremiumCourse = coursePremiumInfo
                dashboardViewModel.sectionBundle.productName = courseName
            }

            bundle?.let {
                ModuleListActivity.start(requireActivity(), it, dashboardViewModel.sectionBundle, coursePremiumInfo, isDalteVia)
            }
        })

        // A chip tap stores the subject, fetches its filtered schedule and resubmits the chips
        // built for it. The filtered result then arrives through selvoLiaScheduleFilteredItems.
        // The bundle's courseId must be set, or the !! throws.
        viewModel.onFilterClicked.observe(viewLifecycleOwner, Observer { bundle ->
            selectedSubjectId = bundle.filterId
            viewModel.getFilteredSchedule(bundle.courseId!!, bundle.filterId)
            submitSubjectFilters(viewModel.getNewfilters(bundle.filterId))
        })

        viewModel.taskState.observe(viewLifecycleOwner, Observer { taskState ->
            if (taskState == null) return@Observer
            // Error and loading screens appear only while the bottom list is empty, so a failed
            // refresh leaves sections already shown in place. A loaded state shows the bottom list
            // only for non-super courses.
            when (taskState.state) {
                "network_failed_state", "request_failed_state" -> {
                    if (isAdapterInitialised()) {
                        if ("network_failed_state" == taskState.state) {
                            onNetworkError()
                        } else if ("request_failed_state" == taskState.state) {
                            onServerError(taskState.message)
                        }
                    }
                }

                "loading" -> {
                    if(isAdapterInitialised()) showLoading()
                }

                "loaded" -> if(!isDalteVia) showViews()
            }
        })

        // Rebuilds the resume card each time next-activity data arrives.
        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner, Observer {
            onGetNextActivityData(it)
        })

        // Dashboard row taps arrive here as click tags.
        dashboardViewModel.clickTag.observe(viewLifecycleOwner, Observer {
            onClickTagChanged(it)
        })

        // When downloads change, the dashboard view model refreshes download states, and its
        // result comes back through updatedModuleList below.
        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            dashboardViewModel.updateModuleDownloadState()
        })

        dashboardViewModel.updatedModuleList.observe(viewLifecycleOwner, Observer {
            onUpdatedModuleListResponse(it)
        })

        // Each download outcome is reported to analytics with its own prefix.
        videoDownloadViewModel.pendingItem.observe(viewLifecycleOwner, Observer {
            handleDownloadEvent(it, "Module Download Paused - ")
        })

        videoDownloadViewModel.activeItem.observe(viewLifecycleOwner, Observer {
            handleDownloadEvent(it, "Module Download Stopped - ")
        })

        videoDownloadViewModel.completedItem.observe(viewLifecycleOwner, Observer {
            handleDownloadEvent(it, "Download Complete - ")
        })

        videoDownloadViewModel.failedItem.observe(viewLifecycleOwner, Observer {
            handleDownloadEvent(it, "Download Failed  - ")
        })

        videoDownloadViewModel.dialogParams.observe(viewLifecycleOwner, Observer {
            (it.contentIfNotHandled as VideoDownloadDialogParams?)?.apply {
                onVideoDownloadDialogParamsDataReceived(this)
            }
        })
    }

    private fun initViews() {
        initNetworkContainer()
    }

    /**
     * Walks the dashboard items in order and stops at the first item of the listed types with a
     * non-empty section id and name, storing both. A section row uses its title as the name. For a
     * quiz without a section id followed by notes with id s2 and name Algebra, the result is s2
     * and Algebra. With no match, or a null or empty list, the previous values stay.
     */
    private fun initialiseSectionId(list: ArrayList<Any>?) {
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                when (it) {
                    is LiveClassItemViewType -> {
                        if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                            if (it.sectionName != null && it.sectionName!!.isNotEmpty()) {
                                sectionId = it.sectionId
                                sectionName = it.sectionName
                                // return leaves initialiseSectionId itself, not only the forEach
                                // lambda, so later items are not examined.
                                return
                            }
                        }
                    }
                    is VideoLessonItemViewType -> {
                        if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                            if (it.sectionName != null && it.sectionName!!.isNotEmpty()) {
                                sectionId = it.sectionId
                                sectionName = it.sectionName
                                return
                            }
                        }
                    }
                    is DoubtClassItemViewType -> {
                        if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                            if (it.sectionName != null && it.sectionName!!.isNotEmpty()) {
                                sectionId = it.sectionId
                                sectionName = it.sectionName
                                return
                            }
                        }
                    }
                    is TestItemViewType -> {
                        if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                            if (it.sectionName != null && it.sectionName!!.isNotEmpty()) {
                                sectionId = it.sectionId
                                sectionName = it.sectionName
                                return
                            }
                        }
                    }
                    is QuizItemViewType -> {
                        if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                            if (it.sectionName != null && it.sectionName!!.isNotEmpty()) {
                                sectionId = it.sectionId
                                sectionName = it.sectionName
                                return
                            }
                        }
                    }
                    is NotesItemViewType -> {
                        if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                            if (it.sectionName != null && it.sectionName!!.isNotEmpty()) {
                                sectionId = it.sectionId
                                sectionName = it.sectionName
                                return
                            }
                        }
                    }
                    is PracticeModuleItemViewType -> {
                        if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                            if (it.sectionName != null && it.sectionName!!.isNotEmpty()) {
                                sectionId = it.sectionId
                                sectionName = it.sectionName
                                return
                            }
                        }
                    }
                    is SectionItemViewType -> {
                        if (it.title != null && it.title!!.isNotEmpty()) {
                            if (it.sectionId != null && it.sectionId!!.isNotEmpty()) {
                                sectionName = it.title
                                sectionId = it.sectionId
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the bottom adapter exists and holds no rows. That is when taskState may
     * replace the screen with loading or error views.
     */
    private fun isAdapterInitialised() : Boolean{
        return subjectwiseBottomAdapter != null && subjectwiseBottomAdapter?.itemCount == 0
    }

    /**
     * Opens practice modules with the fragment's courseId and courseName. The bundle supplies only
     * module and section data, with empty strings for nulls.
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId ?: ""
        val sectionName = bundle.sectionName ?: ""
        val sectionId = bundle.sectionId ?: ""
        val moduleName = bundle.moduleName

        // Active modules open the practice screen; inactive ones open the state screen labelled
        // Practice.
        if (bundle.isActive) {
            val cytaNoNewBundle = CytaNoNewBundle(
                courseId,
                moduleId,
                sectionId,
                sectionName,
                courseName,
                isDalteVia = isDalteVia,
                goalTitle = goalTitle,
                goalId = goalId
            )
            CytaNoActivity.launch(requireContext(), cytaNoNewBundle)
        } else {
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                courseId,
                "from_module_list",
                sectionName,
                sectionId,
                courseName
            )
        }

        if (coursePremiumInfo) {
            val keyValue = KeyValue().also {
                it.key = "SelectCourseEntity"
                // For course c1 and module m9 the value is
                // SelectCourseEntity~c1~practice~notDemo~m9; a null moduleId appears as null.
                it.value = "SelectCourseEntity~$courseId~practice~notDemo~${bundle.moduleId}"
            }
            Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
        }
    }

    /**
     * Turns the next activity into a module bundle and a filled-in resume card whose button goes
     * through handleModuleClick.
     */
    private fun onGetNextActivityData(data: CurrentActivityData) {
        // Nothing changes when the data, its currentActivity or its moduleId is missing or empty.
        data.data?.currentActivity?.let { currentActivity ->
            if (currentActivity.moduleId.isNullOrEmpty()) return
            val bundle = SelvoLiaModuleBundle()
            bundle.courseName = courseName
            bundle.moduleId = currentActivity.moduleId
            bundle.moduleName = currentActivity.moduleName
            bundle.isPremium = true
            bundle.isActive = true

            // The section label shows a possibly shortened name followed by a separator. It is
            // made visible only when a name exists.
            if (!currentActivity.sectionName.isNullOrEmpty()) {
                val sectionNameTv = requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module).findViewById<TextView>(R.id.section_name)
                sectionNameTv.text = truncateSectionName(currentActivity.sectionName) + " | "
                sectionNameTv.visibility = View.VISIBLE
            }

            // The button reads Start for a next module and Resume otherwise; a null flag leaves
            // its current text.
            currentActivity.isNextModule?.let { nextModule ->
                val resumeCTA = requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module).findViewById<TextView>(R.id.resume_cta)
                if (nextModule) resumeCTA.text = "Start"
                else resumeCTA.text = "Resume"
            }

            currentActivity.moduleName?.let {
                requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module).findViewById<TextView>(R.id.module_name_tv).text = it
            }

            currentActivity.sectionId?.let {
                bundle.sectionId = it
            }

            currentActivity.sectionName?.let {
                bundle.sectionName = it
            }

            // The fragment's course is set last, so only the Quiz branch below can replace it.
            bundle.courseId = courseId
            bundle.isPremium = true
            bundle.isActive = true

            // For non-super courses the card stays undrawn; INVISIBLE still reserves its space,
            // unlike the GONE set in init.
            if (!isDalteVia) {
                requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module_shadow).visibility = View.INVISIBLE
            }

            requireView().findViewById<View>(R.id.subjectwise_continue_where_you_left_module).apply {
                val logo = findViewById<ImageView>(R.id.entity_logo)
                val details = findViewById<TextView>(R.id.module_details)
                // Module types are matched by exact, case-sensitive strings. Any other type keeps
                // the previous logo and details text and leaves clickTag at the bundle's default.
                when {
                    currentActivity.moduleType.equals("Quiz") -> {
                        // For a quiz with a next course id, the bundle points at that course and
                        // keeps the fragment's course as secondCourseId.
                        currentActivity.nextCourse?.let { nextCourse ->
                            nextCourse.id?.let { id ->
                                bundle.courseId = id
                                bundle.courseName = nextCourse.name
                                bundle.secondCourseId = courseId
                            }
                        }
                        logo.setImageResource(ResR.drawable.ic_quiz_outline)
                        details.text = "${currentActivity.totalQuestions} Qs"
                        bundle.clickTag = CourseItemFormatter.NEW_QUIZ
                    }
                    currentActivity.moduleType.equals("Notes") -> {
                        logo.setImageResource(ResR.drawable.ic_notes_outline)
                        bundle.clickTag = CourseItemFormatter.NOTES
                    }
                    currentActivity.moduleType.equals("Test") -> {
                        logo.setImageResource(ResR.drawable.ic_test_outline)
                        details.text = "${currentActivity.totalQuestions} Qs"
                        bundle.clickTag = CourseItemFormatter.NEW_TEST
                    }
                    currentActivity.moduleType.equals("Practice") -> {
                        logo.setImageResource(ResR.drawable.ic_practice_outline)
                        details.text = "${currentActivity.totalQuestions} Qs"
                        bundle.clickTag = CourseItemFormatter.PRACTICE
                    }
                    currentActivity.moduleType.equals("Video") -> {
                        logo.setImageResource(ResR.drawable.ic_video_outline)
                        // Video, live and doubt class durations are formatted by
                        // CourseItemFormatter.formatTimerInDHMS.
                        details.text = CourseItemFormatter.formatTimerInDHMS(resources, currentActivity.duration).toString()
                        bundle.clickTag = CourseItemFormatter.VIDEO
                    }
                    currentActivity.moduleType.equals("Live Class") -> {
                        logo.setImageResource(ResR.drawable.ic_video_outline)
                        details.text = CourseItemFormatter.formatTimerInDHMS(resources, currentActivity.duration).toString()
                        bundle.clickTag = CourseItemFormatter.LIVE
                    }
                    currentActivity.moduleType.equals("Doubt Class") -> {
                        logo.setImageResource(ResR.drawable.ic_video_outline)
                        details.text = CourseItemFormatter.formatTimerInDHMS(resources, currentActivity.duration).toString()
                        bundle.clickTag = CourseItemFormatter.DOUBT_CLASS_TAG
                    }
                    currentActivity.moduleType.equals("Lesson") -> {
                        logo.setImageResource(ResR.drawable.ic_lesson_item)
                        // Missing counts default to 0; for example, 2 of 5 gives 2/5 Activities.
                        details.text = "${currentActivity.modulesComplete ?: 0}/${currentActivity.totalModules ?: 0} Activities"
                        bundle.clickTag = CourseItemFormatter.LESSON
                    }
                }
                // The listener captures this bundle, so each later call to this method replaces it
                // with a new one.
                findViewById<View>(R.id.resume_cta).setOnSingleClickListener {
                    handleModuleClick(bundle)
                }
            }
        }
    }

    /**
     * Keeps the loading holder visible as the parent of the no-network view and hides its other
     * children. It also hides the bottom list and reports the network_not_found message.
     */
    private fun onNetworkError() {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_no_network_container))
        Common.showError(requireContext(), getString(ResR.string.network_not_found))
        hideViews()
    }

    /**
     * Same layout changes as onNetworkError, but with the error container and the server's
     * message.
     */
    private fun onServerError(message: String?) {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        Common.showError(requireContext(), message)
        hideViews()
    }

    /**
     * Only success results update the dashboard list; loading and error results are ignored.
     */
    private fun onUpdatedModuleListResponse(result: RequestResult<*>) {
        if (result is RequestResult.Success) {
            onUpdatedModuleListSuccess(result)
        }
    }

    private fun onUpdatedModuleListSuccess(success: RequestResult.Success<*>) {
        // The data must be an ArrayList; the cast throws otherwise.
        submitDashboardItems(success.data as ArrayList<Any>)
    }

    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams?) {
        params?.let {
            // Hands the dialog's module id, duration, manifest URL, item and download list to the
            // download tracker, together with childFragmentManager.
            DownloadManagerProvider.get(requireContext()).getDownloadTracker()
                .startDownload(
                    it.moduleId,
                    it.duration,
                    it.manifestUrl,
                    childFragmentManager,
                    it.moduleItemViewType,
                    it.downloadList
                )
        }
    }

    /**
     * Result types other than these three are ignored.
     */
    private fun ongetSelvoLiaDashboardItems(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoadingResult(result)
            }
            is RequestResult.Success -> {
                ongetSelvoLiaDashboardItemsSuccess(result)
            }
            is RequestResult.Error -> {
                ongetSelvoLiaDashboardItemsError(result)
            }
        }
    }

    /**
     * Dashboard items are submitted before the section id is taken from them. The section id is
     * set even for non-super courses, whose list is not shown.
     */
    private fun ongetSelvoLiaDashboardItemsSuccess(success: RequestResult.Success<*>) {
        submitDashboardItems(success.data as ArrayList<Any>)
        initialiseSectionId(success.data)
    }

    private fun ongetSelvoLiaDashboardItemsError(e: RequestResult.Error<*>) {
    }

    /**
     * Marks the schedule as loading and requests it with the literal subject id -1 rather than
     * selectedSubjectId.
     */
    private fun retry() {
        viewModel.taskState.value = LoadState("loading")
        loadSchedule("-1")
    }

    /**
     * Shown when a filtered schedule has no filters. The loading holder stays, all its children
     * are hidden and the bottom list is hidden.
     */
    private fun showEmptyState() {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(UiR.id.empty_state_error_container))
        hideViews()
    }

    /**
     * Hides both lists and shows the progress view inside the loading holder.
     */
    private fun showLoading() {
        requireView().findViewById<View>(R.id.loading_items).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.dashboard_content).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.subjectwise_bottom_rv).visibility = View.GONE

        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun showViews() {
        requireView().findViewById<RecyclerView>(R.id.subjectwise_bottom_rv).visibility = View.VISIBLE
    }

    /**
     * Names shorter than 23 characters are kept. Longer ones become their first 13 characters plus
     * three dots, so a 30-character name turns into 16 characters. A null name gives an empty
     * string.
     */
    private fun truncateSectionName(sectionName: String?) : String {
        sectionName?.apply {
            return if (this.length < 23)
                this
            else
                this.subSequence(0, 13).toString() + "..."
        } ?: return ""
    }

    private fun loadDashboard() {
        // The course access data is read from the shared view model at call time and may be null.
        // The request uses the fragment's course id, name and premium flag.
        dashboardViewModel.getSelvoLiaDashboard(courseId, courseName, coursePremiumInfo, selvoLiaViewModel.courseAccessData.value as CourseAccessResponse?)
    }

    /**
     * Reads as a || b || (c && d). It is true with no arguments or no is_purchased_course key, as
     * with newDalteViaInstance; otherwise it is the stored flag, and false for an unenrolled
     * course. For example, a stored true with unenrolled_course true gives false.
     */
    private val isSelvoLia: Boolean
        get() = arguments == null || !arguments!!.containsKey("is_purchased_course") || arguments!!.getBoolean("is_purchased_course") && !isUnenrolledCourse

    private fun loadSchedule(selectedSubjectId: String?) {
        // viewModel must already be set by initViewModel, or this throws
        // UninitializedPropertyAccessException.
        viewModel.getSelvoLiaSchedule(courseId, selectedSubjectId, isSelvoLia)
    }

    /**
     * Called from outside to pick a subject. Before initViewModel has run, the call is dropped
     * entirely, subject id included.
     */
    fun selectSubject(subjectId: String) {
        if (::viewModel.isInitialized) {
            this.selectedSubjectId = subjectId
            viewModel.getFilteredSchedule(courseId, subjectId)
            submitSubjectFilters(viewModel.getNewfilters(subjectId))
            // Scrolls after submitSubjectFilters has extended subjectIds, to the first position
            // recorded for the subject.
            view?.findViewById<RecyclerView>(R.id.subjectwise_top_rv)?.layoutManager?.scrollToPosition(subjectIds.indexOf(subjectId))
        }
    }

    fun getProduct(): Product? = product

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init uses requireView, so it relies on the view already created by onCreateView.
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subjectwise, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads both sources on each resume; on the first show this repeats the requests init
        // has just made.
        loadSchedule(selectedSubjectId)
        loadDashboard()
    }

    companion object {
        /**
         * Stores every parameter in the arguments bundle under the keys the getters read. A null
         * courseId makes the courseId getter throw.
         */
        fun newInstance(
            courseId: String?,
            courseName: String?,
            coursePremiumInfo: Boolean,
            isSelvoLia: Boolean,
            price: Int,
            isUnenrolledCourse: Boolean,
            isSkillCourse: Boolean = false
        ): SubjectwiseDashboardFragment {
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("premium_course", coursePremiumInfo)
            // Stored under is_purchased_course, which the isSelvoLia getter combines with
            // unenrolled_course.
            bundle.putBoolean("is_purchased_course", isSelvoLia)
            bundle.putInt("product_cost", price)
            bundle.putBoolean("unenrolled_course", isUnenrolledCourse)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            val fragment = SubjectwiseDashboardFragment()
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Builds the super-course fragment. It omits "is_purchased_course", so isSelvoLia
         * reads it as purchased.
         */
        fun newDalteViaInstance(
            courseId: String,
            courseName: String,
            coursePremiumInfo: Boolean,
            isSkillCourse: Boolean,
            isDalteVia: Boolean, goalId: String, goalTitle: String
        ): SubjectwiseDashboardFragment {
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("premium_course", coursePremiumInfo)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            bundle.putBoolean("is_super_course", isDalteVia)
            // Goal values are stored only here, so fragments built through newInstance read empty
            // goal strings.
            bundle.putString("goal_id", goalId)
            bundle.putString("goal_title", goalTitle)
            val fragment = SubjectwiseDashboardFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
