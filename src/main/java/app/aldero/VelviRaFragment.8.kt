package app.aldero

import app.brirerix.BrireRixViewModel
import app.course.ui.BaseCourseValtaRa
import app.download4.CourseItemFormatter
import app.goalstate.AppPreferences
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams

class VelviRaFragment : BaseFragment(), YouTubePlayer.b_2 {

    private lateinit var brireRixViewModel: BrireRixViewModel
    private var isSkillCourse: Boolean = false
    private var analyticsSource: String? = null

    // Opens the demo screen that matches the clicked module type, then logs the click.
    private fun onModuleClicked(module: Any) {
        sendFreeDemoEvent()
        sendCourseViewEvent()

        if (isSkillCourse) {
            trackSelectCourseClick()
        }
        // Set before the branch runs, so even a click that only registers a reminder, or that
        // matches no case, counts as a viewed demo.
        AppPreferences.setHasViewedDemo(true)
        // Each branch compares against a CourseItemFormatter value by equality. A module that
        // matches none opens nothing, but the click event below is still sent.
        when (module) {
            CourseItemFormatter.liveClass() -> {
                analyticsSource = "liveClass"
                // With a reminder pending, the click registers the module as "Video" and opens no
                // screen. Otherwise it opens the class as a free demo.
                if (brireRixViewModel.getBundle().isSetReminderClicked) {
                    val registerModuleBody = buildRegisterModuleBody(brireRixViewModel.getBundle(), "Video")
                    courseViewModel.postRegisterModule(registerModuleBody)
                } else {
                    val params = IxbeVexVideosActivityParams().apply {
                        // The non-null assertions throw if the bundle lacks a module name, module
                        // id or course id. The same holds in every branch below that reads them.
                        this.moduleName = brireRixViewModel.getBundle().moduleName!!
                        this.moduleId = brireRixViewModel.getBundle().moduleId!!
                        this.courseId = brireRixViewModel.getBundle().courseId!!
                        this.isDemo = brireRixViewModel.getBundle().isDemo
                        this.isPaidCourse = true
                        this.isEnrolledCourse = false
                        this.classProgress = null
                        this.classType = "Live Class"
                        this.courseName = velviRaResponse.courseResponse.data.product.titles
                        this.isDeepLink = false
                        // Every demo screen gets the fixed section "demo_section_id" / "Free Demo"
                        // rather than the module's own section.
                        this.sectionId = "demo_section_id"
                        this.sectionName = "Free Demo"
                        this.isSkillCourse = this@VelviRaFragment.isSkillCourse
                    }
                    BaseCourseValtaRa.post(Pair(requireContext(), params))
                }
            }
            CourseItemFormatter.doubt() -> {
                analyticsSource = "doubt"
                val params = IxbeVexVideosActivityParams().apply {
                    this.moduleName = brireRixViewModel.getBundle().moduleName!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.isDemo = brireRixViewModel.getBundle().isDemo
                    this.isPaidCourse = true
                    this.isEnrolledCourse = false
                    // This empty value is overwritten a few lines down, so only "demo_section_id"
                    // reaches the screen.
                    this.sectionId = ""
                    this.classProgress = null
                    this.classType = "Doubt Class"
                    this.courseName = velviRaResponse.courseResponse.data.product.titles
                    this.isDeepLink = false
                    this.sectionId = "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isSkillCourse = this@VelviRaFragment.isSkillCourse
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.video() -> {
                analyticsSource = "videoClass"
                val params = IxbeVexVideosActivityParams().apply {
                    this.moduleName = brireRixViewModel.getBundle().moduleName!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.isDemo = brireRixViewModel.getBundle().isDemo
                    this.isPaidCourse = true
                    this.isEnrolledCourse = false
                    this.sectionId =  ""
                    this.classProgress = null
                    this.classType = "Video"
                    this.courseName = velviRaResponse.courseResponse.data.product.titles
                    this.isDeepLink = false
                    this.sectionId = "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isSkillCourse = this@VelviRaFragment.isSkillCourse
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
                // Only the video branch sends this extra skill-course event, and it does so after
                // the screen request is posted.
                trackSkillCourseSelected("PreviewClassesWatchNowClicked")
            }
            CourseItemFormatter.notes() -> {
                analyticsSource = "notes"
                val params = IxbeVexNotesActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.moduleName = brireRixViewModel.getBundle().moduleName!!
                    this.courseName = velviRaResponse.courseResponse.data.product.titles
                    this.isPaidCourse = true
                    this.isEnrolledCourse = false
                    this.classProgress = null
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isDemo = brireRixViewModel.getBundle().isDemo
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.test() -> {
                analyticsSource = "test"
                val params = TestAnalysisActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    // TestAnalysisActivityParams is given no isDemo or isFromPremiumCourse here,
                    // unlike the question and quiz branches.
                    this.sectionId = "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.specificTest() -> {
                analyticsSource = "test"
                val params = TestQuestionsActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.screenName =  when(isSkillCourse){
                        // "{courseName}" is a literal placeholder, since Kotlin templates use "$",
                        // so the text is passed on unfilled. Only the prefix changes between skill
                        // and select courses.
                        true ->  "Specific Skill Course - {courseName}"
                        false -> "Specific Select Course - {courseName}"
                    }
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.specificSelectTest() -> {
                analyticsSource = "test"
                val params = TestQuestionsActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.screenName =  when(isSkillCourse){
                                        true ->  "Specific Skill Course - {courseName}"
                                        false -> "Specific Select Course - {courseName}" }
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.dailyQuiz() -> {
                analyticsSource = "quiz"
                val params = DailyQuizAnalysisActivityParams().apply {
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.screenName = "Live Courses"
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    // Throws if the bundle carries no secondCourseId. The second-attempt branch
                    // below assigns it without "!!".
                    this.secondCourseId = brireRixViewModel.getBundle().secondCourseId!!
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            CourseItemFormatter.dailyQuizAttempt() -> {
                analyticsSource = "quiz"
                val params = DailyQuizAttemptActivityParams().apply {
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.screenName = "Quiz Analysis"
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.tempCourseId = brireRixViewModel.getBundle().secondCourseId!!
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            // Like the attempt branch, but the two ids swap roles: tempCourseId takes
            // secondCourseId (possibly null) and secondCourseId takes courseId. The first
            // isModuleAvailable and the repeated isDemo are overwritten by later assignments, so
            // the bundle's isModuleAvailable wins.
            CourseItemFormatter.dailyQuizAttemptSecond() -> {
                analyticsSource = "quiz"
                val params = DailyQuizAttemptActivityParams().apply {
                    this.courseId = brireRixViewModel.getBundle().courseId!!
                    this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    this.screenName = "Quiz Analysis"
                    this.isModuleAvailable = false
                    this.sectionId =  "demo_section_id"
                    this.sectionName = "Free Demo"
                    this.isModuleAvailable = brireRixViewModel.getBundle().isModuleAvailable
                    this.isFromPremiumCourse = true
                    this.isDemo = true
                    this.tempCourseId = brireRixViewModel.getBundle().secondCourseId
                    this.isDemo = true
                    this.secondCourseId = brireRixViewModel.getBundle().courseId!!
                }
                BaseCourseValtaRa.post(Pair(requireContext(), params))
            }
            // Practice and moduleItem skip the params channel and go through launchFreeDemo with
            // the whole bundle. moduleItem leaves analyticsSource at its earlier value.
            CourseItemFormatter.practice() -> {
                analyticsSource = "practice"
                launchFreeDemo(brireRixViewModel.getBundle())
            }
            CourseItemFormatter.moduleItem() -> {
                launchFreeDemo(brireRixViewModel.getBundle())
            }
            CourseItemFormatter.lesson() -> {
                analyticsSource = "lesson"
                // Same reminder split as live classes, but the module is registered as "Lesson".
                // The explore screen gets only the two ids.
                if (brireRixViewModel.getBundle().isSetReminderClicked) {
                    val registerModuleBody = buildRegisterModuleBody(brireRixViewModel.getBundle(), "Lesson")
                    courseViewModel.postRegisterModule(registerModuleBody)
                } else {
                    val params = LessonExploreActivityParams().apply {
                        this.courseId = brireRixViewModel.getBundle().courseId!!
                        this.moduleId = brireRixViewModel.getBundle().moduleId!!
                    }
                    BaseCourseValtaRa.post(Pair(requireContext(), params))
                }
            }
        }
        // Runs after whichever branch was taken, including reminder registration and unmatched
        // modules. It reads the bundle again, so a missing course id, module name or module id
        // throws here even when no branch used them. The entity name is chosen by isSkillCourse.
        Analytics.trackEvent(
            SelectScreenClickEvent(
                createSelectCourseEvent(
                    brireRixViewModel.getBundle().courseId!!,
                    if (isSkillCourse) "SkillCourseEntity" else "SelectCourseEntity",
                    brireRixViewModel.getBundle().moduleName!!,
                    brireRixViewModel.getBundle().moduleId!!
                )
            ), context
        )
    }
}
