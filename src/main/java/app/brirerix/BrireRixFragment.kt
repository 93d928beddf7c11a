/*
 * Lists a course's demo modules and opens the right screen for the one tapped. onViewCreated
 * builds the course view model, keyed by the course id from the arguments, and the demo view
 * model. It shows the modules in UnpurchasedCourseAdapter and starts the module fetch, whose
 * results toggle the loading view and fill the list. A tap reaches the fragment through
 * brireRixViewModel.clickTag as the module type, while the module's data is read from
 * brireRixViewModel.bundle. The bundle therefore has to hold the clicked module by the time the
 * tag is emitted.
 */
package app.brirerix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.course.binding.BrireRixBinding
import app.download4.CourseItemFormatter
import app.image.PdfDownloadState
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.BrireRixBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity

/**
 * The free demo of a course: its demo modules (the course demo with the student's progress, as
 * CourseModuleRepository lists them under a demo header), each opening the screen of its type in
 * the "Free Demo" section.
 */
class BrireRixFragment : BaseFragment() {

    private lateinit var binding: BrireRixBinding
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var brireRixViewModel: BrireRixViewModel
    /**
     * Null until onViewCreated. The result handler calls it with ?., so a result that arrives
     * without an adapter is dropped.
     */
    private var adapter: UnpurchasedCourseAdapter? = null

    /**
     * Null when the fragment was made without newInstance; courseId, productName and the flags
     * below then fall back to empty strings and false.
     */
    private val brireRixBundle: BrireRixBundle?
        get() = arguments?.getParcelable(BRIRE_RIX_BUNDLE)

    /** Opened from a bought course's own screen, where the demo modules are not shown locked. */
    private val isFromPurchasedCourse: Boolean
        get() = arguments?.getBoolean(IS_FROM_PURCHASED_COURSE) ?: false

    private val courseId: String get() = brireRixBundle?.product?.id.orEmpty()
    private val productName: String get() = brireRixBundle?.product?.titles.orEmpty()
    private val isSkillCourse: Boolean get() = brireRixBundle?.isSkillCourse ?: false
    private val isDalteVia: Boolean get() = brireRixBundle?.isDalteVia ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrireRixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseViewModel = ViewModelProvider(this, CourseViewModelFactory(resources, courseId))
            .get(CourseViewModel::class.java)
        brireRixViewModel = ViewModelProvider(this).get(BrireRixViewModel::class.java)

        // The third argument is true unless the fragment was opened from a bought course.
        adapter = UnpurchasedCourseAdapter(requireContext(), brireRixViewModel, !isFromPurchasedCourse)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Results come wrapped in an event. A null content is skipped, so only a result not yet
        // handled reaches onModuleListResult.
        courseViewModel.getModuleList.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { onModuleListResult(it) }
        }
        brireRixViewModel.clickTag.observe(viewLifecycleOwner) { onModuleClicked(it) }

        courseViewModel.fetchModules(courseId, false)
    }

    private fun onModuleListResult(result: RequestResult<Any>) {
        // The spinner shows only while loading; success and error both hide it.
        view?.findViewById<View>(R.id.loading_items)?.visibility =
            if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        // Success data of any type other than ModuleListViewType leaves the list as it was.
        if (result is RequestResult.Success) {
            (result.data as? ModuleListViewType)?.let { adapter?.submitList(it.moduleList) }
        }
    }

    private fun onModuleClicked(type: String?) {
        val bundle = brireRixViewModel.bundle
        // A click whose bundle has no module id does nothing.
        val moduleId = bundle.moduleId ?: return
        // The module's own course id wins; the fragment's course id is the fallback.
        val moduleCourseId = bundle.courseId ?: courseId
        when (type) {
            // Live class, doubt class, video lesson and lesson modules all open the same video
            // screen, with no availability check.
            CourseItemFormatter.liveClassType(), CourseItemFormatter.doubtClassType(),
            CourseItemFormatter.videoLessonType(), CourseItemFormatter.lessonType() ->
                CourseVideoActivity.launcher.launch(
                    requireContext(), moduleCourseId, moduleId, true, FROM_MODULE_LIST, productName,
                    SECTION_ID, productName, SECTION_NAME, isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                )

            // Practice opens only when the module is available; otherwise the click goes to the
            // state screen as Practice.
            CourseItemFormatter.practiceType() ->
                if (bundle.isModuleAvailable) {
                    CytaNoActivity.LAUNCHER.launch(
                        requireContext(), CytaNoNewBundle(moduleCourseId, moduleId, SECTION_ID, SECTION_NAME, productName)
                    )
                } else {
                    openModuleState("Practice", moduleId, moduleCourseId)
                }

            // Quiz analysis passes bundle.secondCourseId as tempCourseId, while course_id stays
            // moduleCourseId. When the module isn't available, secondCourseId is also the course
            // id given to the state screen.
            CourseItemFormatter.quizAnalysisType() ->
                if (bundle.isModuleAvailable) {
                    val intent = Intent(requireContext(), TestAttemptActivity::class.java)
                    intent.putExtra("test_id", moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("course_id", moduleCourseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("is_from_premium_course", false)
                    intent.putExtra("is_demo", true)
                    intent.putExtra("tempCourseId", bundle.secondCourseId)
                    startActivity(intent)
                } else {
                    openModuleState("Quiz", moduleId, bundle.secondCourseId)
                }

            // Quizzes go to the state screen whether or not the module is available.
            CourseItemFormatter.quizType(), CourseItemFormatter.quizFreeType() ->
                openModuleState("Quiz", moduleId, bundle.secondCourseId)

            CourseItemFormatter.notesType() ->
                if (bundle.isModuleAvailable) {
                    IxbeVexNotesActivity.openNotesWithDetails(
                        requireContext(), moduleId, bundle.moduleName.orEmpty(), productName, true, false,
                        null, SECTION_ID, true, moduleCourseId, SECTION_NAME, FROM_MODULE_LIST, isSuper = isDalteVia
                    )
                } else {
                    openModuleState("Notes", moduleId, moduleCourseId)
                }

            // Test analysis opens the question screen without checking availability.
            CourseItemFormatter.testAnalysisType() -> {
                val intent = Intent(requireContext(), TestQuestionsActivity::class.java)
                intent.putExtra("test_id", moduleId)
                intent.putExtra("test_activity_exam", moduleCourseId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", productName)
                intent.putExtra("course_id", moduleCourseId)
                intent.putExtra("should_show_next_activity", true)
                intent.putExtra("section_id", SECTION_ID)
                intent.putExtra("section_name", SECTION_NAME)
                startActivity(intent)
            }

            // Tests always go to the state screen. A type matching no branch, or a null type, does
            // nothing.
            CourseItemFormatter.testType() -> openModuleState("Test", moduleId, moduleCourseId)
        }
    }

    /** The screen of a demo module that can't be opened yet (not started, or not available). */
    private fun openModuleState(moduleType: String, moduleId: String, moduleCourseId: String) {
        // Every state screen gets the same origin, Free Demo section and product name; only the
        // type and ids differ per module.
        ModuleStateHandlingActivity.start(
            requireContext(), moduleType, moduleId, moduleCourseId, FROM_MODULE_LIST,
            SECTION_NAME, SECTION_ID, productName, isDalteVia
        )
    }

    /**
     * Besides the base handling, the codes and results are handed to the two-argument
     * onRequestPermissionsResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun downloadFileDenied() {
        PdfDownloadState.showStoragePermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        PdfDownloadState.showPermissionDeniedDialog(requireContext())
    }

    companion object {
        private const val BRIRE_RIX_BUNDLE = "brireRixBundle"
        private const val IS_FROM_PURCHASED_COURSE = "isFromPurchasedCourse"
        private const val FROM_MODULE_LIST = "from_module_list"
        /**
         * Passed as the section id to every screen this fragment opens.
         */
        private const val SECTION_ID = "not_available"
        private const val SECTION_NAME = "Free Demo"

        /**
         * isFromPurchasedCourse defaults to false, which makes the adapter's third argument true.
         */
        fun newInstance(brireRixBundle: BrireRixBundle, isFromPurchasedCourse: Boolean = false): BrireRixFragment =
            BrireRixFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BRIRE_RIX_BUNDLE, brireRixBundle)
                    putBoolean(IS_FROM_PURCHASED_COURSE, isFromPurchasedCourse)
                }
            }
    }
}
