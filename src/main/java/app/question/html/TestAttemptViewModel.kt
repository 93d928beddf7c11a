/*
 * Drives one test or quiz attempt: it keeps the attempt's state in a single TestAttemptDetails
 * instance, turns each answer into changes to that question's marked responses and its section's
 * attempted and unattempted lists, then writes the response to the local question-response table
 * and sends it to the server. Answers arrive through the listener overrides and the WebView bridge
 * methods, and most of them pass the optional-question limit check in isOptionMarked before
 * reaching updateQuestionResponse. Loads of questions, state, confirmation and extra data go
 * through TestAttemptRepo, and each result reaches the screens as a Loading, Success or Error
 * value on a MutableLiveData. Separate builders turn the same attempt details into analytics
 * events when a test or quiz starts and when it is submitted. Every response method looks up
 * questions and sections in testAttemptDetails, so those maps must be filled before answers come
 * in; unknown ids are skipped without error.
 */
package app.question.html

import android.content.Context
import android.os.Environment
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.test.attempt.QuestionInterfaceClickListener
import attributes.CourseCatalogAttributes
import analytics.attributes.CourseDetailsState
import analytics.attributes.CourseInfoState
import analytics.attributes.CourseTestSubmittedAttributes
import analytics.attributes.ExamChapterInfo
import analytics.attributes.QuizQuestion
import attributes.QuizStartedAttributes
import attributes.QuizSubmitAttributes
import attributes.QuizSubmittedAttributes
import attributes.ScholarshipTestAttributes
import attributes.StudyTabAttributes
import attributes.StudyTabSubmitAttributes
import analytics.attributes.ZalteTiaSessionState
import attributes.TestSubmittedAttributes
import analytics.attributes.UserSession
import chooselanguage.ChooseLanguageClickListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseTestStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.CourseTestSubmittedEvent
import com.dornerio.tbapp.analytics.analytics_events.QuizAttemptEvent
import com.dornerio.tbapp.analytics.analytics_events.QuizStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.QuizSubmitEvent
import com.dornerio.tbapp.analytics.analytics_events.QuizSubmittedEvent
import com.dornerio.tbapp.analytics.analytics_events.ScholarshipTestEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectQuizSubmittedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectTestStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectTestSubmittedEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanQuizAttemptEvent
import com.dornerio.tbapp.analytics.analytics_events.GalveVanQuizSubmittedEvent
import com.dornerio.tbapp.analytics.analytics_events.TestStartedEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSubmittedEvent
import com.dornerio.tbapp.analytics.analytics_events.VarietyQuizAttemptEvent
import com.dornerio.tbapp.base.LanguageCodes
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.tests.asm.Data
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.dashboard.QuizzesData
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import com.dornerio.tbapp.models.tests.testQuizRevamped.NormeFenData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import app.course.CourseCatalog
import html.HtmlSanitizer
import kotlinx.coroutines.launch
import app.goalstate.AppPreferences
import app.test.CountDownTimerViewModel

class TestAttemptViewModel : ViewModel(), QuestionInterfaceClickListener, ChooseLanguageClickListener {

    /**
     * Plain flag kept only for setShowJumpPopUp and getShowJumpPopup; it is not linked to
     * jumpPopupLiveData.
     */
    private var showJumpPopUp = false

    /**
     * Filled by getNormeFenData on success; until then isQuizActive reports true and
     * getEndTimeOrNull returns null.
     */
    private var questionValue: NormeFenData? = null

    /**
     * Obtained lazily by getTimerViewModel. Once setTimerViewModelReady(true) has been called, the
     * stored field is returned as is, so getTimerViewModel must have run at least once before that
     * flag is set, or reading this lateinit field throws.
     */
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    private var timerViewModelReady = false
    /**
     * Becomes true on the first answer that is not a deselection, and that moment is stamped into
     * attemptStartTime; setTimerStarted(false) or resetAttempt re-arms it so the next answer
     * stamps a new start.
     */
    private var timerRunning = false
    /**
     * Sent as the last field of each saved TestQuestionResponse through getStartTimeMillis; it
     * stays 0 until the first qualifying answer.
     */
    private var attemptStartTime: Long = 0
    /**
     * Written only by setAutoSubmittedFlag and read only by isFlagEnabled.
     */
    private var autoSubmitFired = false
    /**
     * Written by setAutoSubmitted and read by isAutoSubmitted; resumeTest sets it to true when the
     * server reports no remaining time.
     */
    private var isOptionalAttemptable = false
    /**
     * Set by either setResumePending or updateRefreshState and read through isResumePending.
     */
    private var resumePending = false

    private val loadingLiveData = MutableLiveData<Boolean>()

    private val currentLanguage = MutableLiveData<String>()

    private var scrollToTopState = MutableLiveData<Boolean>()

    private var questionNameLiveData = MutableLiveData<String>()

    /**
     * Holds whatever setTestLanguage receives. setCurrentQuestionId stores a question id here,
     * getTestAttemptConfirmationDetails looks it up as a question id, and saveQuestionResponse and
     * loadSectionQuestions pass it on as it is.
     */
    private var testLanguage = ""

    /**
     * This field must stay declared above the init block. Kotlin runs property initializers and
     * init blocks in textual order, so an initializer placed later would reset the false value
     * that init sets. When this is false, removeQuestion and syncQuestionIfEnabled do nothing, and
     * updateQuestionResponseInDb syncs straight away instead of writing a row.
     */
    private var dbEnabled = true

    /**
     * The three entry fields start empty and are only read, by their getters and by
     * getScreenName's caller sendTestStartedAnalytics (entryPageName only when it is non-empty).
     */
    private var entrySource = ""
    private var entryReferrer = ""
    private var entryPageName: String? = ""
    /**
     * Both analytics builders dereference this with !!, so it must never be set to null while a
     * course quiz can submit.
     */
    private var tempCourseId: String? = ""

    /**
     * The one shared attempt state. It is handed by reference to the repository loaders (state,
     * questions, selected language, navigation, confirmation), and every response, section and
     * analytics method reads its maps and flags.
     */
    private var testAttemptDetails = TestAttemptDetails()

    private var resumeTestData = MutableLiveData<Boolean>()
    /**
     * Starts false so observers get a defined value; showSubmitDialog switches it to true.
     */
    private val submitFlagLiveData = MutableLiveData<Boolean>(false)
    private var firstLoadedLanguage = MutableLiveData<String>()
    private var languageLiveData = MutableLiveData<String>()
    private var quizInstructionLiveData = MutableLiveData<Boolean>()

    /**
     * Network-side repository for the attempt; testRepo exposes this same instance to the screens.
     */
    private val testRepository = TestAttemptRepo()

    /**
     * Room DAO taken from the app database singleton when the view model is built; every local
     * read and write of saved responses goes through it.
     */
    private val questionRepository = AppDatabase.getDatabase().testQuestionResponseDao()

    private val normeFenLiveData = MutableLiveData<RequestResult<Any>>()
    private var submitLiveData = MutableLiveData<Boolean>()

    /**
     * Runs once per view model. It only switches off local caching; responses are still synced to
     * the server when this is false.
     */
    init {
        // Local caching of responses needs at least 200 MB of free space
        if (Environment.getDataDirectory().freeSpace < 209715200L) {
            dbEnabled = false
        }
    }

    /**
     * Replaced by loadQuestionsData with the repository's list. getQuestionIndex scans only the
     * String entries of this list and treats them as question ids.
     */
    private val questionsLiveData = MutableLiveData<RequestResult<Any>>()
    private var questionsList: List<Any> = ArrayList()
    private val scrollAlertLiveData = MutableLiveData<Boolean>(false)
    private val stateLiveData = MutableLiveData<RequestResult<Any>>()
    private val statusLiveData = MutableLiveData<Int>()
    private var testNameLiveData = MutableLiveData<String>()
    /**
     * Keyed by question id, with the last text typed into a numerical answer.
     * onQuestionLanguageChanged replays it so the answer survives a change of language.
     */
    private var numericalAnswersMap: MutableMap<String, String> = LinkedHashMap()
    private val sectionLiveData = MutableLiveData<Int>()
    private val resultVisible = MutableLiveData<Boolean>()
    private val imageClosedLiveData = MutableLiveData<Boolean>()
    /**
     * Starts at -1, the same value onImageClicked treats as closed, so the first observed value
     * opens no image.
     */
    private val imageClickedLiveData = MutableLiveData<Int>(-1)
    private val parentScrollLiveData = MutableLiveData<Boolean>()
    private val quizResultLiveData = MutableLiveData<RequestResult<Any>>()
    private val confirmationLiveData = MutableLiveData<RequestResult<Any>>()
    private val syncResponseLiveData = MutableLiveData<PostQuestionSyncResponse>()
    private val statusMessageLiveData = MutableLiveData<String>()
    /**
     * Filled from saved database rows by loadUnsyncedTestQuestions and emptied by resetResponses.
     * getResponseMap hands out this same map, so callers change it in place.
     */
    private val questionResponseMap = HashMap<String, QuestionResponseDetails>()
    private val unsyncedLiveData = MutableLiveData<RequestResult<Any>>()
    private val selectedLangLiveData = MutableLiveData<String>()
    private val sectionCompletionAlertLiveData = MutableLiveData<Boolean>()
    private val scrollPositionLiveData = MutableLiveData<Int>()
    private val sectionalSubmitFlag = MutableLiveData<Boolean>()
    private val jumpPopupLiveData = MutableLiveData<Boolean>()

    /**
     * Sends at most one submit event, choosing by priority: parentType "galveVan" first, then a
     * premium-course quiz, then any quiz with a course id or temporary course id; otherwise
     * nothing is sent. The attribute property names do not describe what they hold (courseId
     * receives the test name, testName the current language), so go by the assignments when
     * changing them.
     */
    private fun sendGalveVanAnalytics(context: Context, questionsAttempted: Int) {
        if (testAttemptDetails.parentType == "galveVan") {
            val galveVanEventAttributes = StudyTabSubmitAttributes()
            galveVanEventAttributes.courseId = this.getTestName()
            galveVanEventAttributes.testName = this.getCurrentLanguageValue()
            galveVanEventAttributes.subjectName = this.getTestTypeLabel()
            galveVanEventAttributes.testId = testAttemptDetails.testId
            galveVanEventAttributes.status = this.countAttemptedQuestions()
            galveVanEventAttributes.questionsCount = questionsAttempted
            galveVanEventAttributes.setTargetTitle(
                Data.getTargetTitlesString(
                    testAttemptDetails.target
                )
            )
            // For a test named "Mock 1" opened from an exam screen, the source becomes "Specific
            // Exam Screen ~ Mock 1"; note this branch fills the placeholder with the test name,
            // not examName.
            if (testAttemptDetails.isFromExamScreen) {
                galveVanEventAttributes.source =
                    "Specific Exam Screen ~ {examName}".replace(
                        "{examName}",
                        this.getTestName()
                    )
            } else {
                galveVanEventAttributes.source =
                    "Specific Study Lesson Internal- ${AppPreferences.getGalveVanGroupName()}"
            }
            galveVanEventAttributes.platform = this.getTestName()
            Analytics.trackEvent(GalveVanQuizSubmittedEvent(galveVanEventAttributes), context)
        } else if (testAttemptDetails.isFromPremiumCourse) {
            val exploreCourseSelectAttributes = ExamChapterInfo()
            exploreCourseSelectAttributes.chapterName = this.getTestName()
            exploreCourseSelectAttributes.chapterId = "Submit"
            exploreCourseSelectAttributes.subjectId = this.getTestTypeLabel()
            exploreCourseSelectAttributes.topicName = this.tempCourseId!!
            exploreCourseSelectAttributes.examId = this.testAttemptDetails.testId

            // The course id wins over the temporary one; if both are empty, examTitle keeps the
            // attribute object's default.
            if (testAttemptDetails.courseId.isNotEmpty()) {
                exploreCourseSelectAttributes.examTitle = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                exploreCourseSelectAttributes.examTitle = testAttemptDetails.tempCourseId
            }

            exploreCourseSelectAttributes.topicId = testAttemptDetails.target.let {
                Data.getTargetTitlesString(it)
            }
            exploreCourseSelectAttributes.subjectName = "Quiz :" + this.getTestName()
            Analytics.trackEvent(SelectQuizSubmittedEvent(exploreCourseSelectAttributes), context)
        } else if ((testAttemptDetails.courseId.isNotEmpty() || testAttemptDetails.tempCourseId.isNotEmpty())) {
            val quizSubmitAttributes = QuizSubmitAttributes()
            quizSubmitAttributes.category = this.getTestName()
            quizSubmitAttributes.status = this.tempCourseId!!
            quizSubmitAttributes.source = this.getTestTypeLabel()
            quizSubmitAttributes.testId = testAttemptDetails.testId

            if (testAttemptDetails.courseId.isNotEmpty()) {
                quizSubmitAttributes.courseId = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                quizSubmitAttributes.courseId = testAttemptDetails.tempCourseId
            }

            quizSubmitAttributes.targetTitle = testAttemptDetails.target.let {
                Data.getTargetTitlesString(it)
            }
            quizSubmitAttributes.section = "Quiz :" + this.getTestName()
            quizSubmitAttributes.action = "Submit"
            // Two different counts go out: platform counts questionsMap entries flagged
            // isAttempted, while total is the caller's questionsAttempted.
            quizSubmitAttributes.platform = this.countAttemptedQuestions()
            quizSubmitAttributes.total = questionsAttempted
            Analytics.trackEvent(QuizSubmitEvent(quizSubmitAttributes), context)
        }
    }

    /**
     * Study-tab quizzes always report "TestInterface". Live tests check the current analytics
     * screen first and then the exam-screen parent type; other tests check only the parent type.
     * For a non-live test with parentType "EXAM_SCREEN_QUIZ" and examName "Banking", the result is
     * "Specific Exam Screen ~ Banking".
     */
    fun getScreenName(): String {
        if (testAttemptDetails.parentType == "galveVan") {
            return "TestInterface"
        } else {
            // The live branch can return "Live Tests" or "All Test Series" only when the current
            // analytics screen matches; otherwise it falls through to the same parent-type rule as
            // non-live tests.
            return if (testAttemptDetails.isLiveTest) {
                val currentScreen = Analytics.getFirebaseCurrentScreen()
                when {
                    currentScreen === "Live Tests" -> {
                        "Live Tests"
                    }

                    currentScreen === "All Test Series" -> {
                        "All Test Series"
                    }

                    testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ" -> {
                        "Specific Exam Screen ~ {examName}".replace(
                            "{examName}", testAttemptDetails.examName
                        )
                    }

                    else -> {
                        "TestInterface"
                    }
                }
            } else {
                if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                    "Specific Exam Screen ~ {examName}".replace(
                        "{examName}", testAttemptDetails.examName
                    )
                } else {
                    "TestInterface"
                }
            }
        }
    }

    /**
     * Builds one session-state object for the start of a test and sends it under "test_started",
     * or under "zaltetia_test_started" for super tests. It then always calls sendStartTestEvent,
     * so a course test also produces a second, course-level start event.
     */
    fun sendTestStartedAnalytics(context: Context) {
        val zalteTiaSessionState = ZalteTiaSessionState()
        zalteTiaSessionState.buttonLabel = this.getTestName()
        zalteTiaSessionState.subjectName = this.getTestName()
        zalteTiaSessionState.questionType = this.getTestTypeLabel()
        zalteTiaSessionState.videoUrl = testAttemptDetails.testId
        zalteTiaSessionState.testId = testAttemptDetails.testId
        zalteTiaSessionState.ctaUrl = "Start Test"
        zalteTiaSessionState.thumbnailUrl = this.getCurrentLanguageValue()
        // servesOn comes from the server as text and is converted by AppUtils before it is sent.
        zalteTiaSessionState.scheduledDate =
            AppUtils.parseServerTimeOrEpoch(testAttemptDetails.servesOn)


        // Target, target-group and super-group titles and ids are added only when their lists are
        // non-empty; otherwise those fields keep their defaults.
        if (testAttemptDetails.target.isNullOrEmpty().not()) {
            zalteTiaSessionState.chapterName =
                Data.getTargetTitlesString(testAttemptDetails.target)
            zalteTiaSessionState.targetIds =
                Data.getTargetIDsString(testAttemptDetails.target)
        }

        if (testAttemptDetails.targetGroup.isNullOrEmpty().not()) {
            zalteTiaSessionState.topicName =
                Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)
            zalteTiaSessionState.targetGroupIds =
                Data.getTargetGroupIDssString(testAttemptDetails.targetGroup)
        }

        if (testAttemptDetails.targetSuperGroup.isNullOrEmpty().not()) {
            zalteTiaSessionState.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)
            zalteTiaSessionState.superGroupIds =
                Data.getSuperGroupIDsString(testAttemptDetails.targetSuperGroup)
        }

        zalteTiaSessionState.screenName = getScreenName()
        if (entryPageName.isNullOrEmpty().not()) {
            zalteTiaSessionState.pageName = entryPageName
        }
        if (testAttemptDetails.parentType.isNullOrEmpty().not()) {
            zalteTiaSessionState.parentType = testAttemptDetails.parentType
        }
        if (testAttemptDetails.parentId.isNullOrEmpty().not()) {
            zalteTiaSessionState.parentId = testAttemptDetails.parentId
        }
        if (testAttemptDetails.courseName.isNullOrEmpty().not()) {
            zalteTiaSessionState.courseName = testAttemptDetails.courseName
        }
        zalteTiaSessionState.isPaid = testAttemptDetails.isFree
        zalteTiaSessionState.title = testAttemptDetails.category
        zalteTiaSessionState.isCompleted = testAttemptDetails.isPYPPDFAvailable


        // These assignments deliberately come after the general ones, so for super tests they
        // overwrite questionType, screenName and title set above; moving them earlier would let
        // the general values win.
        if (testAttemptDetails.isSuper) {
            zalteTiaSessionState.questionType = "Paid"
            zalteTiaSessionState.screenName = "Super Coaching Test Series"

            zalteTiaSessionState.setDebugMode(testAttemptDetails.isSuper)
            zalteTiaSessionState.markTitleSeen(testAttemptDetails.goalId)
            zalteTiaSessionState.markSessionTitleSeen(testAttemptDetails.goalTitle)
            zalteTiaSessionState.title = "TestSeries"
            Analytics.trackEvent(TestStartedEvent(zalteTiaSessionState, "zaltetia_test_started"), context)
        } else {
            Analytics.trackEvent(TestStartedEvent(zalteTiaSessionState, "test_started"), context)
        }

        // Runs for both the super and the regular event.
        sendStartTestEvent(context)
    }

    /**
     * Premium-course tests send SelectTestStartedEvent, other tests with a course id send
     * CourseTestStartedEvent, and tests without either send nothing. The property names again do
     * not match their contents (duration gets the test id, level the screen name, price the type
     * label).
     */
    private fun sendStartTestEvent(context: Context) {
        if (testAttemptDetails.isFromPremiumCourse) {
            val courseInfoState = CourseInfoState()
            courseInfoState.name = testAttemptDetails.courseId
            courseInfoState.duration = testAttemptDetails.testId
            courseInfoState.level = this.getScreenName()
            courseInfoState.price = this.getTestTypeLabel()
            courseInfoState.description = this.getTestName()
            courseInfoState.language = "Start Test"


            if (testAttemptDetails.courseName.isNullOrEmpty().not()) {
                courseInfoState.imageUrl = testAttemptDetails.courseName
            }

            if (testAttemptDetails.target.isNullOrEmpty().not()) {
                courseInfoState.tag = testAttemptDetails.target.let {
                    Data.getTargetTitlesString(it)
                }
            }
            Analytics.trackEvent(SelectTestStartedEvent(courseInfoState), context)
        } else if (testAttemptDetails.courseId.isNullOrEmpty().not()) {
            // Same field layout as the premium branch, but using the course catalog attribute
            // class and event.
            val courseInfoState = CourseCatalogAttributes()
            courseInfoState.name = testAttemptDetails.courseId
            courseInfoState.duration = testAttemptDetails.testId
            courseInfoState.level = this.getScreenName()
            courseInfoState.price = this.getTestTypeLabel()
            courseInfoState.description = this.getTestName()
            courseInfoState.language = "Start Test"


            if (testAttemptDetails.courseName.isNullOrEmpty().not()) {
                courseInfoState.imageUrl = testAttemptDetails.courseName
            }

            if (testAttemptDetails.target.isNullOrEmpty().not()) {
                courseInfoState.tag = testAttemptDetails.target.let {
                    Data.getTargetTitlesString(it)
                }
            }
            Analytics.trackEvent(CourseTestStartedEvent(courseInfoState), context)
        }

    }

    /**
     * Called once for each question id of a body the server accepted, through postQuestionResponse
     * and removeQuestionFromDb. It hands the test id and question id to the DAO's
     * updateTestQuestion, and does nothing when local caching is off.
     */
    private fun removeQuestion(questionId: String) {
        if (dbEnabled) {
            viewModelScope.launch {
                questionRepository.updateTestQuestion(
                    this@TestAttemptViewModel.getTestAttemptDetails().testId,
                    questionId
                )
            }
        }
    }

    /**
     * Returns "" for an unknown question, so the saved row then carries an empty elapsed-time
     * string.
     */
    private fun getElapsedTimeText(questionId: String): String {
        val questionDetails = this.getQuestionDetails(questionId)


        return if (questionDetails != null) {
            questionDetails.getElapsedTime().toString()
        } else ""
    }

    /**
     * Only multi-answer questions with at least one mark give their list here; everything else
     * gets an empty list. Together with getFirstMarkedResponse, a saved row carries exactly one of
     * the two forms: marks [A, C] on a multi-answer question give [A, C] and "", while [B] on a
     * single-answer question gives [] and "B".
     */
    private fun getMarkedResponses(questionId: String): List<String> {
        val questionDetails = this.getQuestionDetails(questionId)


        return if (questionDetails != null && questionDetails.isMAMCQ && questionDetails.markedResponses.isNotEmpty()) {
            questionDetails.markedResponses
        } else ArrayList<String>()
    }

    /**
     * Counterpart of getMarkedResponses: the first mark of a single-answer question, or "" when
     * nothing is marked or the question is multi-answer.
     */
    private fun getFirstMarkedResponse(questionId: String): String {
        val questionDetails = this.getQuestionDetails(questionId)

        return if (questionDetails != null && questionDetails.isMAMCQ.not() && questionDetails.markedResponses.isNotEmpty()) {
            questionDetails.markedResponses[0]
        } else ""
    }

    /**
     * Null or empty input gives an array holding one empty string, not an empty array, so restored
     * responses always carry at least one entry.
     */
    private fun toStringArray(dbResponses: List<String>?): Array<String> {
        try {
            return if (dbResponses != null && !dbResponses.isEmpty()) {
                dbResponses.toTypedArray()
            } else {
                arrayOf("")
            }
        } catch (ex: Exception) {
            return arrayOf("")
        }

    }


    /**
     * In time-shared tests every section reports the whole test's duration. Otherwise the
     * section's own duration is used, or null when sectionIndex has no entry in the map.
     */
    fun getDurationForSection(sectionIndex: Int): Int? {


        return if (this.isTimeShared()) {
            testAttemptDetails.totalDuration
        } else {
            val sectionDetails = testAttemptDetails.sectionDetailsHashMap.get(sectionIndex)
            sectionDetails?.duration
        }
    }


    /**
     * Unescapes the HTML, trims characters with code 32 or less from both ends, and drops one
     * surrounding paragraph. For example, "  <p class=\"x\">Read carefully</p>\n" becomes "Read
     * carefully". Only the first opening tag and the last closing tag are removed, so
     * "<p>a</p><p>b</p>" becomes "a</p><p>b". An empty or all-whitespace input comes out as "".
     */
    private fun cleanInstructionHtml(data: String): String {
        val html = HtmlSanitizer.unescapeHtml(data)
        var startIndex = 0
        var endIndex = html.length - 1
        var isSpaceChar = false
        // A single loop trims both ends. While isSpaceChar is false it moves startIndex past
        // leading blanks; at the first visible character it switches to moving endIndex back over
        // trailing blanks. For "  ab  ", startIndex stops at 2 and endIndex stops at 3, which
        // gives "ab".
        while (startIndex <= endIndex) {
            val isCondition1Met = html[startIndex].code <= 32
            val isCondition2Met = html[endIndex].code <= 32

            val isConditionMet = if (isSpaceChar) isCondition2Met else isCondition1Met



            if (!isSpaceChar) {
                if (!isConditionMet) {
                    isSpaceChar = true
                } else {
                    startIndex++
                }
            } else {
                if (!isConditionMet) {
                    break
                } else {
                    endIndex -= 1
                }
            }
        }

        // endIndex is inclusive, hence the +1. When everything was blank, startIndex is past the
        // end and this gives "".
        val output = html.subSequence(startIndex, endIndex + 1).toString()

        // Text that is not wrapped in a paragraph is returned trimmed but otherwise unchanged.
        if (!output.startsWith("<p") || !output.endsWith("</p>")) {
            return output
        }

        // The non-greedy pattern removes "<p" plus any attributes up to the first ">".
        val sb = StringBuffer(Regex("^<p(.*?)>").replace(output, ""))
        val lastIndexOfClosingParagraph = sb.lastIndexOf("</p>")
        // Guard for text that no longer contains a closing tag once the opening tag is gone.
        if (lastIndexOfClosingParagraph <= -1) {
            return sb.toString()
        }

        // 4 is the length of "</p>".
        sb.replace(lastIndexOfClosingParagraph, lastIndexOfClosingParagraph + 4, "")
        val text = sb.toString()

        return text
    }


    fun isShowCalculator(): Boolean {
        return testAttemptDetails.showCalculator
    }


    fun isShowNormalCalculator(): Boolean {
        return testAttemptDetails.showNormalCalculator
    }

    /**
     * Rebuilds questionResponseMap from the rows saved for this test, one entry per question id; a
     * later row with the same id replaces an earlier one. An empty time leaves the default time, a
     * null marked option becomes "", and null multi-marks pass through toStringArray.
     */
    private fun loadUnsyncedTestQuestions() {
        viewModelScope.launch {
            val list = questionRepository.getTestQuestions(getTestAttemptDetails().testId)
            for (model in list) {
                val questionResponseDetails = QuestionResponseDetails()
                // time is saved as text, so it is parsed back to an Int here.
                if (model.time.length > 0) {
                    questionResponseDetails.setTime(Integer.parseInt(model.time))
                }
                questionResponseDetails.setSectionNumber(model.sectionNo)
                questionResponseDetails.setMarkedOption(if (model.markedOption == null) "" else model.markedOption)
                questionResponseDetails.setMultiMarkedOptions(
                    toStringArray(
                        if (model.multiMarkedOptions == null) ArrayList() else model.multiMarkedOptions
                    )
                )
                questionResponseDetails.setLang(model.lang)
                questionResponseDetails.setBookmarked(model.isBookmarked)
                // Writes into the shared map returned by getResponseMap, the same map
                // resetResponses clears.
                getResponseMap()[model.quesId] = questionResponseDetails
            }
        }
    }

    /**
     * Counts questionsMap entries flagged isAttempted. This is independent of the section
     * attempted lists that updateQuestionResponse maintains.
     */
    private fun countAttemptedQuestions(): Int {
        var count = 0
        for ((_, details) in testAttemptDetails.questionsMap) {
            if (details.isAttempted) count++
        }
        return count
    }

    /**
     * Applies one answer change: it updates the question's markedResponses, moves the id between
     * its section's attempted and unattempted lists, copies the marks into the option items, then
     * saves, syncs and announces the question id. The branch depends on the question type (single
     * MCQ, multi-answer MCQ, or any other kind) and on isFirst, which in every type clears or
     * removes rather than sets.
     */
    private fun updateQuestionResponse(
        option: String,
        questionId: String,
        sectionNo: Int,
        isDeselected: Boolean,
        isFirst: Boolean
    ) {
        // The timer stamp happens before the lookups below, so even an answer for an unknown
        // question starts the clock.
        if (!isDeselected && !timerRunning) {
            attemptStartTime = System.currentTimeMillis()
            timerRunning = true
        }

        // An unknown question or section ends the call quietly: nothing is changed, saved or
        // synced.
        val question = getQuestionDetails(questionId) ?: return
        val section = testAttemptDetails.sectionDetailsHashMap[sectionNo] ?: return

        // Single-answer MCQ: tapping the option already marked, or sending an empty option, clears
        // the answer. With marks [B], option "B" gives [] and the question becomes unattempted,
        // while option "C" gives [C] and the question becomes attempted.
        if (question.isMCQ) {
            // Choosing the marked option again, or an empty one, clears the answer
            if (question.markedResponses.contains(option) || option.isEmpty()) {
                question.setMarkedResponses(ArrayList())
                if (!section.unattemptedList.contains(questionId)) section.unattemptedList.add(
                    questionId
                )
                section.attemptedList.remove(questionId)
            } else {
                // A fresh list replaces the old one, so at most one mark survives.
                question.setMarkedResponses(ArrayList())
                question.markedResponses.add(option)

                if (!section.attemptedList.contains(questionId)) section.attemptedList.add(
                    questionId
                )
                section.unattemptedList.remove(questionId)
            }
        } else if (question.isMAMCQ) {
            // Multi-answer MCQ (checkbox)
            if (isFirst) {
                // isFirst resets a multi-answer question completely: all marks are dropped and the
                // option argument is ignored.
                if (question.markedResponses.isNotEmpty()) question.markedResponses.clear()

                if (section.attemptedList.contains(questionId)) section.attemptedList.remove(
                    questionId
                )
                if (!section.unattemptedList.contains(questionId)) section.unattemptedList.add(
                    questionId
                )
            } else {
                // Toggling an existing mark off. If marks remain and the question is not yet
                // counted as attempted, the optional-question limit is checked again; when the
                // limit is hit, the mark removed above stays removed, but the save, sync and
                // LiveData update are skipped by the early return.
                if (question.markedResponses.contains(option)) {
                    question.markedResponses.remove(option)
                    if (question.markedResponses.isEmpty()) {
                        if (!section.unattemptedList.contains(questionId)) section.unattemptedList.add(
                            questionId
                        )
                        section.attemptedList.remove(questionId)
                    } else {
                        if (!section.attemptedList.contains(questionId)) {
                            // Example: with maxAttemptableCount 3 and three other questions
                            // already attempted, the alert is shown and the question is not added.
                            val maxAttempt = section.hasOptionalQuestions
                            if (maxAttempt && section.attemptedList.size >= section.maxAttemptableCount) {
                                showScrollAlert()
                                return
                            }
                            section.attemptedList.add(questionId)
                        }
                        section.unattemptedList.remove(questionId)
                    }
                } else {
                    // Adding a new mark does not check the limit here; onOptionSubmitted checks it
                    // through isOptionMarked before this method is called.
                    question.markedResponses.add(option)
                    if (!section.attemptedList.contains(questionId)) section.attemptedList.add(
                        questionId
                    )
                    section.unattemptedList.remove(questionId)
                }
            }
        } else {
            // All other question types, such as numerical answers, hold a single value.
            if (isFirst) {
                // Only the given value is removed, yet the question is still moved to unattempted
                // even if other values remain.
                question.markedResponses.remove(option)
                if (!section.unattemptedList.contains(questionId)) section.unattemptedList.add(
                    questionId
                )
                section.attemptedList.remove(questionId)
            } else {
                // The new value replaces any earlier one. An empty value is stored as [""] but
                // counted as unattempted, so the numerical userAnswer below becomes "".
                question.setMarkedResponses(ArrayList())
                question.markedResponses.add(option)

                if (option.isEmpty()) {
                    if (!section.unattemptedList.contains(questionId)) section.unattemptedList.add(
                        questionId
                    )
                    section.attemptedList.remove(questionId)
                } else {
                    if (!section.attemptedList.contains(questionId)) section.attemptedList.add(
                        questionId
                    )
                    section.unattemptedList.remove(questionId)
                }
            }
        }

        // Mirror the marked responses into the option items of the question
        for (qData in question.questionData) {
            // Numerical items get the first mark as text; non-numerical items get the whole
            // marked-responses list, so the page redraws from the same values the sync uses.
            if (qData is GenericOptionNumericalData) {
                qData.userAnswer =
                    if (question.markedResponses.size > 0) question.markedResponses[0] else ""
            }
            if (qData is GenericOptionNonNumericalData) {
                qData.markedOption = question.markedResponses
            }
        }

        // System.currentTimeMillis() is passed as the currentQuesIndex argument, so the saved
        // row's index field carries a timestamp. With local caching off,
        // updateQuestionResponseInDb calls syncQuestionResponseTask itself, so the sync on the
        // next line is a second one for the same change.
        updateQuestionResponseInDb(
            questionId,
            System.currentTimeMillis()
        )
        // Both the save and the sync run in launched coroutines and are not awaited, so this
        // method returns before either has finished.
        syncQuestionResponseTask(questionId, "sync")

        // testNameLiveData carries the changed question's id here (getUpdatedQuestionIdLiveData
        // returns the same object); postValue lets this run from threads other than the main one.
        testNameLiveData.postValue(questionId)
    }


    /**
     * Sends at most one attempt event, using the same branch order as sendGalveVanAnalytics. It is
     * invoked from sendQuizStartedAnalytics, so study-tab quizzes report their start here instead
     * of through QuizStartedEvent.
     */
    private fun sendSubmitAnalytics(context: Context) {

        // Same three-branch priority as sendGalveVanAnalytics: study tab, then premium course,
        // then any course quiz.
        if (testAttemptDetails.parentType == "galveVan") {
            val endEventAttributes = StudyTabAttributes()
            endEventAttributes.title = testAttemptDetails.testName.toString()
            endEventAttributes.subjectName = testAttemptDetails.chapterTitle
            endEventAttributes.topicName = this.getCurrentLanguageValue()
            endEventAttributes.platform = this.getTestTypeLabel()
            endEventAttributes.testId = testAttemptDetails.testId
            endEventAttributes.target = testAttemptDetails.target.let {
                Data.getTargetTitlesString(it)
            }
            if (testAttemptDetails.isFromExamScreen) {
                endEventAttributes.source =
                    "Specific Exam Screen ~ {examName}".replace(
                        "{examName}",
                        testAttemptDetails.examName
                    )
            } else {
                endEventAttributes.source =
                    "Specific Study Lesson Internal- ${AppPreferences.getGalveVanGroupName()}"
            }
            endEventAttributes.status = testAttemptDetails.testName.toString()
            Analytics.trackEvent(GalveVanQuizAttemptEvent(endEventAttributes), context)
        } else if (testAttemptDetails.isFromPremiumCourse) {
            val exploreCourseEndAttributes = QuizQuestion()
            exploreCourseEndAttributes.optionA = testAttemptDetails.testName.toString()
            exploreCourseEndAttributes.stem = this.tempCourseId!!
            exploreCourseEndAttributes.hint = this.getTestTypeLabel()
            exploreCourseEndAttributes.answer = testAttemptDetails.testId

            if (testAttemptDetails.courseId.isNotEmpty()) {
                exploreCourseEndAttributes.optionB = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                exploreCourseEndAttributes.optionB = testAttemptDetails.tempCourseId
            }
            exploreCourseEndAttributes.explanation = testAttemptDetails.target.let {
                Data.getTargetTitlesString(it)
            }
            // Quizzes opened from an exam screen report the exam name as the source, for example
            // "Specific Exam Screen ~ Banking"; others report "Quiz :" followed by the test name.
            if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                exploreCourseEndAttributes.optionC =
                    "Specific Exam Screen ~ {examName}".replace(
                        "{examName}",
                        testAttemptDetails.examName
                    )
            } else {
                exploreCourseEndAttributes.optionC =
                    "Quiz :" + testAttemptDetails.testName
            }
            exploreCourseEndAttributes.optionD =
                "click_tag_quiz_attempt"
            Analytics.trackEvent(QuizAttemptEvent(exploreCourseEndAttributes), context)
        } else if (testAttemptDetails.courseId != "" || testAttemptDetails.tempCourseId != "") {
            // Here the course values go into UserSession fields whose names do not match their
            // contents (endTime holds the test name, userId the test id).
            val quizEndAttributes = UserSession()
            quizEndAttributes.endTime = testAttemptDetails.testName.toString()
            quizEndAttributes.sessionId = this.tempCourseId!!
            quizEndAttributes.source = this.getTestTypeLabel()
            quizEndAttributes.userId = testAttemptDetails.testId

            if (testAttemptDetails.courseId.isNotEmpty()) {
                quizEndAttributes.userName = testAttemptDetails.courseId
            } else if (testAttemptDetails.tempCourseId != "") {
                quizEndAttributes.userName = testAttemptDetails.tempCourseId
            }
            quizEndAttributes.startTime = testAttemptDetails.target.let {
                Data.getTargetTitlesString(it)
            }
            if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                quizEndAttributes.status =
                    "Specific Exam Screen ~ {examName}".replace(
                        "{examName}",
                        testAttemptDetails.examName
                    )
            } else {
                quizEndAttributes.status = "Quiz :" + testAttemptDetails.testName
            }
            quizEndAttributes.deviceId =
                "click_tag_quiz_attempt"
            Analytics.trackEvent(VarietyQuizAttemptEvent(quizEndAttributes), context)
        }


    }

    /**
     * Builds the local row for one question from the current state of questionsMap. Section number
     * 1 is used when the question is unknown, and the language goes through
     * LanguageCodes.toLanguageCode.
     */
    private suspend fun saveQuestionResponse(
        questionId: String,
        questionResponseId: Int,
        currentQuesIndex: Long
    ) {
        // The positional arguments must follow the TestQuestionResponse constructor order. The
        // third argument is getTestLanguage(), which holds whatever setTestLanguage last received
        // (a question id when set through setCurrentQuestionId).
        val response = TestQuestionResponse(
            getTestAttemptDetails().testId,
            questionId,
            getTestLanguage(),
            currentQuesIndex.toString(),
            getFirstMarkedResponse(questionId),
            getMarkedResponses(questionId),
            getElapsedTimeText(questionId),
            getQuestionDetails(questionId)?.isBookmarked ?: false,
            LanguageCodes.toLanguageCode(getQuestionDetails(questionId)?.questionLang),
            getTestAttemptDetails().lessonId,
            getTestAttemptDetails().parentId,
            getTestAttemptDetails().parentType,
            getQuestionDetails(questionId)?.sectionNumber ?: 1,
            getStartTimeMillis().toString()
        )
        // -1 means no saved row exists yet; otherwise the entity keeps the id of the row that
        // updateQuestionResponseInDb found.
        if (questionResponseId != -1) {
            response.id = questionResponseId
        }
        questionRepository.insertTestQuestion(response)
    }

    /**
     * Submit counterpart of sendStartTestEvent, with the same branches and field layout:
     * premium-course tests send SelectTestSubmittedEvent, other tests with a course id send
     * CourseTestSubmittedEvent, and other tests send nothing.
     */
    private fun sendSubmitTestEvent(
        context: Context,
        timeTaken: Int
    ) {
        if (testAttemptDetails.isFromPremiumCourse) {
            val courseInfoState = CourseDetailsState()
            courseInfoState.name = testAttemptDetails.courseId
            courseInfoState.duration = testAttemptDetails.testId
            courseInfoState.level = this.getScreenName()
            courseInfoState.price = this.getTestTypeLabel()
            courseInfoState.description = this.getTestName()
            courseInfoState.language = "Start Test"


            if (testAttemptDetails.courseName.isNullOrEmpty().not()) {
                courseInfoState.imageUrl = testAttemptDetails.courseName
            }

            if (testAttemptDetails.target.isNullOrEmpty().not()) {
                courseInfoState.tag = testAttemptDetails.target.let {
                    Data.getTargetTitlesString(it)
                }
            }

            Analytics.trackEvent(SelectTestSubmittedEvent(courseInfoState), context)
        } else if (testAttemptDetails.courseId.isNullOrEmpty().not()) {

            val courseCatalogAttributes = CourseTestSubmittedAttributes()
            courseCatalogAttributes.name = testAttemptDetails.courseId
            courseCatalogAttributes.duration = testAttemptDetails.testId
            courseCatalogAttributes.level = this.getScreenName()
            courseCatalogAttributes.price = this.getTestTypeLabel()
            courseCatalogAttributes.description = this.getTestName()
            courseCatalogAttributes.language = "Start Test"
            if (testAttemptDetails.courseName.isNullOrEmpty().not()) {
                courseCatalogAttributes.imageUrl = testAttemptDetails.courseName
            }

            if (testAttemptDetails.target.isNullOrEmpty().not()) {
                courseCatalogAttributes.tag = testAttemptDetails.target.let {
                    Data.getTargetTitlesString(it)
                }
            }

            Analytics.trackEvent(CourseTestSubmittedEvent(courseCatalogAttributes), context)
        }

    }

    fun getNormeFenLiveData(): MutableLiveData<RequestResult<Any>> {
        return normeFenLiveData
    }

    /**
     * Sent without waiting; a failure is only printed and never reaches the screens.
     */
    fun postQuizPreferredLanguage(testLang: String) {
        viewModelScope.launch {
            try {
                testRepository.postQuizPreferredLanguage(testLang)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getSectionCompletionAlertLiveData(): MutableLiveData<Boolean> = sectionCompletionAlertLiveData

    /**
     * Sends QuizStartedEvent for every quiz except study-tab quizzes, under the masterclass event
     * name when isFromMasterClass is true, otherwise with a null name. It then always calls
     * sendSubmitAnalytics, which sends the attempt event for study-tab and course quizzes.
     */
    fun sendQuizStartedAnalytics(context: Context) {
        val quizStartedAttributes = QuizStartedAttributes()
        quizStartedAttributes.testName = this.getTestName()
        quizStartedAttributes.productName = this.getTestName()
        quizStartedAttributes.productType = this.getTestTypeLabel()
        quizStartedAttributes.testId = testAttemptDetails.testId
        quizStartedAttributes.productId = testAttemptDetails.testId
        quizStartedAttributes.clickText = "Start Quiz"
        quizStartedAttributes.courseLabel = ""
        quizStartedAttributes.language = this.getCurrentLanguageValue()
        quizStartedAttributes.label = testAttemptDetails.label
        // Only the first specific exam's title is sent; the full list is sent as one bracketed
        // string.
        if (testAttemptDetails.specificExams.isNullOrEmpty().not()) {
            quizStartedAttributes.specificExams =
                "[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]"
            quizStartedAttributes.specificExamTitle = testAttemptDetails.specificExams[0].title
        }
        quizStartedAttributes.servesOn = AppUtils.parseServerTimeOrEpoch(testAttemptDetails.servesOn)
        if (testAttemptDetails.target.isNullOrEmpty().not()) {
            quizStartedAttributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            quizStartedAttributes.targetIds = Data.getTargetIDsString(testAttemptDetails.target)
        }
        if (testAttemptDetails.targetGroup.isNullOrEmpty().not()) {
            quizStartedAttributes.targetGroupTitles =
                Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)
            quizStartedAttributes.targetGroupIds =
                Data.getTargetGroupIDssString(testAttemptDetails.targetGroup)
        }
        if (testAttemptDetails.targetSuperGroup.isNullOrEmpty().not()) {
            quizStartedAttributes.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)
            quizStartedAttributes.superGroupIds =
                Data.getSuperGroupIDsString(testAttemptDetails.targetSuperGroup)
        }
        quizStartedAttributes.isLiveTest = this.isLiveTest()
        quizStartedAttributes.screenName = this.getScreenName()
        // The case-insensitive comparison treats "live test banner" and "Live Test Banner" alike.
        quizStartedAttributes.fromLiveTestBanner =
            Analytics.getFirebaseCurrentScreen().equals("Live Test Banner", true)
        // Study-tab quizzes get their start reported only by sendSubmitAnalytics.
        if (testAttemptDetails.parentType != "galveVan") {
            Analytics.trackEvent(
                QuizStartedEvent(
                    quizStartedAttributes,
                    if (testAttemptDetails.isFromMasterClass) "masterclass_quiz_started" else null
                ),
                context
            )
        }
        sendSubmitAnalytics(context)
    }

    fun getRemTime(): Int {
        return testAttemptDetails.remTime
    }

    /**
     * Study-tab quizzes skip QuizSubmittedEvent and the click event, but still reach
     * sendGalveVanAnalytics.
     */
    fun sendQuizSubmittedAnalytics(context: Context, questionsAttempted: Int, isAutoSubmit: Boolean) {
        val quizSubmittedAttributes = QuizSubmittedAttributes()
        quizSubmittedAttributes.testName = this.getTestName()
        quizSubmittedAttributes.productName = this.getTestName()
        quizSubmittedAttributes.productType = this.getTestTypeLabel()
        quizSubmittedAttributes.testId = testAttemptDetails.testId
        quizSubmittedAttributes.productId = testAttemptDetails.testId
        quizSubmittedAttributes.clickText = "Submit"
        quizSubmittedAttributes.language = this.getCurrentLanguageValue()
        // Looks up the course's display name by course id; a course missing from the catalog gives
        // "".
        quizSubmittedAttributes.courseLabel =
            CourseCatalog.ExamData2.courseNames[testAttemptDetails.courseId] ?: ""
        if (testAttemptDetails.specificExams.isNullOrEmpty().not()) {
            quizSubmittedAttributes.specificExams =
                "[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]"
            quizSubmittedAttributes.specificExamTitle = testAttemptDetails.specificExams[0].title
        }
        quizSubmittedAttributes.servesOn = AppUtils.parseServerTimeOrEpoch(testAttemptDetails.servesOn)
        if (testAttemptDetails.target.isNullOrEmpty().not()) {
            quizSubmittedAttributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
            quizSubmittedAttributes.targetIds = Data.getTargetIDsString(testAttemptDetails.target)
        }
        if (testAttemptDetails.targetGroup.isNullOrEmpty().not()) {
            quizSubmittedAttributes.targetGroupTitles =
                Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)
            quizSubmittedAttributes.targetGroupIds =
                Data.getTargetGroupIDssString(testAttemptDetails.targetGroup)
        }
        if (testAttemptDetails.targetSuperGroup.isNullOrEmpty().not()) {
            quizSubmittedAttributes.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)
            quizSubmittedAttributes.superGroupIds =
                Data.getSuperGroupIDsString(testAttemptDetails.targetSuperGroup)
        }
        quizSubmittedAttributes.isLiveTest = this.isLiveTest()
        quizSubmittedAttributes.screenName = this.getScreenName()
        // isAutoSubmit comes from the caller; the view model's own auto-submit fields are not
        // consulted.
        quizSubmittedAttributes.submitType = if (isAutoSubmit) "Auto" else "Manual"
        quizSubmittedAttributes.fromLiveTestBanner =
            Analytics.getFirebaseCurrentScreen().equals("Live Test Banner", true)
        // Based on the attempt's live flag, so a live quiz reports "Live Quiz".
        quizSubmittedAttributes.quizType = if (testAttemptDetails.isLiveTest) "Live Quiz" else "Quiz"
        // Non-study-tab quizzes send two events, the submitted event and a click event.
        if (testAttemptDetails.parentType != "galveVan") {
            Analytics.trackEvent(
                QuizSubmittedEvent(
                    quizSubmittedAttributes,
                    if (testAttemptDetails.isFromMasterClass) "masterclass_quiz_submitted" else null
                ),
                context
            )
            Analytics.trackEvent(ClickEvent("Quiz Interface", this.getTestName(), "Quiz Submitted", ""), context)
        }
        // Runs for every quiz; it sends nothing when none of its three branches applies.
        sendGalveVanAnalytics(context, questionsAttempted)
    }

    fun getQuestionNameLiveData(): MutableLiveData<String> {
        return questionNameLiveData
    }

    /**
     * Mirrors setScholarshipInfo: the first value is the scholarship flag, the second the
     * scholarship test id.
     */
    fun getScholarshipInfo(): Pair<Boolean, String> {
        return Pair(testAttemptDetails.isScholarshipTest, testAttemptDetails.scholarshipTestId)
    }

    // if any of Section contains Optional question
    // eg: Attempt 3 out of 4
    override fun onOptionSubmitted(
        markedResponse: String,
        questionId: String,
        sectionIndex: Int,
        set: Boolean,
        isDeselect: Boolean
    ) {
        // The fourth and fifth arguments are passed on in the same positions, so set becomes
        // updateQuestionResponse's isDeselected and isDeselect becomes its isFirst.
        if (testAttemptDetails.hasSectionWithOptionalQuestions.not()) {
            updateQuestionResponse(markedResponse, questionId, sectionIndex, set, isDeselect)
            return
        }

        // check if question is already attempted or can still be attempted, if yes then update question attempt.
        if (isOptionMarked(sectionIndex, questionId).not()) {
            showScrollAlert()
            return
        }

        updateQuestionResponse(markedResponse, questionId, sectionIndex, set, isDeselect)
    }

    fun getSectionDetails(sectionNumber: Int): GenericSectionDetails? {
        return testAttemptDetails.sectionDetailsHashMap[sectionNumber]
    }

    fun isAsm(): Boolean {
        return testAttemptDetails.isAsm
    }

    fun getEntryReferrer(): String {
        return entryReferrer
    }

    /**
     * Sends a scholarship event first when the test is a scholarship test, then the main submitted
     * event (renamed and partly overwritten for super tests), and finally the course-level submit
     * event from sendSubmitTestEvent.
     */
    fun sendTestSubmittedAnalytics(context: Context, timeTaken: Int, isAutoSubmit: Boolean) {
        val testSubmittedAttributes = TestSubmittedAttributes()
        testSubmittedAttributes.testName = this.getTestName()
        testSubmittedAttributes.productName = this.getTestName()
        testSubmittedAttributes.productType = this.getTestTypeLabel()
        testSubmittedAttributes.testId = testAttemptDetails.testId
        testSubmittedAttributes.productId = testAttemptDetails.testId
        testSubmittedAttributes.clickText = "Submit"
        testSubmittedAttributes.language = this.getCurrentLanguageValue()
        // Same lookup as in the quiz path: an unknown course id gives "".
        testSubmittedAttributes.courseLabel =
            CourseCatalog.ExamData2.courseNames[testAttemptDetails.courseId] ?: ""
        if (testAttemptDetails.specificExams.isNullOrEmpty().not()) {
            testSubmittedAttributes.specificExams =
                "[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]"
            testSubmittedAttributes.specificExamTitle = testAttemptDetails.specificExams[0].title
        }
        testSubmittedAttributes.servesOn = AppUtils.parseServerTimeOrEpoch(testAttemptDetails.servesOn)
        if (testAttemptDetails.target.isNullOrEmpty().not()) {
            testSubmittedAttributes.targetTitles = Data.getTargetTitlesString(testAttemptDetails.target)
        }
        if (testAttemptDetails.targetGroup.isNullOrEmpty().not()) {
            testSubmittedAttributes.targetGroupTitles =
                Data.getTargetGroupTitlessString(testAttemptDetails.targetGroup)
        }
        if (testAttemptDetails.targetSuperGroup.isNullOrEmpty().not()) {
            testSubmittedAttributes.superGroupTitles =
                Data.getSuperGroupTitlesString(testAttemptDetails.targetSuperGroup)
        }
        testSubmittedAttributes.isLiveTest = this.isLiveTest()
        testSubmittedAttributes.isFree = testAttemptDetails.isFree
        testSubmittedAttributes.screenName = this.getScreenName()
        testSubmittedAttributes.submitType = if (isAutoSubmit) "Auto" else "Manual"
        testSubmittedAttributes.pypPdfAvailable = testAttemptDetails.isPYPPDFAvailable
        testSubmittedAttributes.category = testAttemptDetails.category
        // parentType fills both parentType and sourceType, each only when it is non-empty.
        if (testAttemptDetails.parentType.isNullOrEmpty().not()) {
            testSubmittedAttributes.parentType = testAttemptDetails.parentType
        }
        if (testAttemptDetails.parentType.isNullOrEmpty().not()) {
            testSubmittedAttributes.sourceType = testAttemptDetails.parentType
        }
        if (testAttemptDetails.parentId.isNullOrEmpty().not()) {
            testSubmittedAttributes.parentId = testAttemptDetails.parentId
        }
        if (testAttemptDetails.courseName.isNullOrEmpty().not()) {
            testSubmittedAttributes.courseName = testAttemptDetails.courseName
        }
        testSubmittedAttributes.freeTest = testAttemptDetails.isFree
        testSubmittedAttributes.courseTitle = testAttemptDetails.courseName
        // Live start and end times are sent only for live tests.
        if (testAttemptDetails.isLiveTest) {
            testSubmittedAttributes.liveStartTime =
                AppUtils.parseServerTimeOrEpoch(testAttemptDetails.servesOn)
            testSubmittedAttributes.liveEndTime =
                AppUtils.parseServerTimeOrEpoch(testAttemptDetails.endTime)
        }
        // timeTaken is in seconds and is split into whole minutes and leftover seconds: 754 gives
        // "12Mins 34" before it is passed to AppUtils.
        testSubmittedAttributes.timeTaken =
            AppUtils.parseServerTimeOrEpoch("${timeTaken / 60}Mins ${timeTaken % 60}")
        // Scholarship tests produce this extra event in addition to the normal submitted event.
        if (testAttemptDetails.isScholarshipTest) {
            val scholarshipTestAttributes = ScholarshipTestAttributes()
            scholarshipTestAttributes.courseId = testAttemptDetails.courseId
            scholarshipTestAttributes.courseName = testAttemptDetails.courseName
            scholarshipTestAttributes.screenName = this.getScreenName()
            scholarshipTestAttributes.targetName = testAttemptDetails.targetName
            scholarshipTestAttributes.targetGroupName = testAttemptDetails.targetGroupName
            scholarshipTestAttributes.targetSuperGroupName = testAttemptDetails.targetSuperGroupName
            scholarshipTestAttributes.startTime = testAttemptDetails.startTime
            scholarshipTestAttributes.endTime = testAttemptDetails.endTime
            scholarshipTestAttributes.language = this.getCurrentLanguageValue()
            scholarshipTestAttributes.testName = this.getTestName()
            scholarshipTestAttributes.testId = testAttemptDetails.testId
            Analytics.trackEvent(
                ScholarshipTestEvent(scholarshipTestAttributes, "scholarship_test_submitted"),
                context
            )
        }
        // As in the start event, super tests overwrite product type, screen name and category
        // after the general values are set.
        if (testAttemptDetails.isSuper) {
            testSubmittedAttributes.productType = "Paid"
            testSubmittedAttributes.screenName = "Super Coaching Test Series"
            testSubmittedAttributes.category = "TestSeries"
            Analytics.trackEvent(TestSubmittedEvent(testSubmittedAttributes, "zaltetia_test_submitted"), context)
        } else {
            Analytics.trackEvent(TestSubmittedEvent(testSubmittedAttributes, "test_submitted"), context)
        }
        // Sent for every test; it sends nothing for tests that are neither premium nor tied to a
        // course.
        sendSubmitTestEvent(context, timeTaken)
    }

    fun getScrollToTopState(): MutableLiveData<Boolean> {
        return scrollToTopState
    }

    fun getEntryPageName(): String? {
        return entryPageName
    }

    fun showSectionCompletionAlert() {
        sectionCompletionAlertLiveData.postValue(true)
    }

    fun getFirstLoadedLanguageLiveData(): MutableLiveData<String> {
        return firstLoadedLanguage
    }

    fun getLanguageLiveData(): MutableLiveData<String> {
        return languageLiveData
    }

    fun isSectionalSubmit(): Boolean {
        return testAttemptDetails.sectionalSubmit
    }

    /**
     * Sends a body whose task is "resume". When the reply reports remT of zero or less,
     * setAutoSubmitted(true) is called, so isAutoSubmitted then returns true. A missing data block
     * or a null remT changes nothing, and failures are only printed.
     */
    fun resumeTest() {
        viewModelScope.launch {
            try {
                val postQuestionResponse = QuestionResponseBody()
                postQuestionResponse.task = "resume"
                val response = testRepository.postQuestionResponse(
                    testAttemptDetails.testId,
                    postQuestionResponse, testAttemptDetails.parentId
                    , testAttemptDetails.parentType, testAttemptDetails.lessonId
                )
                val t = response
                // Returning from the launch only ends this coroutine; callers learn nothing from
                // it.
                if (t.data == null) {
                    return@launch
                }
                val remT = t.data.remT
                // remT is converted to Int before the comparison, so any value that becomes 0 or
                // less counts as time up.
                if (remT != null && remT.toInt() <= 0) {
                    setAutoSubmitted(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * ViewModelProvider(activity) scopes the timer to the activity, so every fragment of that
     * activity that asks gets the same CountDownTimerViewModel instance.
     */
    fun getTimerViewModel(activity: FragmentActivity): CountDownTimerViewModel {
        // Until the ready flag is set, each call fetches again; the provider keeps returning the
        // same instance for the same activity.
        if (timerViewModelReady.not()) {
            countDownTimerViewModel =
                ViewModelProvider(activity).get(CountDownTimerViewModel::class.java)
            return countDownTimerViewModel
        }
        return countDownTimerViewModel
    }

    fun getUnsyncedLiveData(): MutableLiveData<RequestResult<Any>> {
        return unsyncedLiveData
    }

    /**
     * Replays the typed numerical answer through onOptionSubmitted, so the optional-question limit
     * still applies. isDeselect becomes the set argument and false the isDeselect argument, which
     * updateQuestionResponse then sees as isDeselected and isFirst. Nothing happens for an unknown
     * question or one with no typed answer.
     */
    fun onQuestionLanguageChanged(questionId: String, isDeselect: Boolean) {
        val questionDetails = getQuestionDetails(questionId)
        val sectionNo = questionDetails?.sectionNumber
        // Only numerical answers typed through onNumericalAnswerChanged are replayed; MCQ marks
        // are not looked up here.
        val markedResponse = this.numericalAnswersMap[questionId]
        if (markedResponse != null && sectionNo != null) {
            onOptionSubmitted(markedResponse, questionId, sectionNo, isDeselect, false)
        }
    }

    fun getTempCourseId(): String? {
        return tempCourseId
    }

    fun getCurrentLanguageLiveData(): MutableLiveData<String> {
        return currentLanguage
    }

    fun setTestLanguage(i: String) {
        testLanguage = i
    }

    fun getTestLanguage(): String {
        return testLanguage
    }

    /**
     * Despite its name this returns nothing: it asks the repository for the current language's
     * data, then signals the outcome on unsyncedLiveData.
     */
    fun getSelectedLangResponseLiveData() {
        viewModelScope.launch {
            try {
                testRepository.getSelectedLangData(
                    testAttemptDetails.testId,
                    this@TestAttemptViewModel.getCurrentLanguageValue(),
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId,
                    testAttemptDetails
                )
                // Success carries Unit, so observers can only tell that the request finished, not
                // what it returned. The chosen language is sent to the server only after this
                // success.
                unsyncedLiveData.setValue(RequestResult.Success(Unit))
                this@TestAttemptViewModel.postCurrentTestLang()
            } catch (e: Exception) {
                e.printStackTrace()
                unsyncedLiveData.setValue(RequestResult.Error(e))
            }
        }
    }

    fun setResumePending(resumePending: Boolean) {
        this.resumePending = resumePending
    }

    fun getJumpPopupLiveData(): MutableLiveData<Boolean> {
        return jumpPopupLiveData
    }

    /**
     * The index is stored on the question's own section; unknown questions or sections are
     * ignored.
     */
    fun setLastVisitedIndex(position: Int, questionId: String) {
        val questionDetails = getQuestionDetails(questionId)
        if (questionDetails != null) {
            val sectionDetails = testAttemptDetails.sectionDetailsHashMap[questionDetails.sectionNumber]
            sectionDetails?.lastVisitedQuestionIndex = position
        }
    }

    fun getResponseMap(): HashMap<String, QuestionResponseDetails> {
        return questionResponseMap
    }

    /**
     * Publishes Loading, asks the repository to load state into testAttemptDetails, then publishes
     * the remaining time and a StateData. source is echoed back unchanged so observers can tell
     * which caller started the request.
     */
    fun getStateData(source: String, defaultPayload: Boolean = false) {
        viewModelScope.launch {
            try {
                stateLiveData.value = RequestResult.Loading("")
                testRepository.getTestStateData(
                    testAttemptDetails.testId,
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId,
                    testAttemptDetails, defaultPayload
                )
                // statusLiveData is set before stateLiveData turns Success, so observers of the
                // state can already read the remaining time.
                statusLiveData.value = testRepository.getRemainingTime()
                // The repository is asked for the remaining time a second time here, and isActive
                // comes from the repository as well.
                val stateData =
                    StateData(testRepository.getRemainingTime(), source, testRepository.isActive())
                stateLiveData.value = RequestResult.Success(stateData)
            } catch (e: Exception) {
                e.printStackTrace()
                stateLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Passing false re-arms the timer stamp in updateQuestionResponse.
     */
    fun setTimerStarted(isTimerStarted: Boolean) {
        timerRunning = isTimerStarted
    }

    fun getQuestionNumberAt(second: Int): String {
        return testRepository.formatTimeMs(second)
    }

    fun setAutoSubmittedFlag(autoSubmitted: Boolean) {
        this.autoSubmitFired = autoSubmitted
    }

    fun getFormattedValue(value: Int): String {
        return testRepository.formatTimeHms(value)
    }

    fun getStatusLiveData(): MutableLiveData<Int> {
        return statusLiveData
    }

    /**
     * getQuestionIndex reads this list; loadQuestionsData replaces it before it publishes Success.
     */
    fun setQuestionsList(list: List<Any>) {
        questionsList = list
    }

    fun hasPendingResponses(): Boolean {
        return testRepository.hasUnsyncedResponses()
    }

    fun getStateLiveData(): MutableLiveData<RequestResult<Any>> {
        return stateLiveData
    }

    fun setScholarshipInfo(scholarshipTestInfo: Pair<Boolean, String>) {
        testAttemptDetails.isScholarshipTest = scholarshipTestInfo.first
        testAttemptDetails.scholarshipTestId = scholarshipTestInfo.second
    }

    fun getEntrySource(): String {
        return entrySource
    }

    fun getParentScrollLiveData(): MutableLiveData<Boolean> {
        return parentScrollLiveData
    }

    fun setShowJumpPopUp(showJumpPopUp: Boolean) {
        this.showJumpPopUp = showJumpPopUp
    }

    fun isResumePending(): Boolean {
        return resumePending
    }

    fun getShowJumpPopup(): Boolean {
        return showJumpPopUp
    }

    /**
     * The value goes into isOptionalAttemptable, the field isAutoSubmitted returns.
     */
    fun setAutoSubmitted(autoSubmitted: Boolean) {
        this.isOptionalAttemptable = autoSubmitted
    }

    fun getLastAttemptedTestLang(): String? {
        return testAttemptDetails.lastAttemptedTestLang
    }

    fun getSyncResponseLiveData(): MutableLiveData<PostQuestionSyncResponse> {
        return syncResponseLiveData
    }

    /**
     * Set this only after getTimerViewModel has fetched the timer at least once.
     */
    fun setTimerViewModelReady(ready: Boolean) {
        timerViewModelReady = ready
    }

    fun getLastVisitedIndex(sectionNumber: Int): Int? {
        val sectionDetails = testAttemptDetails.sectionDetailsHashMap[sectionNumber]
        return sectionDetails?.lastVisitedQuestionIndex
    }

    fun getStatusMessageLiveData(): MutableLiveData<String> {
        return statusMessageLiveData
    }

    fun getEndTimeOrNull(): String? {
        return questionValue?.endTime
    }

    /**
     * Publishes Loading, then the view type the repository chooses for the confirmation screens.
     * The page number is the section of the question whose id is held in testLanguage, or 1 when
     * there is none.
     */
    fun getTestAttemptConfirmationDetails(
        isFirstScreen: Boolean,
        isSecondScreen: Boolean,
        isScholarshipTest: Boolean
    ) {
        viewModelScope.launch {
            try {
                confirmationLiveData.value = RequestResult.Loading("")
                // getTestLanguage() is used as a question id here, which matches what
                // setCurrentQuestionId stores.
                val pageNo = getQuestionDetails(getTestLanguage())?.sectionNumber ?: 1
                val viewType = testRepository.getTestAttemptConfirmationDetailsAndUpadteCheck(
                    isFirstScreen,
                    isSecondScreen,
                    isScholarshipTest,
                    pageNo,
                    getTestAttemptDetails()
                )
                confirmationLiveData.value = RequestResult.Success(viewType)
            } catch (e: Exception) {
                e.printStackTrace()
                confirmationLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun sectionalSubmitLiveData(flag: Boolean) {
        sectionalSubmitFlag.setValue(flag)
    }

    fun getEndTime(): String? {
        return testAttemptDetails.endTime
    }

    fun getConfirmationLiveData(): MutableLiveData<RequestResult<Any>> {
        return confirmationLiveData
    }

    /**
     * Tests with one language, or none, leave the jump popup as it is.
     */
    fun hideJumpPopUpIfMultiLanguage() {
        if (getTestLanguages().size > 1) {
            jumpPopupLiveData.setValue(false)
        }
    }

    fun getResumeTestLiveData(): MutableLiveData<Boolean> {
        return resumeTestData
    }

    fun getTestAttemptDetails(): TestAttemptDetails {
        return testAttemptDetails
    }

    fun getTestInstructions(): List<String> {
        return testAttemptDetails.testInstructions
    }

    /**
     * Posts a prepared response body for this attempt. On success each posted question id goes to
     * removeQuestion. On failure the saved rows are reloaded into questionResponseMap, unless the
     * call came from a network change.
     */
    fun postQuestionResponse(
        questionResponseBody: QuestionResponseBody,
        fromNetworkAlteration: Boolean
    ) {
        viewModelScope.launch {
            try {
                testRepository.postQuestionResponse(
                    testAttemptDetails.testId,
                    questionResponseBody,
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId
                )
                // Only the ids in this body are passed on; rows for other questions are left as
                // they are.
                questionResponseBody.responses.keys.forEach { removeQuestion(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                // The fromNetworkAlteration flag skips the reload when the call came from a
                // network change.
                if (!fromNetworkAlteration) {
                    loadUnsyncedTestQuestions()
                }
            }
        }
    }

    /**
     * Either way the latest text replaces any earlier value for the question, since both branches
     * store the same text.
     */
    override fun onNumericalAnswerChanged(item: GenericOptionNumericalData, text: String) {
        if (this.numericalAnswersMap.containsKey(item.questionId)) {
            this.numericalAnswersMap[item.questionId] = text
        } else {
            this.numericalAnswersMap[item.questionId] = text
        }
    }

    /**
     * Builds the instruction screen rows: one cleaned entry per instruction, with a title row put
     * in front only when at least one instruction exists. totalDuration is in seconds and uses
     * integer division, so 5400 gives "Duration: 90 Mins." and 90 gives "Duration: 1 Mins.".
     */
    fun buildInstructionList(): MutableList<Any> {
        val items: MutableList<Any> = mutableListOf()
        getTestInstructions().forEach {
            items.add(TestInstructionInfo(cleanInstructionHtml(it)))
        }
        // With no instructions the list stays empty, so no title row is shown either.
        if (items.isNotEmpty()) {
            items.add(
                0,
                TestInstructionTitle(
                    this.getTestName(),
                    "Duration: " + testAttemptDetails.totalDuration / 60 + " Mins.",
                    "Maximum Marks: " + testAttemptDetails.maxMarks
                )
            )
        }

        return items
    }

    /**
     * A null time is ignored, which leaves the question's previous elapsed time in place.
     */
    fun setElapsedTime(questionId: String, l: Long?) {
        if (l != null) {
            val questionDetail = getQuestionDetails(questionId)
            questionDetail?.setElapsedTime(l)
        }
    }

    override fun onShowResult() {
        resultVisible.setValue(true)
    }

    fun getComprehensionAlertLiveData(): MutableLiveData<Boolean> {
        return scrollAlertLiveData
    }

    /**
     * Null and whitespace-only values both become "", which is what the analytics and language
     * requests then send.
     */
    fun getCurrentLanguageValue(): String {
        val value = currentLanguage.value
        return if (value == null || value.isBlank()) {
            ""
        } else {
            value
        }
    }

    fun getQuizResultLiveData(): MutableLiveData<RequestResult<Any>> {
        return quizResultLiveData
    }

    fun getTestLanguages(): List<String> {
        return testAttemptDetails.testLanguages
    }

    /**
     * Finds the saved row for this question and test, reuses its id (or -1 when none exists), and
     * saves the current state. The default index of 0 is used when the caller gives none. With
     * local caching off, the response is synced right away instead.
     */
    fun updateQuestionResponseInDb(questionId: String, currentQuesIndex: Long = 0) {
        if (dbEnabled) {
            viewModelScope.launch {
                val list = questionRepository.getTestQuestionResponses(
                    questionId,
                    getTestAttemptDetails().testId
                )
                // Only the first matching row's id is reused.
                val responseId = if (list == null || list.isEmpty()) -1 else list[0].id
                saveQuestionResponse(questionId, responseId, currentQuesIndex)
            }
        } else {
            // Without local caching this is the only place the response leaves the device.
            syncQuestionResponseTask(questionId, "sync")
        }
    }

    override fun onLanguageSelected(selectedLang: String) {
        selectedLangLiveData.setValue(selectedLang)
    }

    /**
     * Runs synchronously and uses setValue, so it must be called on the main thread. The
     * navigation data comes from testAttemptDetails, the requested index and testLanguage.
     */
    fun loadSectionQuestions(index: Int) {
        try {
            val result = testRepository.buildNavigationData(
                testAttemptDetails, index,
                testLanguage
            )
            quizResultLiveData.setValue(RequestResult.Success(result))
        } catch (e: Exception) {
            e.printStackTrace()
            quizResultLiveData.setValue(RequestResult.Error(e))
        }
    }

    fun isLiveTest(): Boolean {
        return testAttemptDetails.isLiveTest
    }

    fun getStartTimeMillis(): Long {
        return attemptStartTime
    }

    /**
     * Tests without a name fall back to "Quiz" or "Test" according to isQuiz, so the analytics
     * builders never send a null name.
     */
    fun getTestName(): String {
        var testName = testAttemptDetails.testName
        if (testName == null) {
            testName = if (testAttemptDetails.isQuiz) {
                "Quiz"
            } else {
                "Test"
            }
        }

        return testName
    }

    /**
     * Allows the answer unless the question is new to a section that has optional questions and
     * that section's attempted list has reached maxAttemptableCount; a missing section always
     * allows it.
     */
    override fun isOptionMarked(sectionIndex: Int, questionId: String): Boolean {
        // A section with optional questions accepts no new attempt once its limit is reached
        val sectionDetails = getSectionDetails(sectionIndex)
        // Example: with maxAttemptableCount 3 and attempted list [q1, q2, q3], q4 is refused with
        // the alert, while q2 is still allowed.
        if (sectionDetails != null && sectionDetails.attemptedList.contains(questionId).not() &&
            sectionDetails.hasOptionalQuestions &&
            sectionDetails.attemptedList.size >= sectionDetails.maxAttemptableCount
        ) {
            showScrollAlert()
            return false
        }

        return true
    }

    fun getSelectedLangLiveData(): MutableLiveData<String> = selectedLangLiveData

    fun isRefresh(): Boolean {
        return testAttemptDetails.isRefresh
    }

    fun getTestNameLiveData(): MutableLiveData<String> {
        return testNameLiveData
    }

    fun getSectionDetailsMap(): HashMap<Int, GenericSectionDetails> {
        return testAttemptDetails.sectionDetailsHashMap
    }

    fun getImageClickedLiveData(): MutableLiveData<Int> {
        return imageClickedLiveData
    }

    fun isTimeShared(): Boolean = testAttemptDetails.timeShared

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    fun getTotalDuration(): Int {
        return testAttemptDetails.totalDuration
    }

    fun getImageClosedLiveData(): MutableLiveData<Boolean> {
        return imageClosedLiveData
    }

    /**
     * Labels are checked in priority order, so a demo that is also live reports "Demo", and a free
     * live test reports "Live".
     */
    fun getTestTypeLabel(): String {
        return if (testAttemptDetails.isDemo) {
            "Demo"
        } else if (isLiveTest()) {
            "Live"
        } else if (testAttemptDetails.isFree) {
            "Free"
        } else {
            "Paid"
        }
    }

    fun getScrollPositionLiveData(): MutableLiveData<Int> {
        return scrollPositionLiveData
    }

    /**
     * Negative results are clamped to 0. remaining accumulates over every iteration, so the value
     * returned is the total across all sections.
     */
    fun getUnattemptedCount(): Int {
        val keys = testAttemptDetails.sectionDetailsHashMap.keys
        var remaining = 0
        for (key in keys) {
            val sectionDetails = getSectionDetails(key)
            if (sectionDetails != null) {
                // Example: a section with 10 questions and 4 attempted plus one with 5 and 2
                // attempted gives 6 + 3 = 9. A null attempted list counts as 0.
                remaining += sectionDetails.totalQuestions - (sectionDetails.attemptedList?.size ?: 0)
            }
        }
        // The clamp applies only to the final sum, not to each section.
        return if (remaining > 0) remaining else 0
    }

    fun getSectionalSubmitFlag(): MutableLiveData<Boolean> {
        return sectionalSubmitFlag
    }

    fun getSectionLiveData(): MutableLiveData<Int> {
        return sectionLiveData
    }

    fun showJumpPopUp() {
        jumpPopupLiveData.setValue(true)
    }

    fun getQuizInstructionLiveData(): MutableLiveData<Boolean> {
        return quizInstructionLiveData
    }

    fun getSubmitFlagLiveData(): MutableLiveData<Boolean> {
        return submitFlagLiveData
    }

    /**
     * Called from the WebView's bridge thread. The launch moves the work into viewModelScope,
     * which runs on the main thread, before any state changes.
     */
    @JavascriptInterface
    fun onAnsweredForTestOptions(
        sectionNo: Int,
        questionId: String,
        userAns: String,
        isDeselect: Boolean
    ) {
        // Both branches make the same call: set true and isDeselect false reach
        // updateQuestionResponse as isDeselected true and isFirst false. As a result, answers from
        // the page never start the attempt timer and always take the set or toggle path.
        viewModelScope.launch {
            if (isDeselect.not()) {
                onOptionSubmitted(userAns, questionId, sectionNo, true, false)
            } else {
                onOptionSubmitted(userAns, questionId, sectionNo, true, false)
            }
        }
    }

    /**
     * -1 means the image viewer was closed; any other value is the clicked image's index.
     * postValue is used because the WebView calls this off the main thread.
     */
    @JavascriptInterface
    fun onImageClicked(imageLink: Int) {
        if (imageLink == -1) {
            imageClosedLiveData.postValue(true)
        } else {
            imageClickedLiveData.postValue(imageLink)
        }
    }

    fun getResultFlagLiveData(): MutableLiveData<Boolean> {
        return resultVisible
    }

    /**
     * Before getNormeFenData succeeds the quiz counts as active.
     */
    fun isQuizActive(): Boolean {
        return questionValue?.isActive ?: true
    }

    /**
     * Keeps a local copy for isScrollLocked and also passes the value to the repository.
     */
    override fun setScrollLocked(scrollLocked: Boolean) {
        scrollLockedFlag = scrollLocked
        testRepository.setScrollLocked(scrollLocked)
    }

    fun getSubmitLiveData(): MutableLiveData<Boolean> {
        return submitLiveData
    }

    fun isAutoSubmitted(): Boolean {
        return isOptionalAttemptable
    }

    fun isFlagEnabled(): Boolean {
        return autoSubmitFired
    }

    fun isTimerViewModelReady(): Boolean {
        return timerViewModelReady
    }

    override fun onScrollPositionChanged(position: Int) {
        scrollPositionLiveData.setValue(position)
    }

    fun showScrollAlert() {
        scrollAlertLiveData.postValue(true)
    }

    /**
     * Same limit rule as isOptionMarked, asked by the page before it marks an option, but it
     * returns the answer without posting the alert.
     */
    @JavascriptInterface
    fun shouldMarkOptionForTestOptions(sectionIndex: Int, questionId: String): Boolean {
        val sectionDetails = getSectionDetails(sectionIndex)
        return sectionDetails == null || sectionDetails.attemptedList.contains(questionId) ||
            !sectionDetails.hasOptionalQuestions ||
            sectionDetails.attemptedList.size < sectionDetails.maxAttemptableCount
    }

    @JavascriptInterface
    fun stopParentScroll() {
        parentScrollLiveData.postValue(true)
    }

    /**
     * Returns null for unknown ids; most methods above rely on this to skip such questions
     * silently.
     */
    fun getQuestionDetails(questionId: String): QuestionDetails? {
        return testAttemptDetails.questionsMap[questionId]
    }

    fun getElapsedTime(questionId: String): Long {
        val questionDetails = getQuestionDetails(questionId)
        return questionDetails?.getElapsedTime() ?: 0L
    }

    /**
     * Sends the current language value, "" when none is set; failures are only printed.
     */
    fun postCurrentTestLang() {
        viewModelScope.launch {
            try {
                testRepository.postSelectedLangForTest(
                    testAttemptDetails.testId, this@TestAttemptViewModel.getCurrentLanguageValue()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Three of the four combinations of timeShared and sectionalSubmit return position unchanged.
     * Only a time-shared test without sectional submit scans questionsList for the question whose
     * one-based section and question numbers equal sectionIndex + 1 and position + 1.
     */
    fun getQuestionIndex(sectionIndex: Int, position: Int): Int {
        // Each of these three returns is reached only when its own combination of flags applies;
        // time-shared without sectional submit falls through to the scan below.
        if (this.isTimeShared() && this.isSectionalSubmit()) {
            return position
        } else if (this.isSectionalSubmit() && !this.isTimeShared()) {
            return position
        } else if (!this.isTimeShared() && !this.isSectionalSubmit()) {
            return position
        }
        // If no question matches, the result is the number of question ids scanned; non-String
        // entries are not counted.
        var index = 0
        for (questionId in questionsList) {
            if (questionId !is String) {
                continue
            }

            val item = questionId
            val questionDetails = getQuestionDetails(item)
            // Example: sectionIndex 1 and position 0 look for section 2, question 1, and the
            // result is that question's questionIndex.
            if (questionDetails == null || questionDetails.sectionNumber != sectionIndex + 1 || questionDetails.questionNumber != position + 1) {
                index++
                continue
            }
            return questionDetails.questionIndex
        }
        return index
    }

    // The drawer's question cells call this with the tapped question's index: the attempt jumps to it.
    override fun onSectionSelected(section: Int) {
        scrollPositionLiveData.setValue(section)
    }

    // Parses a position like "s~2~q~5" into zero-based section and question indexes
    fun getCurrentQuestionPosition(): Pair<Int, Int> {
        val currentQuestion = testAttemptDetails.currentQuestion
        if (currentQuestion.isBlank()) {
            return Pair(0, 0)
        }
        // "s~2~q~5" splits into [s, 2, q, 5], which gives Pair(1, 4).
        val parts = currentQuestion.split("~")
        // Fewer than four parts fall back to the first question of the first section.
        return if (parts.size < 4) {
            Pair(0, 0)
        } else {
            // The segments are one-based, so 1 is subtracted from each.
            Pair(Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[3]) - 1)
        }
    }

    /**
     * Fire-and-forget lesson progress update; failures are only printed.
     */
    fun postLessonProgress(
        lessonId: String,
        parentId: String,
        status: String,
        testId: String,
        parentType: String
    ) {
        viewModelScope.launch {
            try {
                // The repository takes the arguments in a different order (status before testId,
                // parentId after it) from this method's own parameters.
                testRepository.postLessonProgress(lessonId, status, testId, parentId, parentType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Publishes Loading, fetches the questions for the current language, stores them and sends the
     * chosen language to the server, then publishes Success with the same list.
     */
    fun loadQuestionsData() {
        viewModelScope.launch {
            try {
                questionsLiveData.value = RequestResult.Loading("")
                val questions = testRepository.getQuestionsData(
                    testAttemptDetails.testId, this@TestAttemptViewModel.getCurrentLanguageValue(), testAttemptDetails.parentId,
                    testAttemptDetails.parentType, testAttemptDetails.lessonId, testAttemptDetails
                )
                // The list is stored before Success is published, so observers that call
                // getQuestionIndex already see the new list.
                setQuestionsList(questions)
                postCurrentTestLang()
                questionsLiveData.value = RequestResult.Success(questions)
            } catch (e: Exception) {
                e.printStackTrace()
                questionsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Syncs only when local caching is on; without it updateQuestionResponseInDb has already
     * synced.
     */
    fun syncQuestionIfEnabled(questionId: String) {
        if (dbEnabled) {
            syncQuestionResponseTask(questionId, "sync")
        }
    }

    fun getQuestionsLiveData(): MutableLiveData<RequestResult<Any>> {
        return questionsLiveData
    }

    /**
     * Builds a body holding this one question's response and hands it to syncQuestionResponses
     * inside viewModelScope. The task string goes to the server unchanged. A "submit" task also
     * sets submitLiveData to isSubmitted, even when the question id is unknown.
     */
    fun syncQuestionResponseTask(
        questionId: String,
        task: String,
        fromNetworkAlteration: Boolean = false,
        isSubmitted: Boolean = false
    ) {
        val questionDetails = getQuestionDetails(questionId)
        if (questionDetails != null) {
            val questionResponseBody = QuestionResponseBody()
            // A sectional submit points the server at the first question of the next section:
            // sectionNumber 2 gives "s~3~q~1".
            questionResponseBody.currentQuestion = if (task == "sectionalSubmit") {
                "s~" + (questionDetails.sectionNumber + 1) + "~q~1"
            } else {
                questionDetails.formattedCurrentQuestion
            }
            questionResponseBody.task = task
            val responseDetails = QuestionResponseDetails()
            responseDetails.setBookmarked(questionDetails.isMarkedForReview)
            responseDetails.setLang(LanguageCodes.toLanguageCode(questionDetails.questionLang))
            // Multi-answer questions send their marks as an array (empty when nothing is marked);
            // all other types send only their first mark, or "".
            if (questionDetails.isMAMCQ) {
                responseDetails.setMultiMarkedOptions(
                    if (questionDetails.markedResponses.size > 0) {
                        questionDetails.markedResponses.toTypedArray()
                    } else {
                        arrayOf<String>()
                    }
                )
            } else {
                responseDetails.setMarkedOption(
                    if (questionDetails.markedResponses.size > 0) questionDetails.markedResponses[0] else ""
                )
            }
            responseDetails.setSectionNumber(questionDetails.sectionNumber)
            // The elapsed time is a Long and is narrowed to Int for the body.
            responseDetails.setTime(questionDetails.getElapsedTime().toInt())
            questionResponseBody.responses[questionId] = responseDetails
            // The sync is launched and not awaited, so the submit flag below is set before the
            // sync finishes.
            viewModelScope.launch { syncQuestionResponses(questionResponseBody, this@TestAttemptViewModel, fromNetworkAlteration) }
        }
        // Runs after the coroutine is launched, independently of whether the question exists.
        if (task == "submit") {
            submitLiveData.setValue(isSubmitted)
        }
    }

    /**
     * Publishes Loading, fetches the data for this attempt's test and parent, and keeps it in
     * questionValue before publishing Success.
     */
    fun getNormeFenData() {
        viewModelScope.launch {
            try {
                normeFenLiveData.value = RequestResult.Loading("")
                val data = testRepository.getNormeFenData(
                    testAttemptDetails.testId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.parentId,
                    testAttemptDetails.lessonId
                )
                // Stored first so isQuizActive and getEndTimeOrNull already reflect the new data
                // when observers react to Success.
                questionValue = data
                normeFenLiveData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                normeFenLiveData.value = RequestResult.Error(e)
            }
        }
    }

    @JavascriptInterface
    fun onAnswered(sectionNo: Int, questionId: String, answers: Array<String>) {
    }

    // Members the attempt screens (TestAttemptFragment, the quiz pager, the question pages, the
    // pause/submit dialogs and SyncResponsesAction) read; each hands on to the state above.

    var pauseRequested = false

    /** Set when the quiz language came from the saved preference, without asking. */
    var languageConfirmed = false

    var placeholder: String? = null

    var isSyncing = false

    var currentTestLang: String? = null

    var testIdOrName: String? = null

    var testSlug: String? = null

    var quizzesData: QuizzesData? = null

    /**
     * Exposes the same repository instance the view model uses, so state the screens read from it
     * matches this view model's requests.
     */
    val testRepo: TestAttemptRepo
        get() = testRepository

    val taskLiveData = MutableLiveData<String>()

    /**
     * Alias for syncResponseLiveData: both names return the same LiveData object.
     */
    val responseLiveData: MutableLiveData<PostQuestionSyncResponse>
        get() = syncResponseLiveData

    /**
     * Alias for parentScrollLiveData, which stopParentScroll feeds from the WebView.
     */
    val stopParentScrollLiveData: MutableLiveData<Boolean>
        get() = parentScrollLiveData

    /** Carries the id of the question whose responses a page must clear; reset to null once handled. */
    val clearResponsesLiveData = MutableLiveData<String?>()

    val reportQuestionIdLiveData = MutableLiveData<String>()

    /** True asks the attempt screen to open the section drawer. */
    val allLanguageNames = MutableLiveData<Boolean>()

    /** Any value asks the attempt screen to show the test instructions. */
    val calcLiveData = MutableLiveData<Boolean>()

    /** True hides the change-language icon of the toolbar. */
    val languageVisibilityLiveData = MutableLiveData<Boolean>()

    /** Any value asks the attempt screens for the no-internet dialog (true: without its submit-again button). */
    val noInternetLiveData = MutableLiveData<Boolean>()

    /** Any value asks the quiz pager to sync the current responses. */
    val autoSyncLiveData = MutableLiveData<Boolean>()

    /** True once the student agrees to the test instructions: the attempt screen then starts the test. */
    val asmStatusState = MutableLiveData<Boolean>()

    private val preInstructionDoneLiveData = MutableLiveData<Boolean>()
    private val pendingSubmitCountLiveData = MutableLiveData<Int>()
    private var scrollLockedFlag = false

    /**
     * Returns asmStatusState, the LiveData that turns true once the student accepts the
     * instructions.
     */
    fun getInstructionDoneLiveData(): MutableLiveData<Boolean> = asmStatusState

    fun getPreInstructionDoneLiveData(): MutableLiveData<Boolean> = preInstructionDoneLiveData

    fun getPendingSubmitCountLiveData(): MutableLiveData<Int> = pendingSubmitCountLiveData

    /**
     * Returns testNameLiveData, which updateQuestionResponse fills with the id of each changed
     * question.
     */
    fun getUpdatedQuestionIdLiveData(): MutableLiveData<String> = testNameLiveData

    /**
     * Passes the first four arguments on to syncQuestionResponseTask unchanged; isTimeUpPopUp is
     * not forwarded.
     */
    fun syncQuestionResponse(
        questionId: String,
        task: String,
        fromNetworkAlteration: Boolean = false,
        isSubmitted: Boolean = false,
        isTimeUpPopUp: Boolean = false
    ) {
        syncQuestionResponseTask(questionId, task, fromNetworkAlteration, isSubmitted)
    }

    /**
     * Unlike onOptionSubmitted, this goes straight to updateQuestionResponse without the
     * optional-question limit check.
     */
    fun onMarkedResponseChanged(
        option: String,
        questionId: String,
        sectionNo: Int,
        isDeselected: Boolean,
        isFirst: Boolean
    ) {
        updateQuestionResponse(option, questionId, sectionNo, isDeselected, isFirst)
    }

    /**
     * Stores the given question as the current one: its id, which the screens read back through
     * getTestLanguage, and its "s~N~q~M" position the server keeps.
     */
    fun setCurrentQuestionId(questionId: String) {
        setTestLanguage(questionId)
        // An unknown id still becomes the stored value in testLanguage, but currentQuestion keeps
        // its previous position.
        getQuestionDetails(questionId)?.let {
            testAttemptDetails.currentQuestion = it.formattedCurrentQuestion
        }
    }

    /**
     * Alias for setCurrentQuestionId.
     */
    fun updateLastVisited(questionId: String) {
        setCurrentQuestionId(questionId)
    }

    fun isTimerStarted(): Boolean = timerRunning

    fun isScrollLocked(): Boolean = scrollLockedFlag

    /** A refreshed (re-opened) attempt resumes: the attempt screen then asks to confirm the resume. */
    fun updateRefreshState(refresh: Boolean) {
        resumePending = refresh
    }

    /**
     * Reloads saved rows into questionResponseMap through loadUnsyncedTestQuestions.
     */
    fun refreshUnsyncedQuestions() {
        loadUnsyncedTestQuestions()
    }

    fun removeQuestionFromDb(questionId: String) {
        removeQuestion(questionId)
    }

    fun showSubmitDialog() {
        submitFlagLiveData.value = true
    }

    fun hideSubmitLoader() {
        loadingLiveData.value = false
    }

    /** Without a network the submit waits: the screens show the no-internet dialog. */
    fun onSubmitWithoutNetwork(sectionalSubmit: Boolean) {
        sectionalSubmitFlag.value = sectionalSubmit
        noInternetLiveData.value = true
    }

    /** Drops the responses waiting to be synced. */
    fun resetResponses() {
        // Only the in-memory map is emptied; saved database rows stay and can be reloaded by
        // refreshUnsyncedQuestions.
        questionResponseMap.clear()
    }

    /** A section row of the drawer asks for its section (0-based); a question cell calls onSectionSelected. */
    override fun onQuestionSelected(position: Int) {
        sectionLiveData.value = position
    }

    /** The current question's page toggles its mark for review. */
    override fun onMarkForReviewToggled(setMarked: Boolean) {
        val current = testAttemptDetails.currentQuestion
        // Finds the first question whose formatted position equals currentQuestion and publishes
        // its id on firstLoadedLanguage; no match publishes nothing. setMarked plays no part in
        // this.
        testAttemptDetails.questionsMap.entries
            .firstOrNull { it.value.formattedCurrentQuestion == current }
            ?.let { firstLoadedLanguage.value = it.key }
    }

    /** The drawer's info icon and label (shown when the test has instructions): the attempt screen shows them. */
    override fun onSubmitClicked() {
        calcLiveData.value = true
    }

    /** Saves the question's current response locally before it is synced. */
    fun updateQuestionResponse(questionId: String) {
        // Uses the default index of 0, unlike answer changes, which pass a timestamp.
        updateQuestionResponseInDb(questionId)
    }

    /**
     * Clears the in-memory responses and re-arms the timer, so the next answer stamps a new
     * attemptStartTime.
     */
    fun resetAttempt() {
        resetResponses()
        setTimerStarted(false)
    }

    /** The section-drawer requests as the navigation drawer reads them. */
    fun allLanguageNames(): MutableLiveData<Boolean> = allLanguageNames
}
