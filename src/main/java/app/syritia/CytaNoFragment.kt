/*
 * Runs one practice session as a swipeable question pager tied to the host activity's view models.
 * Arguments become a practice bundle and an optional lesson bundle. Practice responses then arrive
 * through shared live data, and setUpPractice rebuilds the pager, tabs, toolbar and progress,
 * restores attempted ids and times, and requests next-activity and course details. Answers, page
 * changes and the summary button feed the same state handlers, which update the shared stats, post
 * responses and mark the module or lesson complete. Timing shares questionTimes and lastTimestamp,
 * and boolean flags keep completion, feedback and analytics to one branch or one firing.
 */
package app.syritia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.course.questionsleft.PracticePausedEvent
import app.course.questionsleft.QuestionsLeftDialogFragment
import app.goalstate.AppPreferences
import analytics.attributes.StudyPracticePausedAttributes
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CytaNoCompletedEvent
import com.dornerio.tbapp.analytics.analytics_events.CytaNoStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectPracticeCompletedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectPracticeStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.StudyPracticePausedEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanPracticeCompletedEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanPracticeReattemptedEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanPracticeStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaPracticeCompletedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaPracticeResumedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaPracticeStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog.QuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.stateHandling.course.response.Entity.Course as CoursesItem
import com.dornerio.tbapp.models.stateHandling.course.response.MiniAnalysis
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.TestQuestionsActivity
import de.greenrobot.event.EventBus
import feedback.CommonFeedbackDialog
import app.course.helpers.LessonStatusUtils
import app.course.viewmodel.CytaNoPagerAdapter
import app.course.viewmodel.CytaNoSharedViewModel
import app.course.viewmodel.CourseViewModelHelper
import practice.dialog.PracticeAttemptDialog
import jz.SoundPlayer
import kotlinx.android.synthetic.main.course_practice_fragment.*
import app.test.QuestionPanel
import app.toast.ToolbarHelper
import app.core.NameUtils
import retrofit2.HttpException
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.EmptyStateAnimator

/**
 * onViewCreated runs init, and its order matters: readArguments must set the bundles before the
 * observers start calling handlers that read them. The observers are bound to viewLifecycleOwner,
 * so they exist only while the view does.
 */
class CytaNoFragment : BaseFragment() {

    /**
     * Every use is null-safe. When CourseViewModelHelper returns null, none of the shared live
     * data is observed. That includes the course module details, because that observer sits in the
     * same block, so responses, filters, jumps, summaries and feedback never reach this fragment.
     */
    private var practiceSharedViewModel: CytaNoSharedViewModel? = null
    /**
     * Set in initViewModel from the activity scope. Its bookmark-added and bookmark-removed
     * streams both deliver a question id to onBookmarkChanged.
     */
    lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    // once the practice is submitted, the current question is no longer saved on stop
    private var isPracticeSubmitted = false

    // page the pager moves to after a question is answered
    var targetPosition = 0
        private set
    /**
     * Filled from course module details and next-activity responses. The select-practice start
     * event and the galveVan resume event test it alone, while the other typed events also require
     * cost == 0. For example, cost 5 with the flag true is typed Demo in the former and Paid in
     * the latter.
     */
    private var isDemoClass = false
    /**
     * Stays 0 until course module details report a cost. Without details, a non-demo practice is
     * typed Free in every branch that computes a type.
     */
    private var cost = 0
    /**
     * Holds the first target title from practice info, course module details or next-activity
     * data. While it is empty, the analytics target attribute is left unset.
     */
    private var targetTitle = ""
    /**
     * Milliseconds. onQuestionAnswered adds the answered question's stored time on each call.
     * trackPracticeCompleted divides it by 1000 for watchTime when the practice was not already
     * attempted in a lesson.
     */
    var totalTimeSpent = 0f
        private set
    /**
     * Ids of questions the user has answered, kept free of duplicates by contains checks on
     * insert. Its size is the numerator of the toolbar subtitle and the starting point of the
     * galveVan progress bar. It is also the count compared with the total when leaving a lesson
     * practice.
     */
    private val attemptedQuestionIds: ArrayList<String?> = ArrayList()
    /**
     * Taken from the responses in setUpQuestionsStats. Every state handler adds its question to it
     * and republishes it through the shared view model.
     */
    private var questionsStats: CytaNoQuestionsStats? = null
    /**
     * Turned on only from loaded responses, and nothing in this class sets it back to false. It
     * gates response posting, chooses the back-press path and picks which time source feeds
     * watchTime.
     */
    var isPracticeAttemptedInLesson: Boolean = false
        private set
    /**
     * Set once a galveVan practice outside a lesson posts a fully attempted response through the
     * masterclass lesson endpoint. After that, this branch of submitQuestionResponse stops
     * posting.
     */
    private var isPracticeCompletionPosted: Boolean = false
    /**
     * Guards only the completion event sent from onPostResponseSuccess. showSummary and
     * onNextActivitySuccess call trackPracticeCompleted without consulting it.
     */
    private var isPracticeCompletedTracked: Boolean = false
    /**
     * The responses the pager currently shows. setUpPractice replaces it on every run, including
     * for filtered results.
     */
    var practiceResponses: CytaNoResponses? = null
        private set
    /**
     * Filled in setUpToolbar, which setUpPractice calls before setUpViewPager so the new adapter
     * receives the current title and id.
     */
    private var practiceTitle = ""
    private var practiceId = ""
    private var questionsPagerAdapter: CytaNoPagerAdapter? = null
    /**
     * Page count of the current adapter: the filtered list size while a filter is active, the full
     * question list otherwise.
     */
    private var questionCount = 0
    /**
     * Index of the page last handled. onPageChanged treats it as the page being left before
     * overwriting it, and onMoveToNextQuestion sets it to the target page.
     */
    private var lastPosition = 0
    /**
     * Holds the question state rules (the answered, skipped and attempted checks) that most
     * handlers consult and update.
     */
    internal var questionUtil = CytaNoQuestionUtil()
    /**
     * Maps page index to question panel, taken from the shared view model. It is used to run
     * per-question timers and refresh bookmark icons, and it is left untouched when the view model
     * has no map.
     */
    private var questionFragments: HashMap<Int, QuestionPanel>? = null
    /**
     * Kept so setUpPractice can remove the previous listener before adding a new one. Otherwise
     * every reload or filter change would add another listener, and page changes would be handled
     * more than once.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Assigned true only in onPageScrolled, once the pager rests exactly on targetPosition.
     * Nothing in this class resets it, so that branch runs once per fragment instance.
     */
    var isTargetPageReached: Boolean = false
    val languageCode = "en"
    /**
     * Cleared as soon as the feedback dialog is shown, so a later back press skips straight to
     * finishing.
     */
    var shouldShowFeedback: Boolean = true
        private set
    /**
     * True when the feedback live data delivers a Feedbacks object with non-null data. It
     * suppresses the feedback dialog on back press.
     */
    var isFeedbackGiven: Boolean = false
        private set
    /**
     * Raised by checkPracticeCompletion when every question is attempted without skips. The next
     * next-activity result then shows the mini analysis instead of the next button, and the flag
     * is cleared again.
     */
    private var shouldShowMiniAnalysis: Boolean = false
    /**
     * Cleared just before checkPracticeCompletion requests the next activity, so a fully attempted
     * practice triggers that request, and the mini analysis, only once.
     */
    private var shouldCheckCompletion: Boolean = true
    lateinit var progressBar: ProgressBar
    /**
     * Together with isNextButtonShown, records which of next_cl and next_activity_cl is visible.
     * showNextActivityButton and showNextButton always set the two flags to opposite values.
     */
    private var isNextActivityShown: Boolean = false
    lateinit var toolbarSubTitle: TextView
    private var hasNextActivity: Boolean = false
    private var isNextButtonShown: Boolean = false
    /**
     * Created in onResume, then released and nulled in onPause, so answer sounds only play while
     * the fragment is resumed.
     */
    private var soundPlayer: SoundPlayer? = null
    /**
     * Built in readArguments from the new-style bundle. It stays null when that bundle lacks a
     * class id or module id, which disables most posting and module tracking.
     */
    private var practiceBundle: CytaNoBundle? = null
    private var lessonBundle: LessonBundle? = null
    private var practiceNewBundle: CytaNoNewBundle? = null
    /**
     * Read from the argument under CytaNoActivity's key. It switches on per-question timers,
     * accumulated rather than replaced times, the toolbar progress, and the galveVan summary and
     * back-press paths.
     */
    private var isGalveVanPractice: Boolean = false
    private var isFromSubModuleList: Boolean = false
    /**
     * Activity-scoped, so the fetch results it publishes survive view recreation and are shared
     * with the host activity.
     */
    private lateinit var cytaNoViewModel: CytaNoViewModel

    // Time spent by user on a single question
    private val questionTimes = HashMap<String?, Long>()

    // Timestamp used to track user time
    private var lastTimestamp = System.currentTimeMillis()

    /**
     * Assigned only when a galveVan summary request succeeds. Reading it before then throws,
     * because it is lateinit.
     */
    lateinit var practiceSummary: GalveVanPracticeSummary.Data.Summary

    /**
     * Only an active filter with zero matches shows the empty message and hides navigation. For
     * example, filterCount 2 with 0 matches shows the text, while filterCount 0 always shows
     * navigation. The practice is then rebuilt from the filtered responses.
     */
    private fun onFilteredResponsesChanged(responses: CytaNoResponses) {
        if (responses.filterCount > 0) {
            if (responses.filteredQuestionsResponse.size == 0) {
                no_quesion_found_tv.visibility = View.VISIBLE
                navigation_cl.visibility = View.GONE
            } else {
                no_quesion_found_tv.visibility = View.GONE
                navigation_cl.visibility = View.VISIBLE
            }
        } else {
            no_quesion_found_tv.visibility = View.GONE
            navigation_cl.visibility = View.VISIBLE
        }
        setUpPractice(responses)
    }

    /**
     * Each tab asks for its question's state by position. While a filter is active it reads the
     * filtered list, so tab positions match pager pages. A position with no question yields a null
     * state.
     */
    private fun setTabLayout(responses: CytaNoResponses) {
        course_practice_questions_tabs_rv.setCustomLayout { position ->
            val question = if (responses.filterCount > 0) getFilteredQuestion(position) else getQuestion(position)
            question?.let { questionUtil.getQuestionState(it, languageCode) }
        }
    }

    /**
     * Called from every scroll callback and every page change, so the label follows the pager:
     * Summary on the final page, Next elsewhere.
     */
    private fun updateNextButtonText() {
        if (isLastQuestion()) {
            val text = getString(com.dornerio.tbapp.resource_module.R.string.summary)
            setNextButtonText(text)
        } else {
            val text = getString(com.dornerio.tbapp.resource_module.R.string.next)
            setNextButtonText(text)
        }
    }

    /**
     * Builds a fresh adapter on each call, with a page count matching the list that
     * getQuestionWithTime reads; for example, 10 questions with a filter matching 3 give 3 pages.
     * The tab strip is then bound to the pager, and the question panel map is reloaded because the
     * shared view model may hold new panels.
     */
    private fun setUpViewPager(responses: CytaNoResponses) {
        val viewMode = AppPreferences.getPracticeViewMode()
        questionCount = if (responses.filterCount > 0) {
            responses.filteredQuestionsResponse.size
        } else {
            responses.questionsResponse.cytaNoQuestions.size
        }
        questionsPagerAdapter = CytaNoPagerAdapter(
            childFragmentManager!!, questionCount, true, practiceTitle, practiceId,
            practiceNewBundle, 0, viewMode
        )
        course_practice_questions_vp.adapter = questionsPagerAdapter
        course_practice_questions_tabs_rv.setViewPager(course_practice_questions_vp)
        initQuestionFragments()
    }

    /**
     * On success, copies the six accuracy and speed figures into arguments for the attempt dialog,
     * which is shown only while the fragment has an activity. Any other result reports failure to
     * the dialog instead. A Success is assumed to carry a Summary.
     */
    private fun onGalveVanSummaryChanged(result: RequestResult<Any>) {
        if (result is RequestResult.Success) {
            val bundle = Bundle()
            val summary = result.data as GalveVanPracticeSummary.Data.Summary
            practiceSummary = summary
            bundle.putFloat(PracticeAttemptDialog.accuracyArgument, summary.accuracy)
            bundle.putInt(PracticeAttemptDialog.accuracyStageArgument, summary.accuracyStage)
            bundle.putFloat(PracticeAttemptDialog.speedArgument, summary.speed)
            bundle.putInt(PracticeAttemptDialog.speedStageArgument, summary.speedStage)
            bundle.putFloat(PracticeAttemptDialog.targetAccuracyArgument, summary.targetAccuracy)
            bundle.putFloat(PracticeAttemptDialog.targetSpeedArgument, summary.targetSpeed)
            activity?.let {
                PracticeAttemptDialog.show(bundle, it.supportFragmentManager)
            }
        } else {
            PracticeAttemptDialog.onSummaryFailed()
        }
    }

    /**
     * Answered questions are left alone, so navigating away from a question the user answered
     * never turns it into a skip.
     */
    private fun markSkippedIfNotAnswered(question: CytaNoQuestion) {
        if (!questionUtil.isAnswered(question)) {
            questionUtil.setQuestionSkipped(question)
        }
    }

    /**
     * The listener is stored in pageChangeListener so the next setUpPractice can remove it and
     * goToQuestionNumber can invoke it directly.
     */
    private fun setUpPageChangeListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Detects the pager coming to rest on targetPosition; both offsets at zero mean it
                // has fully settled. For example, after question 3 of 10 is answered
                // targetPosition is 3, and the first frame exactly on page 3 starts that page's
                // timer once.
                if (!isTargetPageReached && position == targetPosition && positionOffset == 0f && positionOffsetPixels == 0) {
                    if (isGalveVanPractice) {
                        updateQuestionTimer(position)
                    }
                    isTargetPageReached = true
                }
                updateNextButtonText()
            }

            // Order matters: the timer for the new page starts first, the lesson next-activity
            // button is adjusted, onPageChanged records and handles the page being left, and only
            // then is lastTimestamp reset.
            override fun onPageSelected(position: Int) {
                if (isGalveVanPractice) {
                    updateQuestionTimer(position)
                }
                if (lessonBundle != null) {
                    updateNextActivityButton(position)
                }
                onPageChanged(position)
                // Reset after onPageChanged because the time saved for the page being left is
                // measured against the old timestamp. Resetting earlier would record almost no
                // time for that page.
                if (isGalveVanPractice) {
                    updateLastTimestamp(System.currentTimeMillis())
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        course_practice_questions_vp.addOnPageChangeListener(pageChangeListener as ViewPager.OnPageChangeListener)
    }

    /**
     * Shows a fixed message and closes the host activity. Called when the arguments or the
     * practice bundle key are missing.
     */
    private fun onInvalidPracticeId() {
        Common.showToast(requireContext(), "Invalid course practice id")
        requireActivity().finish()
    }

    /**
     * Only non-null fields overwrite cost, the demo flag and the target title, so missing values
     * keep earlier ones. The start event is then sent with whatever values are known.
     */
    private fun onCourseModuleDetailsChanged(response: CourseModuleResponse?) {
        val cost = response?.data?.basicClassInfo?.cost
        val isDemo = response?.data?.entity?.isDemoClass
        val targets = response?.data?.entity?.target
        if (cost != null) {
            this.cost = cost
        }
        if (isDemo != null) {
            isDemoClass = isDemo
        }
        if (targets != null && !targets.isEmpty() && targets.size > 0 && targets[0].title != null) {
            targetTitle = targets[0].title!!
        }
        trackPracticeStarted()
    }

    /**
     * Masterclass bundles go to openMasterclassNextActivity. Otherwise only same-lesson activities
     * are handled: the id is posted on EventBus, and the host activity is closed before the
     * matching screen opens. Live Class, Video, Doubt Class, Notes and Lesson match
     * case-insensitively; Test, Practice and Quiz match exactly. Any other type only posts, and a
     * null activity does nothing.
     */
    private fun openNextActivity(activity: NextActivity?) {
        val newBundle = practiceNewBundle
        if (newBundle != null && newBundle.isFromMasterclass) {
            openMasterclassNextActivity(activity)
            return
        }
        if (activity != null && activity.isSameLesson) {
            val eventBus = EventBus.getDefault()
            // Posting the next-activity id notifies listeners. When the lesson has no course id,
            // nothing is posted.
            val params = if (lessonBundle!!.courseId == null) null else LessonStartNextActivityParams(activity.id)
            if (params != null) eventBus.post(params)
            // Video-like types reopen the course video screen. The lesson list entry is used when
            // opened from a sub-module list, with an empty course id when the lesson has none.
            if (activity.type.equals("Live Class", true) || activity.type.equals("Video", true)
                || activity.type.equals("Doubt Class", true)
            ) {
                requireActivity().finish()
                if (isFromSubModuleList) {
                    CourseVideoActivity.launchLessonList(
                        requireContext(), lessonBundle!!.courseId ?: "", activity.id, lessonBundle!!.lessonId
                    )
                } else {
                    CourseVideoActivity.launchFromLesson(
                        requireContext(), practiceBundle!!.classId, activity.id, lessonBundle!!.lessonId,
                        practiceNewBundle!!.courseName
                    )
                }
            } else if (activity.type.equals("Notes", true)) {
                requireActivity().finish()
                if (isFromSubModuleList) {
                    IxbeVexNotesActivity.openSubModuleNotes(
                        requireContext(), lessonBundle!!.courseId ?: "", activity.id, lessonBundle!!.lessonId
                    )
                } else {
                    IxbeVexNotesActivity.openLessonNotes(
                        requireContext(), practiceBundle!!.classId, activity.id, lessonBundle!!.lessonId,
                        activity.name, practiceNewBundle!!.courseName, activity.isDemoClass
                    )
                }
            } else if (activity.type.equals("Lesson", true)) {
                requireActivity().finish()
                LessonsExploreActivity.launch(requireContext(), practiceBundle!!.classId, activity.id)
            } else if (activity.type == "Test") {
                requireActivity().finish()
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", activity.id)
                intent.putExtra("test_activity_exam", practiceBundle!!.classId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("lesson_id", lessonBundle!!.lessonId)
                intent.putExtra("is_from_lessons", true)
                intent.putExtra("course_id", practiceBundle!!.classId)
                context?.startActivity(intent)
            } else if (activity.type == "Practice") {
                requireActivity().finish()
                val bundle = CytaNoNewBundle(
                    practiceBundle!!.classId, activity.id, null, null, practiceNewBundle!!.courseName,
                    true, practiceBundle!!.classId
                )
                val context = requireContext()
                val classId = practiceBundle!!.classId
                val nextLessonBundle = if (classId != null) LessonBundle(lessonBundle!!.lessonId, classId) else null
                CytaNoActivity.start(context, bundle, true, nextLessonBundle)
            } else if (activity.type == "Quiz") {
                requireActivity().finish()
                val classId = practiceBundle!!.classId
                if (classId != null) {
                    val courseName = practiceNewBundle!!.courseName
                    if (courseName != null) {
                        QuizStartActivity.startQuiz(
                            requireContext(), "554", activity.id, "null", activity.name, classId,
                            lessonBundle!!.lessonId, courseName, true,
                            examName = practiceNewBundle?.examName ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests cost, demo flag and target for non-masterclass practices only. The answer returns
     * through the course module details live data into onCourseModuleDetailsChanged.
     */
    private fun fetchCourseModuleDetails() {
        val bundle = practiceBundle
        if (bundle != null && !bundle.isFromMasterclass) {
            cytaNoViewModel.fetchCourseModuleDetails(bundle.moduleId, bundle.classId, getCourseDetailsFields())
        }
    }

    /**
     * On the last page the next button opens the summary instead of advancing.
     */
    private fun onNextClicked() {
        if (isLastQuestion()) {
            showSummary()
        } else {
            course_practice_questions_vp.currentItem = course_practice_questions_vp.currentItem + 1
        }
    }

    /**
     * Copies each server-recorded time into questionTimes. Both branches store the server value,
     * so it always replaces any local total for that id. A null or empty list leaves the map as it
     * was.
     */
    private fun restoreQuestionTimes(responses: CytaNoResponses) {
        val responseList = responses.questionsResponses.data.responses
        if (!(responseList == null || responseList.isEmpty())) {
            for (response in responseList) {
                if (questionTimes.containsKey(response.qid)) {
                    questionTimes.put(response.qid, response.time)
                    continue
                }
                questionTimes.put(response.qid, response.time)
            }
        }
    }

    /**
     * Speed is trimmed to three characters and a trailing point is dropped: "12.57" becomes "12."
     * and then "12", while "3.456" becomes "3.4". A null speed gives an empty number. The
     * next-activity label is set only for a typed activity in the same lesson; otherwise the
     * button is hidden.
     */
    private fun showMiniAnalysisStats(activity: NextActivity?, analysis: MiniAnalysis) {
        val accuracy = LessonStatusUtils.formatAccuracy(analysis.accuracy)
        val speed = analysis.speed ?: ""
        val trimmedSpeed = if (speed.length > 3) speed.subSequence(0, 3).toString() else speed
        // drop a trailing decimal point left by trimming
        val speedText = if (trimmedSpeed.endsWith(".")) trimmedSpeed.replace(".", "") else trimmedSpeed
        speed_count_tv.text = "$speedText Sec/Q"
        accuracy_count_tv.text = "$accuracy%"
        if (activity != null && activity.isSameLesson && !activity.type.isNullOrEmpty()) {
            next_activity_btn.text = "Next: ${activity.type}"
            return
        }
        next_activity_btn.visibility = View.GONE
    }

    /**
     * Marks feedback as shown first, so back presses do not reopen it. The title's {student}
     * placeholder is replaced with the capitalised first name. The screen text joins the course
     * and section names, and a null name appears as the text "null".
     */
    private fun showFeedbackDialog() {
        shouldShowFeedback = false
        val studentName = NameUtils.capitalize(NameUtils.getFirstName(AppPreferences.getName()))
        val moduleId = practiceBundle?.moduleId ?: ""
        val screen = "${practiceBundle?.courseName} | ${practiceNewBundle?.sectionName}"
        val title = resources.getString(com.dornerio.tbapp.resource_module.R.string.rate_practice_quality)
            .replace("{student}", studentName)
        val extras = CommonFeedbackExtras(
            moduleId, "practice_entity", "galveVan", "", screen, title,
            "Study Lesson Practice Internal", false
        )
        CommonFeedbackDialog.show(requireContext(), childFragmentManager, extras)
    }

    /**
     * Closing the mini analysis restores navigation and, on the last page, shows the next-activity
     * button when one exists.
     */
    private fun setUpMiniAnalysisClickListeners(activity: NextActivity?) {
        cross_iv.setOnClickListener {
            shouldShowMiniAnalysis = false
            navigation_cl.visibility = View.VISIBLE
            mini_analysis_layout_ll.visibility = View.GONE
            if (isLastQuestion()) {
                showNextActivityButton()
            }
        }
        next_activity_btn.setOnClickListener { openNextActivity(activity) }
    }

    private fun onPostResponseResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onPostResponseLoading(result)
            is RequestResult.Success -> onPostResponseSuccess(result)
            is RequestResult.Error -> onPostResponseError(result)
        }
    }

    /**
     * Has no effect until setUpNextActivity has found a same-lesson activity, so the page never
     * swaps to an empty next-activity button.
     */
    private fun showNextActivityButton() {
        if (hasNextActivity) {
            next_cl.visibility = View.GONE
            next_activity_cl.visibility = View.VISIBLE
            isNextActivityShown = true
            isNextButtonShown = false
        }
    }

    /**
     * Runs after each posted response. If the practice is fully attempted without skips, galveVan
     * practice notifies the shared view model, and super or galveVan practices send the completion
     * event once. Lesson practices then check completion and, on the last page, show the
     * next-activity button.
     */
    private fun onPostResponseSuccess(success: RequestResult.Success<Any>) {
        if (isPracticeAttemptedWithoutSkip()) {
            if (isGalveVanPractice) {
                practiceSharedViewModel?.onPracticeCompleted(questionUtil)
            }
            if (!isPracticeCompletedTracked && (practiceNewBundle?.isSuper == true || isGalveVanPractice)) {
                isPracticeCompletedTracked = true
                trackPracticeCompleted()
            }
        }
        if (lessonBundle != null && shouldCheckCompletion) {
            checkPracticeCompletion()
        }
        if (isLastQuestion() && lessonBundle != null) {
            showNextActivityButton()
        }
    }

    /**
     * Called from onResume. Both answer sounds are loaded up front, so play calls during answering
     * do not have to load them.
     */
    private fun initSoundPlayer() {
        val player = SoundPlayer(activity, 3)
        soundPlayer = player
        player.start()
        player.load(com.dornerio.tbapp.ui.R.raw.correct_answer)
        player.load(com.dornerio.tbapp.ui.R.raw.wrong_answer)
    }

    private fun releaseSoundPlayer() {
        soundPlayer?.release()
        soundPlayer = null
    }

    /**
     * Progress results are dispatched by kind, although all three handlers are empty.
     */
    private fun onModuleProgressResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onModuleProgressLoading()
            is RequestResult.Success -> onModuleProgressSuccess(result)
            is RequestResult.Error -> onModuleProgressError(result)
        }
    }

    /**
     * The bar advances by one per call regardless of the id list, while the subtitle shows the id
     * count over the full question count. setUpProgressBar resets the bar to the id count on each
     * rebuild.
     */
    private fun updateAttemptedProgress(question: CytaNoQuestion) {
        val attemptedCount = attemptedQuestionIds.size
        progressBar.progress = progressBar.progress + 1
        toolbarSubTitle.text =
            "$attemptedCount/${practiceResponses?.questionsResponse?.cytaNoQuestions?.size}"
    }

    /**
     * Only lesson practices ask for a next activity. A non-masterclass new bundle uses the class
     * request; every other case, including a missing new bundle, uses the masterclass request with
     * the lesson's parent. The result reaches onNextActivityResult.
     */
    private fun fetchNextActivity() {
        if (lessonBundle != null) {
            val newBundle = practiceNewBundle
            if (newBundle != null && !newBundle.isFromMasterclass) {
                cytaNoViewModel.fetchNextActivity(
                    practiceBundle!!.moduleId, practiceBundle!!.classId, getNextActivityFields(),
                    lessonBundle!!.lessonId
                )
                return
            }
            cytaNoViewModel.fetchMasterclassNextActivity(
                practiceBundle!!.moduleId, lessonBundle!!.lessonId, lessonBundle!!.parentType,
                lessonBundle!!.parentId
            )
        }
    }

    /**
     * Computes the question's state and routes it to the matching handler, each of which records
     * the state in the responses and the stats. States not listed are ignored.
     */
    private fun applyQuestionState(question: CytaNoQuestion) {
        when (questionUtil.getQuestionState(question, languageCode)) {
            CytaNoQuestionState.CORRECT -> onCorrectAnswer(question)
            CytaNoQuestionState.PARTIAL -> onPartialAnswer(question)
            CytaNoQuestionState.WRONG -> onWrongAnswer(question)
            CytaNoQuestionState.UNSEEN -> onQuestionUnseen(question)
            CytaNoQuestionState.SKIPPED -> onQuestionSkippedState(question)
            CytaNoQuestionState.SEEN -> onQuestionSeenState(question)
            else -> {
            }
        }
    }

    /**
     * The bar and subtitle come from the host activity's views and are visible only for galveVan
     * practice. The bar is reset to the number of attempted ids, so a reload reflects restored
     * attempts.
     */
    private fun setUpProgressBar() {
        val bar = activity?.findViewById<ProgressBar>(com.dornerio.study_module.R.id.progressPb)
        if (bar != null) {
            progressBar = bar
        }
        toolbarSubTitle = activity?.findViewById<View>(R.id.toolbar_sub_title) as TextView
        if (isGalveVanPractice) {
            progressBar.visibility = View.VISIBLE
            toolbarSubTitle.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            toolbarSubTitle.visibility = View.GONE
        }
        progressBar.progress = attemptedQuestionIds.size
    }

    private fun onPreviousClicked() {
        val currentItem = course_practice_questions_vp.currentItem
        if (currentItem != 0) {
            course_practice_questions_vp.currentItem = currentItem - 1
        }
    }

    /**
     * pageNumber is 1-based, so question page 4 refreshes tab item 3. A missing tab strip or
     * adapter makes this a no-op.
     */
    private fun refreshQuestionTab(question: CytaNoQuestion) {
        val position = question.pageNumber - 1
        course_practice_questions_tabs_rv?.adapter?.notifyItemChanged(position)
    }

    /**
     * Previous also swaps the next-activity button back to the plain next button, since the page
     * before can never be the last one.
     */
    private fun setUpNavigation() {
        previous_tv.text = getString(com.dornerio.tbapp.resource_module.R.string.previous)
        previous_cl.setOnClickListener {
            onPreviousClicked()
            if (isNextActivityShown) {
                next_activity_cl.visibility = View.GONE
                next_cl.visibility = View.VISIBLE
            }
        }
        next_tv.text = getString(com.dornerio.tbapp.resource_module.R.string.next)
        next_cl.setOnClickListener { onNextClicked() }
    }

    /**
     * Correct and partial answers both play the correct sound; only a wrong answer adds vibration.
     */
    private fun onCorrectAnswer(question: CytaNoQuestion) {
        questionUtil.addStateToQuestion(practiceResponses, question, CytaNoQuestionState.CORRECT)
        questionsStats?.let {
            it.addCorrectQuestion(question)
            updateQuestionsStats(it)
        }
        playCorrectAnswerSound()
    }

    private fun onPartialAnswer(question: CytaNoQuestion) {
        questionUtil.addStateToQuestion(practiceResponses, question, CytaNoQuestionState.PARTIAL)
        questionsStats?.let {
            it.addPartialCorrectQuestion(question)
            updateQuestionsStats(it)
        }
        playCorrectAnswerSound()
    }

    /**
     * galveVan practice accumulates time per question, while other practices keep only the latest
     * interval. For example, with 4000 ms stored and 3000 ms added, galveVan stores 7000 and
     * others store 3000. Negative positions are ignored, an id not yet in the map simply gets the
     * interval, and the position indexes the unfiltered list.
     */
    private fun addQuestionTime(position: Int, time: Long) {
        if (position >= 0) {
            val question = getQuestion(position)
            if (question != null) {
                val id = question.id
                if (questionTimes.containsKey(id)) {
                    val total = questionTimes[id]?.plus(time)
                    if (isGalveVanPractice) {
                        if (total != null) {
                            questionTimes[id] = total
                        }
                    } else if (total != null) {
                        questionTimes[id] = time
                    }
                } else {
                    questionTimes[id] = time
                }
            }
        }
    }

    /**
     * Writes every question's computed state back into the responses after a fresh load, so
     * restored answers show the right state.
     */
    private fun restoreQuestionStates(responses: CytaNoResponses) {
        val util = questionUtil
        for (question in responses.questionsResponse.cytaNoQuestions) {
            util.addStateToQuestion(responses, question, util.getQuestionState(question, languageCode))
        }
    }

    private fun onQuestionSeenState(question: CytaNoQuestion) {
        questionUtil.addStateToQuestion(practiceResponses, question, CytaNoQuestionState.SEEN)
        questionsStats?.let {
            it.addSeenQuestion(question)
            updateQuestionsStats(it)
        }
    }

    /**
     * For non-galveVan practice, the interval is recorded for any valid position and lastTimestamp
     * always moves on. For galveVan practice, only unanswered questions are timed; an answered
     * question leaves lastTimestamp unchanged, so time keeps counting toward the next page.
     */
    private fun saveQuestionTime(position: Int) {
        if (!isGalveVanPractice) {
            val currentTimeMillis = System.currentTimeMillis()
            if (position != -1) {
                addQuestionTime(position, currentTimeMillis - lastTimestamp)
            }
            lastTimestamp = System.currentTimeMillis()
        } else {
            val question = getQuestion(position)
            if (question != null && !questionUtil.isAnswered(question)) {
                val currentTimeMillis = System.currentTimeMillis()
                if (position != -1) {
                    addQuestionTime(position, currentTimeMillis - lastTimestamp)
                }
                lastTimestamp = System.currentTimeMillis()
            }
        }
    }

    private fun checkCourses(courses: List<CoursesItem>?) {
        if (courses != null && !courses.isEmpty()) {
            courses[0].id
        }
    }

    /**
     * Records the skipped state in the responses and adds the question to the skipped stats.
     */
    private fun onQuestionSkippedState(question: CytaNoQuestion) {
        question.id
        questionUtil.addStateToQuestion(practiceResponses, question, CytaNoQuestionState.SKIPPED)
        questionsStats?.let {
            it.addSkippedQuestion(question)
            updateQuestionsStats(it)
        }
    }

    /**
     * galveVan practice records the leaving time here, because onPageChanged does so only for
     * other practices. A question left unanswered is marked skipped and then processed as a skip,
     * which posts it.
     */
    private fun onQuestionLeft(position: Int) {
        if (practiceResponses != null) {
            if (isGalveVanPractice) {
                saveQuestionTime(position)
            }
            val question = getQuestionWithTime(position)
            if (question != null) {
                markSkippedIfNotAnswered(question)
                if (questionUtil.isSkipped(question)) {
                    onQuestionSkipped(question)
                }
            }
        }
    }

    private fun checkSkippedQuestions(responses: CytaNoResponses) {
        for (question in responses.questionsResponse.cytaNoQuestions) {
            questionUtil.isSkipped(question)
        }
    }

    private fun onQuestionUnseen(question: CytaNoQuestion) {
        questionUtil.addStateToQuestion(practiceResponses, question, CytaNoQuestionState.UNSEEN)
        questionsStats?.let {
            it.addUnSeenQuestion(question)
            updateQuestionsStats(it)
        }
    }

    /**
     * Runs only while stats and responses exist. When every question is attempted without skips,
     * the mini analysis is flagged and the next activity is requested once, either by class or by
     * masterclass parent.
     */
    private fun checkPracticeCompletion() {
        val stats = questionsStats
        if (stats != null) {
            val responses = practiceResponses
            if (responses != null && questionUtil.areAllQuestionsAttemptedNotSkipped(responses, stats)) {
                shouldShowMiniAnalysis = true
                if (lessonBundle != null) {
                    val newBundle = practiceNewBundle
                    if (newBundle != null && !newBundle.isFromMasterclass) {
                        shouldCheckCompletion = false
                        cytaNoViewModel.fetchNextActivity(
                            practiceBundle!!.moduleId, practiceBundle!!.classId, getNextActivityFields(),
                            lessonBundle!!.lessonId
                        )
                        return
                    }
                    shouldCheckCompletion = false
                    cytaNoViewModel.fetchMasterclassNextActivity(
                        practiceBundle!!.moduleId, lessonBundle!!.lessonId, lessonBundle!!.parentType,
                        lessonBundle!!.parentId
                    )
                }
            }
        }
    }

    /**
     * questionNumber is 1-based, so question 5 opens page 4. Question 1 goes through the posted
     * block below instead.
     */
    private fun goToQuestionNumber(question: CytaNoQuestion) {
        val questionNumber = question.questionNumber
        var position = 0
        if (questionNumber == 1) {
            // the pager does not report a selection of the first page, so trigger it manually
            course_practice_questions_vp.post {
                pageChangeListener?.onPageSelected(0)
                course_practice_questions_vp.currentItem = position
            }
        } else {
            position = questionNumber - 1
            course_practice_questions_vp.currentItem = position
        }
    }

    /**
     * Vibration follows the user's vibration preference; the sound follows the sound preference.
     */
    private fun onWrongAnswer(question: CytaNoQuestion) {
        questionUtil.addStateToQuestion(practiceResponses, question, CytaNoQuestionState.WRONG)
        questionsStats?.let {
            it.addWrongQuestion(question)
            updateQuestionsStats(it)
        }
        playWrongAnswerSound()
        if (AppPreferences.isVibrationEnabled()) {
            Common.vibrate(activity)
        }
    }

    private fun isPracticeAttemptedWithoutSkip(): Boolean {
        return questionUtil.isPracticeAttemptedWithoutSkipped(practiceResponses, questionsStats)
    }

    /**
     * Uses the full question list. On its last index the plain next button is swapped for the
     * next-activity button, and on any other index the reverse happens. On the last page, an
     * answered state (correct, partial or wrong) also shows the next-activity button.
     */
    private fun updateNextActivityButton(position: Int) {
        val totalQuestions = practiceResponses?.questionsResponse?.cytaNoQuestions?.size
        val question = practiceResponses?.questionsResponse?.cytaNoQuestions?.get(position)
        if (totalQuestions != null && position == totalQuestions - 1) {
            if (isNextButtonShown) {
                showNextActivityButton()
            }
        } else if (isNextActivityShown) {
            showNextButton()
        }
        if (isLastQuestion() && question != null) {
            val questionState = questionUtil.getQuestionState(question, "en")
            if (questionState == CytaNoQuestionState.CORRECT
                || questionState == CytaNoQuestionState.PARTIAL
                || questionState == CytaNoQuestionState.WRONG
            ) {
                showNextActivityButton()
            }
        }
    }

    /**
     * Order: the module may be marked complete, the skip state is applied to the stats, and then
     * the skip is posted with its recorded time.
     */
    private fun onQuestionSkipped(question: CytaNoQuestion) {
        val bundle = practiceBundle
        if (bundle != null && !bundle.isFromMasterclass) {
            markModuleCompleteIfAttempted(bundle)
        }
        applyQuestionState(question)
        submitSkippedQuestion(question)
    }

    /**
     * For example, moving from page 2 to page 3 outside galveVan adds the time since lastTimestamp
     * to question 2, marks and posts question 2 as skipped if it was unanswered, and records 3 as
     * the last position.
     */
    private fun onPageChanged(position: Int) {
        if (!isGalveVanPractice) {
            saveQuestionTime(lastPosition)
        }
        val previousPosition = lastPosition
        if (previousPosition != -1) {
            onQuestionLeft(previousPosition)
        }
        lastPosition = position
        updateNextButtonText()
    }

    private fun onPracticeSubmitted() {
        isPracticeSubmitted = true
    }

    private fun onJumpToQuestion(question: CytaNoQuestion) {
        goToQuestionNumber(question)
    }

    /**
     * First records the current question's time and skips it if unanswered, so the summary sees
     * every question settled. A fully attempted galveVan practice requests the summary dialog;
     * otherwise the shared summary event fires. That path also marks a masterclass lesson
     * complete, or, outside lessons, marks a non-masterclass module complete when attempted. The
     * completion event is always sent.
     */
    private fun showSummary() {
        saveQuestionTime(course_practice_questions_vp.currentItem)
        val question = getQuestionWithTime(course_practice_questions_vp.currentItem)
        if (question != null && !questionUtil.isAnswered(question)) {
            questionUtil.setQuestionSkipped(question)
            onQuestionSkipped(question)
        }
        if (lessonBundle != null) {
            if (isGalveVanPractice && isPracticeAttemptedWithoutSkip()) {
                practiceNewBundle?.let { practiceSharedViewModel?.fetchGalveVanPracticeSummary(it) }
            } else {
                practiceSharedViewModel?.getShowSummaryEvent()?.call()
                if (practiceBundle != null && lessonBundle?.isFromMasterclass == true) {
                    updateLessonStatus(true, practiceBundle)
                }
            }
        } else {
            if (isGalveVanPractice && isPracticeAttemptedWithoutSkip()) {
                practiceNewBundle?.let { practiceSharedViewModel?.fetchGalveVanPracticeSummary(it) }
            } else {
                practiceSharedViewModel?.getShowSummaryEvent()?.call()
            }
            val bundle = practiceBundle
            if (bundle != null && !bundle.isFromMasterclass) {
                markModuleCompleteIfAttempted(bundle)
            }
        }
        trackPracticeCompleted()
    }

    /**
     * Closes the host activity whatever value the live data carries.
     */
    private fun finishActivity(finish: Boolean?) {
        activity?.finish()
    }

    /**
     * Returns null for any index outside the filtered list, or when no responses are loaded.
     */
    internal fun getFilteredQuestion(position: Int): CytaNoQuestion? {
        return practiceResponses?.filteredQuestionsResponse?.getOrNull(position)
    }

    /**
     * Any dialog tagged "dialog" is removed first, and the new dialog goes on the back stack. It
     * reports the unanswered count; for example, 10 questions with 7 attempted shows "3".
     */
    private fun showQuestionsLeftDialog(totalQuestions: Int, attemptedCount: Int) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val previousDialog = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        if (previousDialog != null) {
            transaction.remove(previousDialog)
        }
        transaction.addToBackStack(null)
        val params = QuestionsLeftDialogFragmentParams(
            practiceBundle!!.moduleId, "Practice", (totalQuestions - attemptedCount).toString()
        )
        QuestionsLeftDialogFragment.newInstance(params).show(transaction, "questions_left_dialog")
    }

    private fun playCorrectAnswerSound() {
        if (AppPreferences.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.correct_answer)
        }
    }

    /**
     * Uses an empty id when the practice is not part of a lesson.
     */
    private fun currentLessonId(): String? {
        val lessonId = if (lessonBundle != null) lessonBundle!!.lessonId else ""
        EditText(context)
        return lessonId
    }

    private fun playWrongAnswerSound() {
        if (AppPreferences.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.wrong_answer)
        }
    }

    /**
     * Posts only for non-galveVan practice outside a lesson, or when the practice was not already
     * attempted in a lesson. Masterclass practices post to the lesson endpoint: with the lesson
     * bundle when there is one, or for galveVan without one using an empty lesson id until a full
     * attempt has been posted. Other practices post through the practice bundle. Results arrive in
     * onPostResponseResult.
     */
    private fun submitQuestionResponse(question: CytaNoQuestion) {
        if (lessonBundle == null && !isGalveVanPractice || !isPracticeAttemptedInLesson) {
            if (practiceNewBundle?.isFromMasterclass == true || practiceBundle?.isFromMasterclass == true) {
                if (lessonBundle != null) {
                    if (practiceNewBundle != null || practiceBundle != null) {
                        cytaNoViewModel.postLessonQuestionResponse(
                            lessonBundle!!.lessonId, lessonBundle!!.parentId, lessonBundle!!.parentType,
                            practiceBundle!!.moduleId, isPracticeAttemptedWithoutSkip(), question
                        )
                    }
                } else if (isGalveVanPractice && !isPracticeCompletionPosted && (practiceNewBundle != null || practiceBundle != null)) {
                    val bundle = practiceBundle
                    if (bundle != null) {
                        cytaNoViewModel.postLessonQuestionResponse(
                            "", bundle.parentId, bundle.parentType, bundle.moduleId,
                            isPracticeAttemptedWithoutSkip(), question
                        )
                    }
                    if (isPracticeAttemptedWithoutSkip()) {
                        isPracticeCompletionPosted = true
                    }
                }
            } else if (practiceBundle != null) {
                // Without a practice bundle, nothing is posted.
                cytaNoViewModel.postQuestionResponse(practiceBundle!!, question, isPracticeAttemptedWithoutSkip())
            }
        }
    }

    /**
     * Always reads the unfiltered list. Returns null when no responses are loaded or the position
     * is at or beyond the end.
     */
    internal fun getQuestion(position: Int): CytaNoQuestion? {
        val responses = practiceResponses
        var question: CytaNoQuestion? = null
        if (responses != null) {
            val questions = responses.questionsResponse.cytaNoQuestions
            if (position < questions.size) {
                question = questions[position]
            }
        }
        return question
    }

    /**
     * Runs from onStop when the pager has pages. It records time for the visible question, stamps
     * it with the current time, posts it unless the lesson was already attempted, and stops the
     * galveVan timer.
     */
    private fun saveCurrentQuestionState() {
        val adapter = course_practice_questions_vp.adapter
        if (adapter != null && adapter.count > 0) {
            val currentItem = course_practice_questions_vp.currentItem
            saveQuestionTime(currentItem)
            val question = getQuestionWithTime(currentItem)
            if (question != null) {
                questionUtil.setCurrentTime(question)
                if (lessonBundle == null || !isPracticeAttemptedInLesson) {
                    submitQuestionResponse(question)
                }
            }
            if (isGalveVanPractice) {
                questionFragments?.get(currentItem)?.stopTimer()
            }
        }
    }

    private fun getFileLineNo(): String {
        // Element 0 of a Throwable made here is this method, so index 1 is the reported caller.
        val fullClassName = Throwable().stackTrace[1].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Throwable().stackTrace[1].methodName
        val lineNumber = Throwable().stackTrace[1].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    /**
     * Keeps the previous map when the shared view model returns none.
     */
    private fun initQuestionFragments() {
        val fragments = practiceSharedViewModel?.getQuestionFragments()
        if (fragments != null) {
            questionFragments = fragments
        }
    }

    /**
     * Masterclass lessons send the parent id and type from the new bundle. Class lessons send the
     * course id with the type "class". Without a lesson bundle or a new bundle, nothing is sent.
     */
    private fun updateLessonStatus(isComplete: Boolean, bundle: CytaNoBundle?) {
        val status = if (isComplete) "complete" else "incomplete"
        if (lessonBundle != null) {
            val newBundle = practiceNewBundle
            if (newBundle != null && newBundle.isFromMasterclass) {
                cytaNoViewModel.updateLessonStatus(
                    status, lessonBundle!!.lessonId, practiceBundle!!.moduleId,
                    practiceNewBundle!!.parentId, practiceNewBundle!!.parentType
                )
                return
            }
        }
        if (lessonBundle != null) {
            val newBundle = practiceNewBundle
            if (newBundle != null && !newBundle.isFromMasterclass) {
                cytaNoViewModel.updateLessonStatus(
                    status, lessonBundle!!.lessonId, practiceBundle!!.moduleId,
                    practiceNewBundle!!.courseId ?: "", "class"
                )
            }
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        question_nav_cl.visibility = View.VISIBLE
    }

    /**
     * Returns 0 for questions with no recorded time.
     */
    private fun getQuestionTime(questionId: String?): Long {
        if (questionTimes.containsKey(questionId)) {
            return questionTimes[questionId]!!
        }
        return 0L
    }

    /**
     * Marks a class lesson complete as soon as all questions are attempted without skips.
     * Masterclass lessons are not handled here.
     */
    private fun completeLessonIfAttempted() {
        val bundle = lessonBundle
        if (bundle != null && !bundle.isFromMasterclass && practiceResponses != null
            && questionUtil.isPracticeAttemptedWithoutSkipped(practiceResponses, questionsStats)
        ) {
            updateLessonStatus(true, null)
        }
    }

    /**
     * Arguments are read first because view model setup and the observers rely on the bundles. The
     * retry buttons are wired last, since they only read the bundles when tapped.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        setUpNavigation()
        initNetworkContainer()
    }

    /**
     * Both empty states share one retry action, which refetches the practice responses.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { retry() }
    }

    /**
     * Activity-scoped providers hand the same view model instances to the host activity, so
     * results requested there reach this fragment and vice versa.
     */
    private fun initViewModel() {
        cytaNoViewModel = ViewModelProvider(
            requireActivity(),
            CytaNoViewModelFactory(requireContext())
        ).get(CytaNoViewModel::class.java)
        practiceSharedViewModel = CourseViewModelHelper.getSharedViewModel(requireActivity())
        norraRioSharedViewModel =
            ViewModelProvider(requireActivity()).get(NorraRioSharedViewModel::class.java)
    }

    /**
     * All observers are bound to the view lifecycle, so they are dropped when the view is
     * destroyed and re-added by init. Null post, practice and filter results are ignored.
     */
    private fun initViewModelObservers() {
        cytaNoViewModel.getModuleProgressLiveData().observe(viewLifecycleOwner, Observer {
            onModuleProgressResult(it)
        })
        cytaNoViewModel.getNextActivityLiveData().observe(viewLifecycleOwner, Observer {
            onNextActivityResult(it)
        })
        cytaNoViewModel.getPostResponseLiveData().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                onPostResponseResult(it)
            }
        })
        practiceSharedViewModel?.let { sharedViewModel ->
            sharedViewModel.getPracticeResponsesLiveData().observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    onPracticeResponsesResult(it)
                }
            })
            sharedViewModel.getFilteredResponsesLiveData().observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    onFilteredResponsesChanged(it as CytaNoResponses)
                }
            })
            // Question views are observed with an empty handler.
            sharedViewModel.getQuestionViewedLiveData().observe(viewLifecycleOwner, Observer { })
            sharedViewModel.getJumpToQuestionLiveData().observe(viewLifecycleOwner, Observer {
                onJumpToQuestion(it)
            })
            cytaNoViewModel.getCourseModuleDetailsLiveData().observe(viewLifecycleOwner, Observer {
                onCourseModuleDetailsChanged(it)
            })
            sharedViewModel.getReloadRequestLiveData().observe(viewLifecycleOwner, Observer {
                reloadPractice()
            })
            sharedViewModel.getMoveToNextQuestionLiveData().observe(viewLifecycleOwner, Observer {
                onMoveToNextQuestion(it)
            })
            sharedViewModel.getPracticeSubmittedLiveData().observe(viewLifecycleOwner, Observer {
                onPracticeSubmitted()
            })
            sharedViewModel.getGalveVanSummaryLiveData().observe(viewLifecycleOwner, Observer {
                onGalveVanSummaryChanged(it)
            })
            sharedViewModel.getFinishActivityLiveData().observe(viewLifecycleOwner, Observer {
                finishActivity(it)
            })
            sharedViewModel.getFeedbackLiveData().observe(viewLifecycleOwner, Observer {
                if (it is Feedbacks) {
                    isFeedbackGiven = it.data != null
                }
            })
        }
        norraRioSharedViewModel.getBookmarkAddedLiveData().observe(viewLifecycleOwner, Observer {
            onBookmarkChanged(it)
        })
        norraRioSharedViewModel.getBookmarkRemovedLiveData().observe(viewLifecycleOwner, Observer {
            onBookmarkChanged(it)
        })
    }

    private fun markModuleComplete(bundle: CytaNoBundle) {
        cytaNoViewModel.markModuleComplete(bundle)
    }

    /**
     * Requires an attempted practice. With no module record, the module is completed; with a
     * record, only when its status is "incomplete" in any letter case, so a status such as
     * "Complete" skips the call.
     */
    private fun markModuleCompleteIfAttempted(bundle: CytaNoBundle) {
        val responses = practiceResponses
        if (responses != null) {
            val practiceAttempted = questionUtil.isPracticeAttempted(practiceResponses, questionsStats)
            val module = responses.module
            if (module == null) {
                if (practiceAttempted) {
                    markModuleComplete(bundle)
                }
            } else if (module.status.equals("incomplete", true) && practiceAttempted) {
                markModuleComplete(bundle)
            }
        }
    }

    /**
     * Reads the filtered list while a filter is active. The stored total is written into both
     * response objects, so a later post carries the current time.
     */
    private fun getQuestionWithTime(position: Int): CytaNoQuestion? {
        val question = (if ((practiceResponses?.filterCount ?: 0) > 0) getFilteredQuestion(position) else getQuestion(position)) ?: return null
        val questionId = question.id
        if (questionTimes.containsKey(questionId)) {
            question.cytaNoQuestionResponse?.time = questionTimes[questionId]!!
            question.response?.time = questionTimes[questionId]!!
        }
        return question
    }

    private fun markModuleStarted(responses: CytaNoResponses, bundle: CytaNoBundle?) {
        if (bundle != null) {
            cytaNoViewModel.markModuleStarted(bundle)
        }
    }

    /**
     * True only when the pager sits on its final page, and false when there is no adapter. For
     * example, 5 pages with current item 4 gives true.
     */
    private fun isLastQuestion(): Boolean {
        val currentItem = course_practice_questions_vp.currentItem
        val count = course_practice_questions_vp.adapter?.count
        var isLast = false
        if (count != null) {
            if (currentItem == count - 1) {
                isLast = true
            }
        }
        return isLast
    }

    /**
     * Starts the module only when the responses carry no module record yet.
     */
    private fun startModuleIfNeeded(responses: CytaNoResponses) {
        if (responses.module == null) {
            practiceBundle?.let { markModuleStarted(responses, it) }
        }
    }

    /**
     * Picks one event, in this order: super practices, then parent type galveVan, then select
     * practices (the premium flag, or the masterclass flag when premium is missing), otherwise the
     * plain completed event. The Demo, Free or Paid type comes from cost and the demo flag, and
     * masterclass practices report their parent id as the product.
     */
    private fun trackPracticeCompleted() {
        practiceNewBundle?.goalId
        practiceNewBundle?.goalTitle
        val isSuper = practiceNewBundle?.isSuper ?: false
        val classId = practiceNewBundle?.classId ?: ""
        val courseName = practiceNewBundle?.courseName ?: ""
        val moduleName = practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.module?.name ?: ""
        val moduleId = practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.module?.id ?: ""
        val isPremium = practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.basicClassInfo?.isPremium
        val isSelectPractice = isPremium ?: (practiceBundle?.isFromMasterclass ?: false)
        val isGalveVan = practiceBundle?.parentType == "galveVan"
        if (isSuper) {
            val attributes = ZaltetiaPracticeStartedEventAttributes()
            attributes.clickText = practiceNewBundle?.sectionName.toString()
            attributes.entityId = questionsPagerAdapter?.getPracticeId().toString()
            attributes.screen = "${practiceNewBundle?.sectionName} - ${practiceNewBundle?.chapterName}"
            attributes.entityName = questionsPagerAdapter?.getPracticeTitle().toString()
            attributes.type = "Paid"
            attributes.lable = practiceNewBundle?.chapterName ?: ""
            Analytics.logEvent(ZaltetiaPracticeCompletedEvent(attributes, "zaltetia_practice_completed"), context)
        } else if (isGalveVan) {
            val attributes = GalveVanPracticeCompletedEventAttributes()
            attributes.entityID = practiceNewBundle?.moduleId ?: ""
            attributes.chapterName = practiceNewBundle?.chapterName ?: ""
            attributes.sectionName = practiceNewBundle?.sectionName ?: ""
            attributes.superGroup = AppPreferences.getGalveVanGroup()
            attributes.entityName = practiceResponses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.sectionId = practiceNewBundle?.sectionId ?: ""
            attributes.chapterId = practiceNewBundle?.chapterId ?: ""
            attributes.target = AppPreferences.getGalveVanGroup()
            // Masterclass practice sends its own event name; null leaves the choice of name to the
            // event class.
            val eventName = if (practiceBundle?.isFromMasterclass == true) "study_practice_completed" else null
            Analytics.logEvent(GalveVanPracticeCompletedEvent(attributes, eventName), context)
        } else {
            if (isSelectPractice) {
                val attributes = SelectPracticeCompletedEventAttributes()
                attributes.entityID = moduleId
                attributes.screen = "Practice Module - $courseName"
                attributes.productID = if (practiceBundle?.isFromMasterclass ?: false) {
                    practiceBundle?.parentId ?: ""
                } else {
                    classId
                }
                attributes.entityName = moduleName
                if (cost == 0 && isDemoClass) {
                    attributes.type = "Demo"
                } else if (cost == 0 && !isDemoClass) {
                    attributes.type = "Free"
                } else {
                    attributes.type = "Paid"
                }
                attributes.productName = courseName
                if (!TextUtils.isEmpty(targetTitle)) {
                    attributes.target = targetTitle
                }
                val eventName = if (practiceBundle?.isFromMasterclass ?: false) "masterclass_practice_completed" else null
                Analytics.logEvent(SelectPracticeCompletedEvent(attributes, eventName), context)
            } else {
                val attributes = CytaNoCompletedEventAttributes()
                attributes.entityID = moduleId
                attributes.screen = "Practice Module - $courseName"
                attributes.productID = if (practiceBundle?.isFromMasterclass ?: false) {
                    practiceBundle?.parentId ?: ""
                } else {
                    classId
                }
                attributes.entityName = moduleName
                if (cost == 0 && isDemoClass) {
                    attributes.type = "Demo"
                } else if (cost == 0 && !isDemoClass) {
                    attributes.type = "Free"
                } else {
                    attributes.type = "Paid"
                }
                attributes.productName = courseName
                if (!TextUtils.isEmpty(targetTitle)) {
                    attributes.target = targetTitle
                }
                // Sums the stored per-question times in milliseconds; for example, 4000 and 2500
                // give 6500, which becomes a watchTime of 6 seconds.
                var totalTime = 0L
                for (entry in questionTimes.entries) {
                    totalTime += entry.value
                }
                if (isPracticeAttemptedInLesson) {
                    attributes.watchTime = totalTime / 1000
                } else {
                    attributes.watchTime = (totalTimeSpent / 1000).toLong()
                }
                val stats = practiceResponses?.questionsStats
                if (stats != null) {
                    // Counts answered questions only (correct, partial and wrong); skipped and
                    // seen ones are excluded.
                    attributes.viewCount = stats.correctQuestionCount + stats.partialCorrectQuestionCount +
                        stats.wrongQuestionCount
                }
                Analytics.logEvent(CytaNoCompletedEvent(attributes), context)
            }
        }
    }

    private fun scrollToQuestion(question: CytaNoQuestion) {
        val position = question.questionNumber - 1
        course_practice_questions_vp.currentItem = position
    }

    /**
     * Called from onPause. Only a parent type of galveVan produces the paused event.
     */
    private fun trackPracticePaused() {
        practiceNewBundle?.classId
        practiceNewBundle?.courseName
        practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.module?.name
        practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.module?.id
        val isPremium = practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.basicClassInfo?.isPremium
        isPremium ?: practiceBundle?.isFromMasterclass
        if (practiceBundle?.parentType == "galveVan") {
            val attributes = StudyPracticePausedAttributes()
            attributes.setEntityId(practiceNewBundle?.moduleId ?: "")
            attributes.setChapterName(practiceNewBundle?.chapterName ?: "")
            attributes.setSectionName(practiceNewBundle?.sectionName ?: "")
            attributes.setSuperGroup(AppPreferences.getGalveVanGroup())
            attributes.setEntityName(practiceResponses?.practiceInfoResponse?.data?.practice?.title ?: "")
            attributes.setSectionId(practiceNewBundle?.sectionId ?: "")
            attributes.setChapterId(practiceNewBundle?.chapterId ?: "")
            attributes.setTarget(AppPreferences.getGalveVanGroup())
            Analytics.logEvent(StudyPracticePausedEvent(attributes, "study_practice_paused"), context)
        }
    }

    /**
     * Shows the no-network state with an animation and a message, hiding the loader and the error
     * state.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        EmptyStateAnimator.animate(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        Common.showMessage(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Shows the error state with the server's message, and also reports the failure as an error
     * event.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        EmptyStateAnimator.animate(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        Common.showMessage(requireContext(), message)
        postServerError(throwable)
    }

    /**
     * Registered in onAttach with the fragment as owner, so it is removed along with the fragment.
     * galveVan practice exits through the shared view model while the loaded responses show it not
     * yet attempted in a lesson; after that it shows feedback once if none was given, then
     * finishes. Other practices return to the module screen when a section is known, handle
     * unfinished lesson practices, or reopen the lesson list.
     */
    private fun setUpBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = true
                if (isGalveVanPractice) {
                    val responses = practiceSharedViewModel?.getCytaNoResponses()
                    if (responses != null && !responses.isPracticeAttemptedInLesson) {
                        practiceNewBundle?.let { practiceSharedViewModel?.onPracticeExit(it) }
                    } else if (shouldShowFeedback && !isFeedbackGiven) {
                        showFeedbackDialog()
                    } else {
                        activity?.finish()
                    }
                } else {
                    if (practiceNewBundle != null && lessonBundle == null) {
                        val sectionName = practiceNewBundle?.sectionName
                        if (!sectionName.isNullOrEmpty()) {
                            requireActivity().finish()
                            // Expects the module, class, section and course fields to be set
                            // whenever a section name exists.
                            ModuleStateHandlingActivity.start(
                                requireContext(), "Practice", practiceBundle!!.moduleId!!,
                                practiceBundle!!.classId!!, practiceNewBundle!!.instanceFrom,
                                practiceNewBundle!!.sectionName!!, practiceNewBundle!!.sectionId!!,
                                practiceNewBundle!!.courseName!!
                            )
                            activity?.overridePendingTransition(
                                com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                                com.dornerio.tbapp.resource_module.R.anim.slide_out_right
                            )
                        } else {
                            activity?.finish()
                        }
                    } else if (lessonBundle != null && !isPracticeAttemptedInLesson) {
                        // An unfinished lesson practice either completes and leaves, or asks the
                        // user about the remaining questions.
                        onLessonPracticeBack()
                    } else if (lessonBundle != null && isFromSubModuleList) {
                        activity?.finish()
                        LessonsExploreActivity.launchLessonList(
                            requireContext(), lessonBundle?.courseId, lessonBundle?.lessonId
                        )
                        activity?.overridePendingTransition(
                            com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                            com.dornerio.tbapp.resource_module.R.anim.slide_out_right
                        )
                    } else {
                        activity?.finish()
                    }
                }
            }
        })
    }

    /**
     * Only super and galveVan practices send a resume event. The label and screen follow the
     * bundle category. When both the lesson and the new bundle come from the exam screen, the exam
     * screen name overrides the screen.
     */
    private fun trackPracticeResumed() {
        val isGalveVan = practiceBundle?.parentType == "galveVan"
        practiceNewBundle?.goalId
        practiceNewBundle?.goalTitle
        val isSuper = practiceNewBundle?.isSuper ?: false
        practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.module?.name
        if (isSuper) {
            val attributes = ZaltetiaPracticeStartedEventAttributes()
            attributes.clickText = practiceNewBundle?.sectionName.toString()
            attributes.entityId = questionsPagerAdapter?.getPracticeId().toString()
            attributes.screen = "Zaltetia - ${practiceNewBundle?.chapterName}"
            attributes.entityName = questionsPagerAdapter?.getPracticeTitle().toString()
            attributes.type = "Paid"
            if (practiceNewBundle?.category == "Lesson") {
                attributes.lable = "Lesson"
            }
            if (practiceNewBundle?.category == "Practice") {
                attributes.lable = "Continue"
            }
            Analytics.logEvent(ZaltetiaPracticeResumedEvent(attributes, "zaltetia_practice_resumed"), context)
        } else if (isGalveVan) {
            val attributes = GalveVanPracticeReattemptedEventAttributes()
            attributes.clickText = practiceResponses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.entityID = practiceNewBundle?.moduleId ?: ""
            if (practiceNewBundle?.category == "Lesson") {
                attributes.screen = "Study Lesson Lesson Internal-  ${AppPreferences.getGalveVanGroup()}"
                attributes.label = "Lesson"
            }
            if (practiceNewBundle?.category == "Practice") {
                attributes.label = "Continue"
                attributes.screen = "Study Lesson Practice Internal-  ${AppPreferences.getGalveVanGroup()}"
            }
            val lesson = lessonBundle
            if (lesson != null && lesson.isFromExamScreen) {
                val newBundle = practiceNewBundle
                if (newBundle != null && newBundle.isFromExamScreen) {
                    val examName = practiceNewBundle?.examName ?: ""
                    // The braces here are not string interpolation, so the replace call is what
                    // inserts the exam name.
                    attributes.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                }
            }
            attributes.entityName = practiceResponses?.practiceInfoResponse?.data?.practice?.title ?: ""
            if (isDemoClass) {
                attributes.type = "Demo"
            } else if (cost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            attributes.category = practiceBundle?.category ?: ""
            Analytics.logEvent(GalveVanPracticeReattemptedEvent(attributes, "study_practice_resumed"), context)
        }
    }

    /**
     * HTTP failures add the status code (-1 when absent) and the request URL. The line info names
     * the caller of getFileLineNo.
     */
    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            attributes.errorCode = throwable.response()?.raw()?.code() ?: -1
            attributes.api = throwable.response()?.raw()?.request()?.url()?.url().toString()
        }
        postErrorEvent(attributes, throwable)
    }

    /**
     * Unlike the class route, every non-null activity is handled whatever its lesson, and its id
     * is always posted. Screens are opened with the lesson's parent id and type instead of a class
     * id.
     */
    private fun openMasterclassNextActivity(activity: NextActivity?) {
        if (activity != null) {
            EventBus.getDefault().post(LessonStartNextActivityParams(activity.id))
            if (activity.type.equals("Live Class", true) || activity.type.equals("Video", true)
                || activity.type.equals("Doubt Class", true)
            ) {
                requireActivity().finish()
                CourseVideoActivity.launchFromMasterclass(
                    requireContext(), activity.id, lessonBundle!!.parentId ?: "", lessonBundle!!.parentType ?: "",
                    lessonBundle!!.lessonId, ""
                )
            } else if (activity.type.equals("Notes", true)) {
                requireActivity().finish()
                IxbeVexNotesActivity.openExamNotes(
                    requireContext(), activity.id, lessonBundle!!.lessonId, lessonBundle!!.parentType ?: "",
                    lessonBundle!!.parentId ?: "", activity.name
                )
            } else if (activity.type.equals("Lesson", true)) {
                requireActivity().finish()
                LessonsExploreActivity.launchFromMasterclass(requireContext(), lessonBundle!!.parentId ?: "", activity.id, null)
            } else if (activity.type == "Test") {
                requireActivity().finish()
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", activity.id)
                intent.putExtra("test_activity_exam", practiceBundle!!.classId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("lesson_id", lessonBundle!!.lessonId)
                intent.putExtra("is_from_lessons", true)
                if (lessonBundle!!.isFromMasterclass) {
                    intent.putExtra("parent_id", lessonBundle!!.parentId)
                    intent.putExtra("parent_type", lessonBundle!!.parentType)
                }
                context?.startActivity(intent)
            } else if (activity.type == "Practice") {
                requireActivity().finish()
                val bundle = CytaNoNewBundle(
                    "", activity.id, null, null, "", true, "", false,
                    isFromMasterclass = true,
                    parentId = lessonBundle!!.parentId,
                    parentType = lessonBundle!!.parentType
                )
                CytaNoActivity.start(
                    requireContext(), bundle, true,
                    LessonBundle(lessonBundle!!.lessonId, "", lessonBundle!!.parentId, lessonBundle!!.parentType, true)
                )
            } else {
                // Quiz falls back to the name "Quiz" when the activity has none.
                if (activity.type == "Quiz") {
                    requireActivity().finish()
                    val quizName = if (TextUtils.isEmpty(activity.name)) "Quiz" else activity.name
                    QuizStartActivity.startQuiz(
                        requireContext(), "554", activity.id, "null", quizName, "", lessonBundle!!.lessonId,
                        "", true, true, lessonBundle!!.parentId ?: "", lessonBundle!!.parentType ?: "",
                        examName = practiceNewBundle?.examName ?: ""
                    )
                }
            }
        }
    }

    private fun reloadPractice() {
        practiceSharedViewModel?.reloadPractice()
    }

    /**
     * Sent when course details arrive and, for galveVan, masterClassSeries or super practices,
     * from setUpPractice. Before responses exist, the module name and id fall back to the bundle's
     * course name and module id.
     */
    private fun trackPracticeStarted() {
        practiceNewBundle?.goalId
        practiceNewBundle?.goalTitle
        val isSuper = practiceNewBundle?.isSuper ?: false
        val classId = practiceNewBundle?.classId ?: ""
        val courseName = practiceNewBundle?.courseName ?: ""
        val moduleName = practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.module?.name
            ?: (practiceNewBundle?.courseName ?: "")
        val moduleId = practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.module?.id
            ?: (practiceNewBundle?.moduleId ?: "")
        val isPremium = practiceSharedViewModel?.getCytaNoResponses()?.practiceInfoResponse?.data?.basicClassInfo?.isPremium
        val isSelectPractice = isPremium ?: (practiceBundle?.isFromMasterclass ?: false)
        val isGalveVan = practiceBundle?.parentType == "galveVan"
        if (isSuper) {
            val attributes = ZaltetiaPracticeStartedEventAttributes()
            attributes.clickText = practiceNewBundle?.sectionName.toString()
            attributes.entityId = questionsPagerAdapter?.getPracticeId().toString()
            attributes.screen = "Zaltetia - ${practiceNewBundle?.chapterName}"
            attributes.entityName = questionsPagerAdapter?.getPracticeTitle().toString()
            attributes.type = "Paid"
            attributes.lable = practiceNewBundle?.chapterName ?: ""
            Analytics.logEvent(ZaltetiaPracticeStartedEvent(attributes, "zaltetia_practice_started"), context)
        } else if (isGalveVan) {
            val attributes = GalveVanPracticeStartedEventAttributes()
            attributes.entityID = practiceNewBundle?.moduleId ?: ""
            attributes.chapterName = practiceNewBundle?.chapterName ?: ""
            attributes.sectionName = practiceNewBundle?.sectionName ?: ""
            attributes.superGroup = AppPreferences.getGalveVanGroup()
            attributes.entityName = practiceResponses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.sectionID = practiceNewBundle?.sectionId ?: ""
            attributes.chapterID = practiceNewBundle?.chapterId ?: ""
            attributes.target = AppPreferences.getGalveVanGroup()
            Analytics.logEvent(GalveVanPracticeStartedEvent(attributes, "study_practice_started"), context)
        } else if (isSelectPractice) {
            val attributes = SelectPracticeStartedEventAttributes()
            attributes.clickText = moduleName
            attributes.entityID = moduleId
            attributes.productID = if (practiceBundle?.isFromMasterclass == true) {
                practiceBundle?.parentId ?: ""
            } else {
                classId
            }
            attributes.screen = "Practice Module - $courseName"
            attributes.entityName = moduleName
            if (isDemoClass) {
                attributes.type = "Demo"
            } else if (cost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            attributes.productName = courseName
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            val eventName = if (practiceBundle?.isFromMasterclass ?: false) "masterclass_practice_started" else null
            Analytics.logEvent(SelectPracticeStartedEvent(attributes, eventName), context)
        } else {
            val attributes = CytaNoStartedEventAttributes()
            attributes.clickText = moduleName
            attributes.entityID = moduleId
            attributes.productId = classId
            attributes.screen = "Practice Module - $courseName"
            attributes.entityName = moduleName
            if (cost == 0 && isDemoClass) {
                attributes.type = "Demo"
            } else if (cost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            attributes.productName = courseName
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            Analytics.logEvent(CytaNoStartedEvent(attributes), context)
        }
    }

    /**
     * When the total is known and every question was attempted, the lesson is marked complete and
     * the screen closes; otherwise the questions-left dialog appears. With no responses loaded,
     * the lesson is completed only if fully attempted, and the screen closes either way.
     */
    private fun onLessonPracticeBack() {
        val totalQuestions = practiceResponses?.questionsResponse?.cytaNoQuestions?.size
        val attemptedCount = attemptedQuestionIds.size
        if (totalQuestions != null) {
            if (totalQuestions == attemptedCount) {
                updateLessonStatus(true, null)
                activity?.finish()
                if (isFromSubModuleList) {
                    LessonsExploreActivity.launch(requireContext(), lessonBundle?.courseId, lessonBundle?.lessonId)
                }
                activity?.overridePendingTransition(
                    com.dornerio.tbapp.resource_module.R.anim.slide_in_left,
                    com.dornerio.tbapp.resource_module.R.anim.slide_out_right
                )
            } else {
                showQuestionsLeftDialog(totalQuestions, attemptedCount)
            }
        } else {
            completeLessonIfAttempted()
            if (isFromSubModuleList) {
                LessonsExploreActivity.launch(requireContext(), lessonBundle?.courseId, lessonBundle?.lessonId)
            }
            activity?.finish()
        }
    }

    /**
     * Finds the question in the shared responses by id and refreshes its panel at page
     * questionNumber - 1. Unknown ids do nothing.
     */
    private fun onBookmarkChanged(questionId: String) {
        val question = practiceSharedViewModel?.getCytaNoResponses()?.questionsHashMap?.get(questionId)
        var position: Int? = null
        if (question != null) {
            position = question.questionNumber - 1
        }
        if (question != null) {
            questionFragments?.get(position)?.updateBookmark(question.isBookmarked)
        }
    }

    /**
     * Re-marks the question skipped and copies its stored time (0 if none) into both response
     * objects before posting.
     */
    private fun submitSkippedQuestion(question: CytaNoQuestion) {
        questionUtil.setQuestionSkipped(question)
        val time = getQuestionTime(question.id)
        question.cytaNoQuestionResponse?.time = time
        question.response?.time = time
        submitQuestionResponse(question)
    }

    /**
     * Refetches in English for the current lesson, or for none. Without a practice bundle, retry
     * does nothing.
     */
    private fun retry() {
        val bundle = practiceBundle
        if (bundle != null) {
            practiceSharedViewModel?.fetchPracticeResponses(bundle, currentLessonId(), "en")
        }
    }

    private fun showNextButton() {
        next_cl.visibility = View.VISIBLE
        next_activity_cl.visibility = View.GONE
        isNextActivityShown = false
        isNextButtonShown = true
    }

    /**
     * Runs only while the list is empty, so reloads keep the ids collected this session. A
     * response counts when mmo is non-empty, or when mo is non-empty and the id is not yet listed.
     * A response with both empty is not counted.
     */
    private fun restoreAttemptedQuestionIds() {
        if (attemptedQuestionIds.size == 0) {
            val responses = practiceResponses
            if (responses != null) {
                if (responses.questionsResponses.data.responses != null) {
                    val responseList = practiceResponses!!.questionsResponses.data.responses!!
                    for (response in responseList) {
                        if (response.mmo.isNullOrEmpty()) {
                            if (response.mo.isNullOrEmpty() || attemptedQuestionIds.contains(response.qid)) {
                                continue
                            }
                        }
                        attemptedQuestionIds.add(response.qid)
                    }
                }
            }
        }
    }

    /**
     * Hides question navigation while loading, so no question can be answered before the data
     * arrives.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        question_nav_cl.visibility = View.GONE
    }

    /**
     * Missing arguments or a missing bundle key close the screen. The practice bundle is derived
     * only when both class id and module id exist, and the galveVan flag is read only alongside
     * that bundle.
     */
    private fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey(COURSE_PRACTICE_BUNDLE)) {
                val bundle = arguments.get(COURSE_PRACTICE_BUNDLE) as CytaNoNewBundle?
                practiceNewBundle = bundle
                val classId = bundle!!.classId
                var cytaNoBundle: CytaNoBundle? = null
                if (classId != null) {
                    val moduleId = bundle.moduleId
                    if (moduleId != null) {
                        cytaNoBundle = CytaNoBundle(
                            classId, moduleId, "",
                            isFromMasterclass = bundle.isFromMasterclass,
                            parentId = bundle.parentId ?: "",
                            parentType = bundle.parentType ?: "",
                            category = bundle.category ?: ""
                        )
                    }
                }
                practiceBundle = cytaNoBundle
                if (arguments.containsKey(CytaNoActivity.getIsGalveVanPracticeKey())) {
                    isGalveVanPractice = arguments.getBoolean(CytaNoActivity.getIsGalveVanPracticeKey())
                }
            } else {
                onInvalidPracticeId()
            }
            if (arguments.containsKey(LESSON_BUNDLE)) {
                lessonBundle = arguments.get(LESSON_BUNDLE) as LessonBundle?
            }
            if (arguments.containsKey("is_from_sub_module_list")) {
                isFromSubModuleList = arguments.getBoolean("is_from_sub_module_list")
            }
        } else {
            onInvalidPracticeId()
        }
    }

    /**
     * A question with a non-empty answer advances: the last question stays put, and any other
     * moves to index questionNumber, which is the next question. For example, question 3 of 10
     * targets index 3. A null response also counts as non-empty here. An empty answer keeps the
     * pager on the question itself, and a null question leaves targetPosition unchanged.
     */
    private fun onMoveToNextQuestion(question: CytaNoQuestion?) {
        if (question != null) {
            if (question.response?.mo != "") {
                val questionNumber = question.questionNumber
                var isLastQuestion = false
                val questions = practiceResponses?.questionsResponse?.cytaNoQuestions
                if (questions != null && questionNumber == questions.size) {
                    isLastQuestion = true
                }
                if (isLastQuestion) {
                    scrollToQuestion(question)
                    targetPosition = question.questionNumber - 1
                } else {
                    val nextQuestion = getQuestion(question.questionNumber)
                    if (nextQuestion != null) {
                        scrollToQuestion(nextQuestion)
                    }
                    targetPosition = question.questionNumber
                }
            } else {
                scrollToQuestion(question)
                targetPosition = question.questionNumber - 1
            }
        }
        // lastPosition is set even when the question is null.
        lastPosition = targetPosition
    }

    /**
     * Order matters: attempted ids and times are restored before the toolbar shows the count and
     * before pages read their times; the toolbar sets the title and id before the adapter is
     * built; and the old page listener is removed before a new one is added. Lesson practices then
     * set their status to incomplete, and other non-galveVan practices start the module.
     */
    private fun setUpPractice(responses: CytaNoResponses) {
        practiceResponses = responses
        restoreAttemptedQuestionIds()
        restoreQuestionTimes(responses)
        setUpToolbar(responses)
        setUpViewPager(responses)
        pageChangeListener?.let { course_practice_questions_vp.removeOnPageChangeListener(it) }
        setUpPageChangeListener()
        setUpQuestionTabs(responses)
        setUpQuestionViews()
        onResponsesSet(responses)
        setUpQuestionsStats(responses)
        setUpProgressBar()
        fetchNextActivity()
        fetchCourseModuleDetails()
        if (lessonBundle != null) {
            updateLessonStatus(false, practiceBundle)
        } else if (!isGalveVanPractice) {
            startModuleIfNeeded(responses)
        }
        // Start and resume events are sent here only for galveVan, masterClassSeries or super
        // practice, and only when no filter is applied. Any existing answers in questionsHashMap
        // mean the event is sent as a resume.
        if (practiceBundle?.parentType != "galveVan" && practiceBundle?.parentType != "masterClassSeries"
            && practiceNewBundle?.isSuper != true
        ) {
            return
        }
        // Filtered views never send start or resume events. For example, with filterCount 0 and
        // three stored answers, the resume event is sent.
        if (responses.filterCount == 0) {
            if (responses.questionsHashMap.size != 0) {
                trackPracticeResumed()
            } else {
                trackPracticeStarted()
            }
        }
    }

    /**
     * Connectivity decides which state is shown: with a network the failure is treated as a server
     * error, otherwise as a missing network.
     */
    private fun onPracticeResponsesError(error: RequestResult.Error<*>) {
        val throwable = error.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Sets the value directly, so this must be called on the main thread.
     */
    private fun updateQuestionsStats(stats: CytaNoQuestionsStats) {
        practiceSharedViewModel?.getQuestionsStatsLiveData()?.value = stats
    }

    private fun onPracticeResponsesLoading() {
        showLoading()
    }

    /**
     * A typed same-lesson activity is remembered and wired to the next-activity button, but not
     * shown yet. Otherwise, on the last page, the plain button shows Summary.
     */
    private fun setUpNextActivity(activity: NextActivity?) {
        if (activity != null && activity.isSameLesson && !activity.type.isNullOrEmpty()) {
            hasNextActivity = true
            next_activity_tv.text = "Next: ${activity.type}"
            next_activity_cl.setOnClickListener { openNextActivity(activity) }
            return
        }
        if (isLastQuestion()) {
            next_cl.visibility = View.VISIBLE
            val text = getString(com.dornerio.tbapp.resource_module.R.string.summary)
            setNextButtonText(text)
        }
    }

    /**
     * Only an AppCompatActivity host gets a toolbar, title and id. galveVan practice shows the
     * practice and parent titles with an attempted/total subtitle such as "3/10".
     */
    private fun setUpToolbar(responses: CytaNoResponses) {
        if (activity is AppCompatActivity) {
            val appCompatActivity = activity as AppCompatActivity
            val title = responses.practiceInfoResponse.data.practice.title
            if (isGalveVanPractice) {
                ToolbarHelper.setToolbar(
                    appCompatActivity,
                    responses.practiceInfoResponse.data.practice.title + "  |  " +
                        responses.practiceInfoResponse.data.practice.parentTitle,
                    "${attemptedQuestionIds.size}/${responses.questionsResponse.cytaNoQuestions.size}"
                ) { }
            } else {
                ToolbarHelper.setToolbar(appCompatActivity, title, "") { }
            }
            practiceTitle = title ?: ""
            practiceId = responses.practiceInfoResponse.data.practice.id ?: ""
        }
    }

    private fun onPracticeResponsesResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onPracticeResponsesLoading()
            is RequestResult.Success -> onPracticeResponsesSuccess(result)
            is RequestResult.Error -> onPracticeResponsesError(result)
        }
    }

    private fun setUpQuestionsStats(responses: CytaNoResponses) {
        checkSkippedQuestions(responses)
        val stats = responses.questionsStats
        questionsStats = stats
        if (stats != null) {
            updateQuestionsStats(stats)
        }
    }

    /**
     * Data that is not practice responses is ignored, and the loader stays visible. The practice
     * is set up before states are restored, and the loader is hidden last.
     */
    private fun onPracticeResponsesSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is CytaNoResponses) {
            val targets = data.practiceInfoResponse.data.practice.target
            targetTitle = targets?.getOrNull(0)?.title ?: ""
            // Only raises the flag, so a later load cannot clear it.
            if (data.isPracticeAttemptedInLesson) {
                isPracticeAttemptedInLesson = true
            }
            setUpPractice(data)
            restoreQuestionStates(data)
            hideLoading()
        }
    }

    private fun setNextButtonText(text: String) {
        next_tv.text = text
    }

    private fun setUpQuestionTabs(responses: CytaNoResponses) {
        setTabLayout(responses)
    }

    /**
     * Loading results are ignored; an error falls back to the plain next button.
     */
    private fun onNextActivityResult(result: RequestResult<Any>?) {
        if (result !is RequestResult.Loading) {
            if (result is RequestResult.Success) {
                onNextActivitySuccess(result)
            } else if (result is RequestResult.Error) {
                next_activity_cl.visibility = View.GONE
                next_cl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Updates the target and demo values first. Then it either wires the next activity or, when
     * the mini analysis is pending, hides navigation, sends the completion event, shows accuracy
     * and speed, and wires the close and next buttons.
     */
    private fun onNextActivitySuccess(success: RequestResult.Success<Any>) {
        val data = success.data
        if (data is CourseModuleResponse) {
            val targets = data.data.entity.target
            targetTitle = targets?.getOrNull(0)?.title ?: targetTitle
            // The demo flag is kept if the entity has no isDemoClass value.
            isDemoClass = data.data?.entity?.isDemoClass ?: isDemoClass
            val newBundle = practiceNewBundle
            if (newBundle != null && !newBundle.isFromMasterclass) {
                checkCourses(data.data.entity.courses)
            }
            val nextActivity = data.data.nextActivity
            val miniAnalysis = data.data.entity.miniAnalysis
            if (!shouldShowMiniAnalysis) {
                setUpNextActivity(nextActivity)
            } else {
                navigation_cl.visibility = View.GONE
                mini_analysis_layout_ll.visibility = View.VISIBLE
                if (practiceBundle != null) {
                    trackPracticeCompleted()
                }
                if (miniAnalysis != null) {
                    showMiniAnalysisStats(nextActivity, miniAnalysis)
                }
                setUpMiniAnalysisClickListeners(nextActivity)
                shouldShowMiniAnalysis = false
            }
        }
    }

    /**
     * Answered questions show their stored time and no timer runs. Any other question gets its
     * timer started from the stored time, or from null when there is none.
     */
    fun updateQuestionTimer(position: Int) {
        val question = getQuestion(position)
        val time = questionTimes[question?.id]
        if (question != null && (question.cytaNoQuestionState == CytaNoQuestionState.CORRECT
                || question.cytaNoQuestionState == CytaNoQuestionState.PARTIAL
                || question.cytaNoQuestionState == CytaNoQuestionState.WRONG)
        ) {
            // answered questions only show the time already spent
            if (questionFragments?.get(position) != null && time != null) {
                questionFragments!![position]!!.showTimeTaken(time)
            }
            return
        }
        startTimerForPosition(position, time)
    }

    /**
     * Stops every other running panel timer and restarts the one at position. The range 0..size is
     * inclusive, so index size is also looked up, where the map normally holds no panel.
     */
    fun startTimerForPosition(position: Int, time: Long?) {
        val size = practiceResponses?.questionsResponse?.cytaNoQuestions?.size ?: 0
        for (index in 0..size) {
            if (questionFragments != null) {
                val fragment = questionFragments!![index]
                if (index != position && fragment != null) {
                    if (fragment.isTimerRunning()) {
                        fragment.stopTimer()
                    }
                } else if (fragment != null) {
                    fragment.stopTimer()
                    fragment.startTimer(time)
                }
            }
        }
    }

    /**
     * Order: record the id, add galveVan time, copy the total into both responses and into
     * totalTimeSpent, apply the state and refresh the tab. Then come lesson completion, posting,
     * galveVan progress and timer stop, and module completion.
     */
    fun onQuestionAnswered(cytaNoQuestion: CytaNoQuestion) {
        if (!attemptedQuestionIds.contains(cytaNoQuestion.id)) {
            attemptedQuestionIds.add(cytaNoQuestion.id)
        }
        if (isGalveVanPractice) {
            val currentTimeMillis = System.currentTimeMillis()
            addQuestionTime(cytaNoQuestion.questionNumber - 1, currentTimeMillis - lastTimestamp)
            lastTimestamp = System.currentTimeMillis()
        }
        val time = getQuestionTime(cytaNoQuestion.id)
        cytaNoQuestion.cytaNoQuestionResponse?.time = time
        totalTimeSpent += time.toFloat()
        cytaNoQuestion.response?.time = time
        applyQuestionState(cytaNoQuestion)
        refreshQuestionTab(cytaNoQuestion)
        completeLessonIfAttempted()
        submitQuestionResponse(cytaNoQuestion)
        if (isGalveVanPractice) {
            updateAttemptedProgress(cytaNoQuestion)
            questionFragments?.get(cytaNoQuestion.questionNumber - 1)?.stopTimer()
        }
        val bundle = practiceBundle
        if (bundle != null && !bundle.isFromMasterclass) {
            markModuleCompleteIfAttempted(bundle)
        }
    }

    /**
     * Applies the question's current state, checks module completion for non-masterclass practice,
     * and refreshes its tab. Nothing is posted.
     */
    fun updateQuestionState(it: CytaNoQuestion) {
        applyQuestionState(it)
        val bundle = practiceBundle
        if (bundle != null && !bundle.isFromMasterclass) {
            markModuleCompleteIfAttempted(bundle)
        }
        refreshQuestionTab(it)
    }

    /**
     * Registering here, with the fragment as owner, puts the back-press callback in place before
     * the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setUpBackPressHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.course_practice_fragment, container, false)
    }

    /**
     * Called by EventBus on the main thread when a practice pause is posted. It closes the screen,
     * and returns to the lesson list when the screen was opened from a sub-module list.
     */
    fun onEventMainThread(practisePausedEvent: PracticePausedEvent) {
        if (lessonBundle != null && isFromSubModuleList) {
            requireActivity().finish()
            LessonsExploreActivity.launchLessonList(requireContext(), lessonBundle!!.courseId, lessonBundle!!.lessonId)
        } else {
            requireActivity().finish()
        }
    }

    /**
     * The paused event is sent before super.onPause, and the sound player is released so it holds
     * no audio while paused.
     */
    override fun onPause() {
        trackPracticePaused()
        super.onPause()
        releaseSoundPlayer()
    }

    /**
     * Resetting lastTimestamp keeps time spent outside the screen out of the current question.
     */
    override fun onResume() {
        super.onResume()
        initSoundPlayer()
        lastTimestamp = System.currentTimeMillis()
    }

    /**
     * The isRegistered check avoids a second registration when onStart runs again.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters from EventBus before saving, so a stopped fragment receives no pause events
     * while the visible question is stored and posted.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        if (!isPracticeSubmitted) {
            saveCurrentQuestionState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun goToQuestion(cytaNoQuestion: CytaNoQuestion) {
        scrollToQuestion(cytaNoQuestion)
    }

    /**
     * Lets callers restart the time measurement for the current question.
     */
    fun updateLastTimestamp(time: Long) {
        lastTimestamp = time
    }

    /**
     * Post and progress results are accepted but not acted on.
     */
    private fun onPostResponseError(error: RequestResult.Error<Any>) {}

    private fun onPostResponseLoading(loading: RequestResult.Loading<Any>) {}

    private fun onModuleProgressError(error: RequestResult.Error<Any>) {}

    private fun onModuleProgressLoading() {}

    private fun onModuleProgressSuccess(success: RequestResult.Success<Any>) {}

    /**
     * Field selection sent with the course details request: cost, demo flag and target, exactly
     * the fields onCourseModuleDetailsChanged reads.
     */
    private fun getCourseDetailsFields(): String {
        return "{\"basicClassInfo\":{\"cost\":1},\"entity\":{\"isDemoClass\":1 , \"target\":1}}"
    }

    /**
     * Field selection for the next-activity request: next activity, mini analysis and courses, as
     * read in onNextActivitySuccess.
     */
    private fun getNextActivityFields(): String {
        return "{\"nextActivity\":1,\"entity\":{\"miniAnalysis\":1 ,\"courses\":1}}"
    }

    /**
     * No-op hooks called during setup and when a question is viewed.
     */
    private fun onResponsesSet(responses: CytaNoResponses) {}

    private fun setUpQuestionViews() {}

    fun onQuestionViewed(cytaNoQuestion: CytaNoQuestion) {}

    // The practice activity (CytaNoActivity) calls the members above by these names.

    fun scrollToQuestionPosition(question: CytaNoQuestion) = scrollToQuestion(question)

    /**
     * Submission runs the full answer path, while a reattempt only refreshes the state without
     * posting.
     */
    fun onQuestionSubmitted(question: CytaNoQuestion) = onQuestionAnswered(question)

    fun onQuestionReattempted(question: CytaNoQuestion) = updateQuestionState(question)

    fun onQuestionNoOp(question: CytaNoQuestion) = onQuestionViewed(question)

    companion object {
        val TAG: String = CytaNoFragment::class.java.simpleName
        val COURSE_PRACTICE_BUNDLE = "course_practice_bundle"
        val LESSON_BUNDLE = "lesson_bundle"

        // The caller supplies the arguments, which readArguments reads under
        // COURSE_PRACTICE_BUNDLE, LESSON_BUNDLE, "is_from_sub_module_list" and the galveVan key.
        fun newInstance(bundle: Bundle): CytaNoFragment {
            val fragment = CytaNoFragment()
            fragment.arguments = bundle
            return fragment
        }

        // The same keys and tag under the names the practice screens read them by.
        val courseBundleKey: String get() = COURSE_PRACTICE_BUNDLE
        val lessonBundleKey: String get() = LESSON_BUNDLE
        val tag: String get() = TAG
    }

}
