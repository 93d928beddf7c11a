/*
 * Shows a course's details list and a "continue where you left" card, and opens the matching
 * screen when a module is chosen. onViewCreated calls init, which reads the fragment arguments,
 * gets two view models scoped to the host activity, sets up the RecyclerView and observes three
 * LiveData streams before asking the view model for course details and the next activity by
 * product id. A successful details result fills the adapter. Next-activity data builds a
 * SelvoLiaModuleBundle and binds the card, whose button passes that bundle to
 * viewModel.onModuleClicked. Each clickTag value goes to handleClickTag, which opens a screen
 * based on viewModel.selvoLiaLiveData and, for premium courses, logs an analytics event.
 */
package about.course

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
import app.databinding5.AboutCourseBinding
import app.download4.CourseItemFormatter
import app.lesson.navigation.SelvoLiaViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import app.image.setThrottledClickListener

/**
 * Expects the arguments keys "product_id", "is_skill_course", "course_name" and "is_premium"; the
 * first two are copied into fields, the last two are read again each time they are needed.
 */
class AboutCourseFragment : BaseFragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so the framework keeps it when the fragment
         * is recreated and readArguments can read it again.
         */
        fun newInstance(bundle: Bundle) = AboutCourseFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Stays null until readArguments runs; a null or empty id makes loadCourseData skip both view
     * model requests.
     */
    private var productId: String? = null
    /**
     * Forwarded unchanged to every CourseVideoActivity launch in handleClickTag.
     */
    private var isSkillCourse: Boolean = false
    private lateinit var binding: AboutCourseBinding

    private lateinit var viewModel: AboutTheCourseViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: CourseDetailsAdapter
    /**
     * Holds the label of the last click branch taken; it is empty until the first click and keeps
     * its old value when a tag matches no branch.
     */
    private var clickSource: String = ""

    private fun readArguments() {
        // Copied only when the key is present. getBoolean with a default never returns null, so
        // the second let runs whenever arguments exist.
        arguments?.getString("product_id")?.let {
            productId = it
        }
        arguments?.getBoolean("is_skill_course", false)?.let {
            isSkillCourse = it
        }
    }

    /**
     * Returns "" only when there are no arguments; when arguments exist, the "course_name" key
     * must be present.
     */
    private fun getCourseName(): String{
        arguments?.let{
            return it.getString("course_name")!!
        }
        return ""
    }

    /**
     * False when there are no arguments or the key is absent.
     */
    private fun getCoursePremiumInfo(): Boolean{
        return arguments?.getBoolean("is_premium") ?: false
    }

    /**
     * Packs the click details into VideoInfo2 fields. For example, id "p1", entityType
     * "SelectCourseEntity", clickSource "notes" and moduleId "m1" give videoUrl
     * "SelectCourseInternal~p1" and thumbnailUrl "SelectCourseEntity~p1~notDemonotes~m1".
     * clickSource is appended with no separator.
     */
    private fun getSelectScreenClickEventAttributes(
        id: String?,
        courseName: String,
        entityType: String,
        moduleName: String,
        moduleId: String
    ): VideoInfo2 {
        return VideoInfo2().apply {
            videoId = "SelectCourseInternal"
            videoUrl = "SelectCourseInternal"+"~"+id
            videoTitle = moduleName
            duration = entityType
            thumbnailUrl = entityType + "~" + id+"~notDemo" + clickSource + "~" + moduleId
        }
    }

    private fun loadCourseData() {
        // The isNullOrEmpty check lets the else branch use the id as a non-null String. Details
        // and next-activity data are requested with the same id, and their results arrive through
        // the observers set up in init.
        productId.let {
            if (it.isNullOrEmpty()) {
                handleError(null)
            } else {
                viewModel.loadCourseDetails(it, "")
                viewModel.getNextActivity(it)
            }
        }
    }

    private fun handleResult(result: RequestResult<Any>?) {
        handleRequestResult(result)
    }

    /**
     * Order matters. Arguments must be read before loading, the view models must exist before
     * observers or loads use them, and the adapter must exist before a details success calls
     * submitList.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        loadCourseData()
    }

    private fun initRV() {
        // Vertical, not reversed.
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The non-null context requires the fragment to be attached, which holds once
        // onViewCreated has run. The adapter is also given the parent fragment manager and a fixed
        // "About the Course" label.
        adapter = CourseDetailsAdapter(
            context!!,
            parentFragmentManager,
            "About the Course"
        )
        // The same RecyclerView is looked up by id for each of the three settings.
        requireView().findViewById<RecyclerView>(R.id.about_the_course_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.about_the_course_rv).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.about_the_course_rv)
            .addItemDecoration(CourseItemDecoration())
    }

    /**
     * Both providers use requireActivity, so the instances are shared with other fragments of the
     * same activity and outlive this fragment's view.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProvider(requireActivity()).get(AboutTheCourseViewModel::class.java)
        selvoLiaViewModel =
            ViewModelProvider(requireActivity()).get(SelvoLiaViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // do not stack up when a new view is created.
        viewModel.getCourseDetailsLiveData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
        // The tag only chooses the branch; the ids and names each branch uses are read from
        // viewModel.selvoLiaLiveData.
        viewModel.clickTag.observe(viewLifecycleOwner) {
            handleClickTag(it)
        }
        viewModel.getNextActivityData().observe(viewLifecycleOwner) {
            handleNextActivityData(it)
        }
    }

    // Opens the screen for the clicked module type and logs the selection for premium courses
    private fun handleClickTag(clickTag: String?) {
        // Tags are compared in order and the first match wins. An unmatched tag opens nothing, but
        // the premium logging at the end still runs.
        if (CourseItemFormatter.getSelectLiveClassKey() == clickTag) {
            clickSource="selectLiveClass"
            // The four video-type branches make the same launch, except that the select-live-class
            // branch passes false as the fourth argument and the others pass true. courseName is
            // passed in two positions.
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                false,
                "from_module_list",
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionId,
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionName,
                isSavedNotesActivity = false,
                isSkillCourse = isSkillCourse
            )
        } else if (CourseItemFormatter.getLiveClassKey() == clickTag) {
            clickSource="liveClass"
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                true,
                "from_module_list",
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionId,
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionName,
                isSavedNotesActivity = false,
                isSkillCourse = isSkillCourse
            )
        } else if (CourseItemFormatter.getDoubtClassKey() == clickTag) {
            clickSource="doubtClass"
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                true,
                "from_module_list",
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionId,
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionName,
                isSavedNotesActivity = false,
                isSkillCourse = isSkillCourse
            )
        } else if (CourseItemFormatter.getVideoClassKey() == clickTag) {
            clickSource="videoClass"
            CourseVideoActivity.launcher.launch(
                requireContext(),
                viewModel.selvoLiaLiveData.courseId!!,
                viewModel.selvoLiaLiveData.moduleId!!,
                true,
                "from_module_list",
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionId,
                viewModel.selvoLiaLiveData.courseName,
                viewModel.selvoLiaLiveData.sectionName,
                isSavedNotesActivity = false,
                isSkillCourse = isSkillCourse
            )
        } else if (CourseItemFormatter.getNotesKey() == clickTag) {
            clickSource="notes"
            val moduleId = viewModel.selvoLiaLiveData.moduleId!!
            val courseId = viewModel.selvoLiaLiveData.courseId!!
            val isActive = viewModel.selvoLiaLiveData.isActive
            // An active module opens the notes directly. An inactive one goes to
            // ModuleStateHandlingActivity with the "Notes" type and the course name from the view
            // model instead of the arguments.
            if (isActive) {
                IxbeVexNotesActivity.openNotesWithDetails(
                    requireContext(),
                    moduleId,
                    viewModel.selvoLiaLiveData.moduleName!!,
                    getCourseName(),
                    true,
                    isActive,
                    null,
                    viewModel.selvoLiaLiveData.sectionId,
                    false,
                    courseId,
                    viewModel.selvoLiaLiveData.sectionName,
                    "from_module_list"
                )
            } else {
                ModuleStateHandlingActivity.start(
                    requireContext(),
                    "Notes",
                    moduleId,
                    courseId,
                    "from_module_list",
                    sectionName = viewModel.selvoLiaLiveData.sectionName,
                    sectionId = viewModel.selvoLiaLiveData.sectionId,
                    productName = viewModel.selvoLiaLiveData.courseName!!
                )
            }
        } else if (CourseItemFormatter.getTestFromVideoKey() == clickTag) {
            // Unlike the module-list branches, this one reports "from_video_activity" as its
            // source.
            clickSource="test"
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Quiz",
                viewModel.selvoLiaLiveData.moduleId!!,
                viewModel.selvoLiaLiveData.courseId!!,
                "from_video_activity",
                sectionName = viewModel.selvoLiaLiveData.sectionName,
                sectionId = viewModel.selvoLiaLiveData.sectionId,
                productName = viewModel.selvoLiaLiveData.courseName!!
            )
        } else if (CourseItemFormatter.getTestQuestionsKey() == clickTag) {
            clickSource="test"
            val testId = viewModel.selvoLiaLiveData.moduleId!!
            val testActivityId = viewModel.selvoLiaLiveData.courseId!!
            // Starts TestQuestionsActivity with an explicit Intent. The test id and course id come
            // from moduleId and courseId, and premium status comes from the arguments.
            val intent = Intent(context, TestQuestionsActivity::class.java)
            intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
            intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
            intent.putExtra("from", "Live Courses Notes")
            intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName!!)
            intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
            intent.putExtra("should_show_next_activity", true)
            intent.putExtra("section_id", viewModel.selvoLiaLiveData.sectionId)
            intent.putExtra("section_name", viewModel.selvoLiaLiveData.sectionName)
            intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
            intent.putExtra("is_demo", false)

            // The activity is started only while a context is available.
            context?.run {
                startActivity(intent)
            }
        } else if (CourseItemFormatter.getTestModuleKey() == clickTag) {
            clickSource="test"
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Test",
                viewModel.selvoLiaLiveData.moduleId!!,
                viewModel.selvoLiaLiveData.courseId!!,
                "from_module_list",
                sectionName = viewModel.selvoLiaLiveData.sectionName,
                sectionId = viewModel.selvoLiaLiveData.sectionId,
                productName = viewModel.selvoLiaLiveData.courseName!!
            )
        } else if (CourseItemFormatter.getQuizSecondCourseKey() == clickTag) {
            // Both quiz-module branches pass secondCourseId as the course id, which
            // onGetNextActivityData sets to the original product id when a quiz points to another
            // course.
            clickSource="quiz"
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Quiz",
                viewModel.selvoLiaLiveData.moduleId!!,
                viewModel.selvoLiaLiveData.secondCourseId,
                "from_module_list",
                sectionName = viewModel.selvoLiaLiveData.sectionName,
                sectionId = viewModel.selvoLiaLiveData.sectionId,
                productName = viewModel.selvoLiaLiveData.courseName!!
            )
        } else if (CourseItemFormatter.getQuizAttemptKey() == clickTag) {
            clickSource="quiz"
            // These extras are put without non-null assertions, so a null module or course id is
            // passed as a null extra.
            val intent = Intent(context, TestAttemptActivity::class.java)
            intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
            intent.putExtra("is_quiz", true)
            intent.putExtra("parent_type", "class")
            intent.putExtra("parent_id", viewModel.selvoLiaLiveData.courseId)
            intent.putExtra("from", "Quiz Analysis")
            intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
            intent.putExtra("is_demo", false)
            intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)

            context?.run {
                startActivity(intent)
            }

        } else if (CourseItemFormatter.getQuizModuleKey() == clickTag) {
            clickSource="quiz"
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Quiz",
                viewModel.selvoLiaLiveData.moduleId!!,
                viewModel.selvoLiaLiveData.secondCourseId,
                "from_module_list",
                sectionName = viewModel.selvoLiaLiveData.sectionName,
                sectionId = viewModel.selvoLiaLiveData.sectionId,
                productName = viewModel.selvoLiaLiveData.courseName!!
            )
        } else if (CourseItemFormatter.getPracticeKey() == clickTag) {
            // Active and inactive handling for practice modules is done in onCytaNoModuleClicked.
            clickSource="practice"
            onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
        } else if (CourseItemFormatter.getPracticeFromVideoKey() == clickTag) {
            // Here the label is the formatter key itself rather than a fixed word.
            clickSource=CourseItemFormatter.getPracticeFromVideoKey()
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Practice",
                viewModel.selvoLiaLiveData.moduleId!!,
                viewModel.selvoLiaLiveData.courseId!!,
                "from_video_activity",
                sectionName = viewModel.selvoLiaLiveData.sectionName,
                sectionId = viewModel.selvoLiaLiveData.sectionId,
                productName = viewModel.selvoLiaLiveData.courseName!!
            )
        }
        // Runs after whichever branch was taken, so the event carries the clickSource just set. It
        // requires productId to be non-null for premium courses.
        if (getCoursePremiumInfo()) {
            val eventAttributes = getSelectScreenClickEventAttributes(productId!!, getCourseName(),"SelectCourseEntity",
                viewModel.selvoLiaLiveData.moduleName.toString(), viewModel.selvoLiaLiveData.moduleId.toString())
            Analytics.trackEvent(SelectScreenClickEvent(eventAttributes), context)
        }
    }

    /**
     * Passes the observed value straight to onGetNextActivityData.
     */
    private fun handleNextActivityData(it: CurrentActivityData) {
        onGetNextActivityData(it)
    }

    /**
     * A null result is ignored, and Loading currently does nothing. The when statement covers the
     * Loading, Success and Error subtypes.
     */
    private fun handleRequestResult(requestResult: RequestResult<Any>?) {
        requestResult ?: return

        when (requestResult) {
            is RequestResult.Loading -> onGetCourseDetailsLoading()
            is RequestResult.Success -> handleSuccess(requestResult)
            is RequestResult.Error -> handleError(requestResult)
        }
    }

    private fun onGetCourseDetailsLoading() {
    }

    /**
     * The data is cast without a check to ArrayList<Any?>, so the view model must post a list of
     * course items. The list is handed to the adapter's submitList.
     */
    private fun handleSuccess(requestResult: RequestResult.Success<Any>) {
        val courseItemsList: ArrayList<Any?> =
            requestResult.data as ArrayList<Any?>
        adapter.submitList(courseItemsList)
    }

    private fun handleError(requestResult: RequestResult<Any>?) {

    }

    /**
     * Returns without opening anything when either id is null. The section fields come from
     * viewModel.selvoLiaLiveData, which handleClickTag also passes in as the bundle.
     */
    private fun onCytaNoModuleClicked(bundle: SelvoLiaModuleBundle) {
        val courseId = bundle.courseId
        val moduleId = bundle.moduleId

        if (courseId == null || moduleId == null) {
            return
        }

        // Active modules open CytaNoActivity. The unnamed true argument sits between courseName
        // and tempCourseId, and the course id is used both as classId and as tempCourseId.
        if (bundle.isActive) {
            CytaNoActivity.LAUNCHER.launch(
                requireContext(),
                CytaNoNewBundle(
                    classId = courseId,
                    moduleId = moduleId,
                    sectionId = viewModel.selvoLiaLiveData.sectionId,
                    sectionName = viewModel.selvoLiaLiveData.sectionName,
                    courseName = getCourseName(),
                    true,
                    tempCourseId = courseId,
                    isFromPremiumCourse = getCoursePremiumInfo()
                )
            )
        } else {
            // Inactive modules go to the state screen with the "Practice" type and the course name
            // from the arguments.
            ModuleStateHandlingActivity.start(
                requireContext(),
                "Practice",
                moduleId,
                courseId,
                "from_module_list",
                sectionName = viewModel.selvoLiaLiveData.sectionName,
                sectionId = viewModel.selvoLiaLiveData.sectionId,
                productName = getCourseName()
            )
        }
    }

    /**
     * Binds the card only when the current activity has a non-empty moduleId; otherwise the card
     * keeps its layout state. It fills c, a bundle marked premium and active, and chooses its
     * click tag from moduleType. The button then sends c to viewModel.onModuleClicked.
     */
    private fun onGetNextActivityData(currentActivityData: CurrentActivityData) {
        currentActivityData.data?.run {
            currentActivity?.run {
                if (moduleId.isNullOrEmpty().not()) {
                    val nextModuleContainer =
                        requireView().findViewById<View>(R.id.about_the_course_continue_where_you_left_module)

                    // Starts with the course name from the arguments. courseId is set to productId
                    // further down, and only the Quiz branch may replace it.
                    val c = SelvoLiaModuleBundle()
                    c.courseName = getCourseName()
                    c.moduleId = moduleId
                    c.moduleName = moduleName

                    c.isPremium = true
                    c.isActive = true

                    // A null section id or name leaves the bundle's existing value. The same copy
                    // is repeated further down with the same values.
                    currentActivityData.data?.run {
                        currentActivity?.run {
                            sectionId?.let {
                                c.sectionId = it
                            }
                            sectionName?.let {
                                c.sectionName = it
                            }
                        }
                    }

                    // The section label is shown only when the name is non-empty. It is shortened
                    // by truncateSectionName and followed by " | ".
                    val sectionName = sectionName
                    if (sectionName != null && sectionName.isNotEmpty()) {
                        nextModuleContainer.findViewById<TextView>(R.id.section_name).apply {
                            text =
                                truncateSectionName(sectionName) + " | "
                            visibility = View.VISIBLE
                        }
                    }

                    // true shows "Start" and false shows "Resume". A null value leaves the layout
                    // text unchanged.
                    isNextModule?.let { isNextModule ->
                        nextModuleContainer.findViewById<TextView>(R.id.resume_cta).apply {
                            if (isNextModule) {
                                text = "Start"
                            } else {
                                text = "Resume"
                            }
                        }
                    }

                    moduleName?.let { moduleName ->
                        nextModuleContainer.findViewById<TextView>(R.id.module_name_tv).apply {
                            text = moduleName
                        }
                    }
                    sectionId?.let {
                        c.sectionId = it
                    }
                    sectionName?.let {
                        c.sectionName = it
                    }

                    c.courseId = productId
                    c.isPremium = true
                    c.isActive = true

                    nextModuleContainer.visibility = View.VISIBLE

                    val entityLogo =
                        nextModuleContainer.findViewById<ImageView>(R.id.entity_logo)

                    val moduleDetails: TextView =
                        nextModuleContainer.findViewById<TextView>(R.id.module_details)

                    // Module types are compared with exact case. A type matching none of the eight
                    // names leaves the logo, the details text and c.clickTag unset.
                    if (moduleType.equals("Quiz", ignoreCase = false)) {
                        // When the quiz belongs to another course that has an id, c points to that
                        // course, and the current product id moves to secondCourseId, where the
                        // quiz-module branches in handleClickTag read it. This requires productId
                        // to be non-null.
                        nextCourse?.let { course ->
                            course.id?.let {
                                c.courseId = it
                                c.courseName = course.name
                                c.secondCourseId = productId!!
                            }
                        }
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_quiz_outline
                        )
                        moduleDetails.text = "${totalQuestions} Qs"
                        c.clickTag = CourseItemFormatter.getQuizAttemptKey()

                    } else if (moduleType.equals("Notes", ignoreCase = false)) {
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_notes_outline
                        )
                        c.clickTag = CourseItemFormatter.getNotesKey()
                    } else if (moduleType.equals("Test", ignoreCase = false)) {
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_test_outline
                        )
                        moduleDetails.text = "${totalQuestions} Qs"
                        c.clickTag = CourseItemFormatter.getTestQuestionsKey()
                    } else if (moduleType.equals("Practice", ignoreCase = false)) {
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_practice_outline
                        )
                        moduleDetails.text = "${totalQuestions} Qs"
                        c.clickTag = CourseItemFormatter.getPracticeKey()
                    } else if (moduleType.equals("Video", ignoreCase = false)) {
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline
                        )
                        // Video, Live Class and Doubt Class share the icon and the duration text
                        // and differ only in their click tag.
                        moduleDetails.text = CourseItemFormatter.formatDuration(
                            resources,
                            duration
                        )
                        c.clickTag = CourseItemFormatter.getVideoClassKey()
                    } else if (moduleType.equals("Live Class", ignoreCase = false)) {
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline
                        )
                        moduleDetails.text = CourseItemFormatter.formatDuration(
                            resources,
                            duration
                        )
                        c.clickTag = CourseItemFormatter.getLiveClassKey()
                    } else if (moduleType.equals("Doubt Class", ignoreCase = false)) {
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_video_outline
                        )
                        moduleDetails.text = CourseItemFormatter.formatDuration(
                            resources,
                            duration
                        )
                        c.clickTag = CourseItemFormatter.getDoubtClassKey()
                    } else if (moduleType.equals("Lesson", ignoreCase = false)) {
                        entityLogo.setImageResource(
                            com.dornerio.tbapp.resource_module.R.drawable.ic_lesson_item
                        )
                        // Missing counts become 0. For example, 3 completed out of 8 gives "3/8
                        // Activities", and two missing values give "0/0 Activities".
                        val i: Int = modulesComplete?.toInt() ?: 0
                        val j: Int = totalModules?.toInt() ?: 0
                        moduleDetails.text = "$i/$j Activities"
                        c.clickTag = CourseItemFormatter.getLessonKey()
                    }

                    val resumeCta = nextModuleContainer.findViewById<View>(R.id.resume_cta)
                    // The listener captures c as it was built here, so a tap sends this exact
                    // bundle to the view model.
                    resumeCta.setThrottledClickListener {
                        viewModel.onModuleClicked(c)
                    }
                }
            }
        }
    }

    /**
     * Names under 23 characters are kept as they are. Longer ones keep their first 19 characters
     * plus "...", so a 30-character name becomes 22 characters; a null name gives "".
     */
    private fun truncateSectionName(names: String?): String {
        names ?: return ""
        return if (names.length < 23) names else names.subSequence(0, 19).toString() + "..."
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. The fragment later finds views through
        // requireView rather than through the binding's fields.
        binding = AboutCourseBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * init runs after super so that the view exists for requireView and viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
