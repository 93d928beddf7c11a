/*
 * Loads a student's test result and turns it into ready-to-show item lists for the solutions
 * screen, the navigation drawer, the analysis screen and the leaderboard. getTestQuestions fetches
 * the result, the optional sectional result and the bookmarked question ids, then getTestSolutions
 * flattens them into section headers and question rows. getTestAnalysis fetches analysis,
 * feedback, recommendations, subject doubts and personality skills and only stores them.
 * getTestAnalysisData returns null until both calls have stored data, then builds the ordered
 * analysis cards from the two cached responses. The bookmark, drawer and leaderboard methods read
 * and change these cached lists in place, and the nested Fetch classes expose single requests as
 * callable objects.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtApi
import app.network.api.TestResultApi
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.misc.TestSummary
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import kotlinx.coroutines.Deferred
import android.text.Html
import android.text.TextUtils
import app.network.api.StudyGroupApi
import app.network.api.ObreDexApi
import app.network.api.TestAnalysisService
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.analysis.RankerData
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphStats
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionsResponse
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.ResponsesItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.SectionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Solutions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Stats
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.Section
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.OptionsItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionContent
import com.dornerio.tbapp.network.NetworkConfig as RepoModule
import app.course.helpers.SubscriptionPricing
import app.goalstate.AppPreferences
import select.TBSelectCachedData
import app.repo.obredex.AlnoLiaPageRepo
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Keeps the latest fetched responses and built lists in mutable fields, so one instance serves one
 * test session and later calls build on what earlier calls stored.
 */
@Suppress("TooManyFunctions", "LargeClass", "RedundantSuspendModifier")
class TestSolutionsRepo : BaseRepo() {

    // Sectional result kept by the repo; used to pick a default section for the leaderboard
    var percentileSectionResponse: PercentileSectionResponse? = null

    /**
     * Wraps one result request as a callable object; being nested, it can reach the outer class's
     * private request method.
     */
    class TestQuestionsFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String, private val sectionId:String, private val sessionId:String, private val testType:String, private val language:String, private val subjectId:String){
        suspend operator fun invoke() : QuestionsResponse = repo.getStudentTestResultAsync(testId, userId, sectionId, sessionId, testType, language, subjectId)
    }

    /**
     * Callable wrapper for the bookmarked-question request that feeds isBookmarked and the drawer
     * counts.
     */
    class NorraRioFetch(private val repo: TestSolutionsRepo, private val testId:String, private val sectionId:String, private val userId:String, private val language:String){
        suspend operator fun invoke(): NorraRioListResponse = repo.getNorraRioAsync(testId, sectionId, userId, language)
    }

    /**
     * Callable wrapper for the sectional result request; the result may be null.
     */
    class PercentileSectionFetch(private val repo: TestSolutionsRepo, private val testId:String){
        suspend operator fun invoke() : PercentileSectionResponse? = repo.getPercentileSectionAsync(testId)
    }

    /**
     * Callable wrapper for the feedback request; the test id is sent where getFeedbacksAsync
     * expects a course id.
     */
    class FeedbackFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String, private val parentId:String, private val feedbackType:String){
        suspend operator fun invoke(): Feedbacks = repo.getFeedbacksAsync(testId, userId, parentId, feedbackType)
    }

    /**
     * Callable wrapper for the recommendations request.
     */
    class RecommendFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String){
        suspend operator fun invoke(): RecommendResponse = repo.getRecommendAsync(testId, userId)
    }

    /**
     * Callable wrapper for the five-argument analysis request.
     */
    class TestAnalysisFetch(private val repo: TestSolutionsRepo, private val testId:String, private val userId:String, private val testType:String, private val sectionId:String, private val language:String){
        suspend operator fun invoke(): GetTestAnalysisData = repo.getTestAnalysisAsync(testId, userId, testType, sectionId, language)
    }

    /**
     * Callable wrapper whose request turns any exception into null, so a failing personality call
     * does not fail the caller.
     */
    class PersonalitySkillsFetch(private val repo: TestSolutionsRepo, private val testId:String){
        suspend operator fun invoke() : PersonalitySkillsResponse? = repo.getPersonalitySkillsAsync(testId)
    }

    /**
     * Waits for an analysis request already started elsewhere and posts its subject analysis for
     * matching doubts.
     */
    class TestAnalysisSubjectsFetch(private val repo: TestSolutionsRepo, private val testAnalysis : Deferred<GetTestAnalysisData>){
        /**
         * The !! throws a NullPointerException when the analysis has no data, no ts block or no
         * subject analysis.
         */
        suspend operator fun invoke() : DoubtsResponseOnAnalysis = repo.getSubjects(testAnalysis.await().data?.ts?.subjectAnalysis!!)
    }

    /**
     * Loads one section's leaderboard and builds its rows, choosing a section when the given view
     * has none.
     */
    class LeaderBoardDataFetch(private val sectionView: SectionViewData, private val repo: TestSolutionsRepo, private val testId:String){
        /**
         * Returns the built list typed as Any?, as produced by buildLeaderBoardList.
         */
        suspend operator fun invoke(): Any? {
            // Writes the chosen id back into sectionView, so the caller's object keeps the default
            // section afterwards.
            if(sectionView.id == null){
                val percentileSection = repo.percentileSectionResponse
                // Falls back to the first sectional result; stays null when
                // percentileSectionResponse is unset or has no entries.
                sectionView.id = percentileSection?.data?.sectionalResult?.firstOrNull()?.id
            }
            // A still-missing id is sent as an empty string rather than skipping the request.
            val leaderBoard = repo.testResultApi.getLeaderBoardDataBySectionId(testId, sectionView.id?:"")

            return repo.callBuildLeaderBoardList(leaderBoard, sectionView)
        }
    }

    /**
     * Thin pass-through so the nested wrappers can call the API through the repo.
     */
    private suspend fun getStudentTestResultAsync(testId:String, userId: String, sectionId: String, sessionId: String, testType:String, language:String, subjectId: String): QuestionsResponse {
        return testResultApi.getStudentTestResult(testId, userId, sectionId, sessionId, testType, language,subjectId)
    }

    private suspend fun getNorraRioAsync(testId:String, sectionId: String, userId:String, language: String): NorraRioListResponse {
        return testResultApi.getNorraRio(testId, sectionId, userId, language)
    }

    private suspend fun getPercentileSectionAsync(testId:String): PercentileSectionResponse? {
        return testResultApi.getSectionalTestResult(testId)
    }

    /**
     * Fixes the two type arguments to "tests" and sends an empty string in the fourth position;
     * the other values pass straight through.
     */
    private suspend fun getFeedbacksAsync(courseId:String, userId:String, parentId:String, feedbackType:String) : Feedbacks {
        return testResultApi.getFeedbacksWithParent(courseId, "tests",
                "tests", "" , userId, parentId, feedbackType)
    }

    private suspend fun getRecommendAsync(testId:String, userId:String): RecommendResponse {
        return testResultApi.getRecommendations(testId, userId)
    }

    private suspend fun getTestAnalysisAsync(testId:String, userId:String, testType:String, sectionId: String, language: String): GetTestAnalysisData {
        return testResultApi.getTestAnalysis(testId, userId, testType, sectionId, language)
    }

    /**
     * Catches every Exception and returns null in its place.
     */
    private suspend fun getPersonalitySkillsAsync(testId:String) : PersonalitySkillsResponse? {
        return try{
            testResultApi.getPersonalityAnalysis(testId)
        } catch (e:Exception){
            null
        }
    }

    /**
     * Sends the subject analysis with an empty string as the second argument and returns the
     * doubts response.
     */
    private suspend fun getSubjects(subjectAnalysis : ArrayList<TestSummary.SubjectAnalysis>): DoubtsResponseOnAnalysis {
        return superService.postDoubtEmbed(subjectAnalysis, "")
    }

    /**
     * Lets LeaderBoardDataFetch reach the private builder.
     */
    private fun callBuildLeaderBoardList(leaderBoard : GetLeaderBoardData, sectionView: SectionViewData): Any? {
        return buildLeaderBoardList(leaderBoard, sectionView)
    }

    /**
     * Retrofit services are created once per repo instance from the base class's retrofit.
     */
    private val testResultApi: TestResultApi = retrofit.create(TestResultApi::class.java)
    private var testAnalysisService: TestAnalysisService = retrofit.create(TestAnalysisService::class.java)
    private val doubtsRepo = DoubtsRepo()
    private val superService = retrofit.create(DoubtApi::class.java)
    private val norraRioRepo = NorraRioRepo()
    /**
     * Built with the application resources taken from the network configuration module.
     */
    private val repository = TestBookSelectRepo(RepoModule.application.resources)
    /**
     * Maps raw leaderboard data to rows in buildLeaderBoardList.
     */
    private val dataMapper = TestLeaderBoardRepo()
    /**
     * Set by getTestSolutions and copied into discussion, rating and chapter question items, so
     * analysis cards carry the id of the last loaded test.
     */
    private var testId = ""
    private var testName = ""
    /**
     * Drawer list: one summary per section, with that section's question items inserted after it
     * while it is open.
     */
    private var sectionItems: MutableList<Any> = arrayListOf()
    /**
     * Drawer question items per section title, filled by addNavDrawerQuestions and used when a
     * section is opened.
     */
    private var sectionQuestions: HashMap<String, List<Any>> = hashMapOf()
    private var subjectFilterList: List<String> = arrayListOf()
    /**
     * Flat solutions list from the last getTestSolutions call; getSectionIndex and the mark
     * methods search it.
     */
    private var questionItems: MutableList<Any> = arrayListOf()
    private var dataCorrect: ArrayList<Any> = arrayListOf()
    /**
     * Replaced by the language passed to getTestAnalysis; used when building chapter items and
     * sectional summaries.
     */
    private var language = "English"

    /**
     * Sectional result stored by getTestQuestions when the test has sectional rank; read for the
     * sectional summary, section comparison and leaderboard section tabs.
     */
    private var percentileSection: PercentileSectionResponse? = null
    /**
     * When true, getTestAnalysisData leaves out the quick status, compare graph and rank predictor
     * and shows a section comparison.
     */
    private var noOverallAnalysis = false
    /**
     * Copy of the last built solutions response without the noOverallAnalysis flag;
     * updateQuestionBookmark walks its list.
     */
    private var testSolutionsResponse: TestSolutionsResponse? = null
    /**
     * Unfiltered result only: getTestSolutions stores a response here when no filter type was
     * given, and all analysis building reads it.
     */
    private var questionsResponse: QuestionsResponse? = null
    private var asm = false
    private var filterItems: List<Any>? = null
    private var analysisData: AnalysisData? = null
    private var testAnalysis: GetTestAnalysisData? = null
    private var recommendResponse: RecommendResponse? = null
    private var feedbacks: Feedbacks? = null
    private var doubtsResponse: DoubtsResponseOnAnalysis? = null
    private var personalitySkillsResponse: PersonalitySkillsResponse? = null
    private var examId: String? = null
    /**
     * Set by addSingleAttemptStatus; stays 0 until an analysis with overall analysis has been
     * built, and getLeaderBoardRank reports it.
     */
    private var testMaxMarks: Float = 0f

    fun setAsm(bool: Boolean) {
        asm = bool
    }

    fun getSubjectFilters2(): List<String> {
        return subjectFilterList
    }

    fun isAsm2(): Boolean {
        return asm
    }

    fun getExamId(): String? {
        return examId
    }

    fun getTestName2(): String {
        return testName
    }

    fun getTestSolutionsResponse(): TestSolutionsResponse? {
        return testSolutionsResponse
    }

    /**
     * Stores a mutable copy, so later changes to the passed list are not seen here.
     */
    private fun setSubjectFilters(subjectFilters: List<String>) {
        subjectFilterList = subjectFilters.toMutableList()
    }

    /**
     * Starts the analysis, feedback and recommendation requests together on the IO dispatcher and
     * stores their results for getTestAnalysisData. An exception from any awaited request ends the
     * call with that exception and cancels the other requests in the scope. It returns true on
     * completion.
     */
    suspend fun getTestAnalysis(
        testId: String,
        studentId: String,
        testName: String,
        examId: String,
        language: String,
        goalId: String,
        courseId: String,
        testType: String
    ): Boolean = withContext(ioDispatcher) {

        // These three requests start at once and run in parallel until awaited.
        val testAnalysisAsync = async {
            testResultApi.getTestAnalysis(testId, studentId, goalId, courseId, testType)
        }

        val feedbackAsync = async {
            // Passes goalId, courseId and testType in getFeedbacksAsync's user, parent and
            // feedback type positions.
            getFeedbacksAsync(testId, goalId, courseId, testType)
        }

        val recommendAsync = async {
            testResultApi.getRecommendations(testId, examId)
        }

        // The analysis is awaited first because the next two requests depend on its content.
        val analysisData = testAnalysisAsync.await()

        // Subject doubts are fetched only when the analysis has subject analysis; otherwise null
        // is stored and addDoubts adds nothing.
        val subAnalysisData = if (analysisData.data?.ts?.subjectAnalysis != null) {
            // async followed at once by await makes this request run alone, after the analysis and
            // before the personality check.
            async { getSubjects(testAnalysisAsync.await().data?.ts?.subjectAnalysis!!) }.await()
        } else {
            null
        }

        // Personality skills are fetched only when the test details report a personality section;
        // unlike getPersonalitySkillsAsync, a failure here is not caught.
        val personalityResponse = if (analysisData.data?.testDetails?.hasPersonalitySection == true) {
            async { testResultApi.getPersonalityAnalysis(testId) }.await()
        } else {
            null
        }

        // Recommendations and feedback were running during the steps above; awaiting them here
        // only waits for whatever has not finished.
        val recommendData = recommendAsync.await()
        val feedbacks = feedbackAsync.await()

        return@withContext setAnalysisData(
            analysisData,
            recommendData,
            language,
            feedbacks,
            subAnalysisData,
            personalityResponse
        )
    }

    /**
     * Stores the fetched pieces in fields; it does not build anything, that happens in
     * getTestAnalysisData.
     */
    private fun setAnalysisData(
        testAnalysis: GetTestAnalysisData,
        recommendResponse: RecommendResponse?,
        language: String,
        feedbacks: Feedbacks?,
        doubtsResponse: DoubtsResponseOnAnalysis?,
        personalitySkillsResponse: PersonalitySkillsResponse?
    ): Boolean {

        this.testAnalysis = testAnalysis
        this.recommendResponse = recommendResponse
        this.language = language
        this.feedbacks = feedbacks
        this.doubtsResponse = doubtsResponse
        this.personalitySkillsResponse = personalitySkillsResponse
        // Always returns true, so getTestAnalysis reports true whenever it does not throw.
        return true
    }

    /**
     * Builds the analysis cards in screen order from the cached responses; topperData picks the
     * section for the section comparison. The result is also cached in analysisData.
     */
    suspend fun getTestAnalysisData(topperData: SectionViewData? = null): AnalysisData? {

        val testAnalysisData: ArrayList<Any> = arrayListOf()

        // Both getTestQuestions without a filter and getTestAnalysis must have run first;
        // otherwise this returns null.
        if (questionsResponse == null || testAnalysis == null) {
            return null
        }

        addEditorNote(testAnalysisData)
        // The quick status card exists only for tests with an overall analysis.
        if (!isNoOverallAnalysis()) {
            addSingleAttemptStatus(testAnalysisData, testAnalysis!!)
        }

        // With overall analysis, the exam pitch or the user's classes go near the top, right after
        // the status card; without it, the same block is added further down, after the sectional
        // summary.
        if (!getExamId().isNullOrBlank() && !isNoOverallAnalysis()) {
            val selectExamId = getExamId()
            // Exams that are not select exams get the pitch card; select exams get the user's
            // classes, which fall back to the pitch when there are none.
            if (selectExamId != null && !TBSelectCachedData.isSelectExam(selectExamId)) {
                getExamId()?.let {
                    addSuperOnPitchMockTest(testAnalysisData, examId = it)
                }
            } else {
                getExamId()?.let {
                    getYourClasses(it, testAnalysisData)
                }
            }
        }

        addPdfDownload(testAnalysisData, questionsResponse)
        addPersonalitySkills(testAnalysisData, personalitySkillsResponse)
        addTestDiscussion(testAnalysisData, testAnalysis!!)
        // The sectional summary only appears for tests that have sections.
        if (questionsResponse!!.data.containsSections) {
            addMelvaVo(testAnalysis!!, testAnalysisData, language)
        }

        if (!getExamId().isNullOrBlank() && isNoOverallAnalysis()) {
            val selectExamId = getExamId()
            if (selectExamId != null && !TBSelectCachedData.isSelectExam(selectExamId)) {
                getExamId()?.let {
                    addSuperOnPitchMockTest(testAnalysisData, examId = it)
                }
            } else {
                getExamId()?.let {
                    getYourClasses(it, testAnalysisData)
                }
            }
        }

        // Recommended classes replace the pitch or classes block when no exam id was found for the
        // test's targets.
        if (getExamId().isNullOrBlank()) {
            addRecommendedClasses(testAnalysisData, recommendResponse)
        }

        addStrengthsAndWeaknesses(testAnalysisData, testAnalysis!!, language)

        // Tests with overall analysis get the overall compare graph and rank predictor; others get
        // the per-section comparison, but only if the sectional result was loaded.
        if (!isNoOverallAnalysis()) {
            addCompareGraph(testAnalysis!!, testAnalysisData)
            addRankPredictor(testAnalysis!!, testAnalysisData)
        } else if (getPercentileSection() != null) {
            addSectionCompare(getPercentileSection(), testAnalysisData, topperData)
        }

        // feedbacks is set by getTestAnalysis, which the null check above requires to have run.
        addRatingItem(feedbacks!!, testAnalysisData)
        addDoubts(doubtsResponse, testAnalysisData)

        val savedTestLang = questionsResponse?.data?.savedTestLang
        // Caches the result for getAnalysisData; the return below builds a second instance with
        // the same content.
        analysisData = AnalysisData(testAnalysisData, savedTestLang, isFeedbackEmpty(feedbacks))
        return AnalysisData(testAnalysisData, questionsResponse?.data?.savedTestLang, isFeedbackEmpty(feedbacks))
    }

    /**
     * Loads the user's classes for the exam on the IO dispatcher and adds them, or adds the pitch
     * card when the response has no classes.
     */
    private suspend fun getYourClasses(examId: String, testAnalysisData: MutableList<Any>) {
        val myClasses = withContext(ioDispatcher) {
            repository.getMyClasses(SuperRequestBundle(examId), null)
        }
        // A null response, null data or empty class list all fall back to the pitch.
        if (myClasses?.data?.classes.isNullOrEmpty()) {
            addSuperOnPitchMockTest(testAnalysisData, examId)
        } else {
            addYourClassesData(testAnalysisData, myClasses)
        }
    }

    /**
     * Adds a heading and the mapped data only when the mapping produces a non-empty aldeRen list.
     */
    private suspend fun addYourClassesData(testAnalysisData: MutableList<Any>, myClasses: MyClassesResponse?) {
        val data = repository.getAldeRenData(myClasses)
        if (data != null && !data.aldeRen.isNullOrEmpty()) {
            testAnalysisData.add(HeadingItem(R.string.your_courses, false, null))
            testAnalysisData.add(data)
        }
    }

    /**
     * Adds the download card only for a non-blank PDF url.
     */
    private fun addPdfDownload(testAnalysisData: MutableList<Any>, questionsResponse: QuestionsResponse?) {
        val pdfUrl = questionsResponse?.data?.pdfUrl
        if (pdfUrl != null && !pdfUrl.isBlank()) {
            testAnalysisData.add(DownloadTestAnalysisData(pdfUrl))
        }
    }

    /**
     * Copies each skill's title, tag and description into one card; nothing is added for a null
     * response or empty data.
     */
    private fun addPersonalitySkills(
        testAnalysisData: MutableList<Any>,
        personalitySkillsResponse: PersonalitySkillsResponse?
    ) {
        if (personalitySkillsResponse != null && !personalitySkillsResponse.data.isNullOrEmpty()) {
            val skillItems: MutableList<PersonalitySkillItem> = ArrayList()
            personalitySkillsResponse.data?.forEach {
                skillItems.add(PersonalitySkillItem(it.title, it.tag, it.description))
            }
            testAnalysisData.add(PersonalitySkillData(skillItems))
        }
    }

    /**
     * Reads the section's topperAnalysis block; any missing value becomes 0, except the t-score,
     * which stays null. Counts are rounded to the nearest whole number and time is divided by 60,
     * so a timeSpent of 540 becomes 9.
     */
    private fun getTopperStats(topperAnalysis: Section?): CompareGraphStats {
        val topperScore = topperAnalysis?.topperAnalysis?.score ?: 0F
        val topperAccuracy = topperAnalysis?.topperAnalysis?.accuracy ?: 0F
        val topperIncorrect = topperAnalysis?.topperAnalysis?.incorrect?.roundToInt() ?: 0
        val topperCorrect = topperAnalysis?.topperAnalysis?.correct?.roundToInt() ?: 0
        // Leaves division by 60 to the shown value; 90 gives 1.5.
        val topperTime = topperAnalysis?.topperAnalysis?.timeSpent?.div(60) ?: 0F
        val topperAttempts = topperAnalysis?.topperAnalysis?.attempt?.roundToInt() ?: 0
        val topperPartialCorrect = topperAnalysis?.topperAnalysis?.partiallyCorrect?.roundToInt() ?: 0
        val topperTcsteCsteScore = topperAnalysis?.topperAnalysis?.tScore?.roundToInt()

        return CompareGraphStats(
            "",
            "",
            topperScore,
            topperAccuracy,
            topperIncorrect,
            topperCorrect,
            topperTime,
            topperAttempts,
            topperPartialCorrect,
            topperTcsteCsteScore
        )
    }

    /**
     * Reads the section's own top-level figures, which addSectionCompare passes as the student's
     * stats, with zeros for anything missing and time divided by 60.
     */
    private fun getAverageStats(averageAnalysis: Section?): CompareGraphStats {

        val averageScore = averageAnalysis?.score ?: 0F
        val averageAccuracy = averageAnalysis?.accuracy ?: 0F
        val averageIncorrect = averageAnalysis?.incorrect?.roundToInt() ?: 0
        val averageCorrect = averageAnalysis?.correct?.roundToInt() ?: 0
        val averageTime = averageAnalysis?.timeSpent?.div(60) ?: 0F
        val averageAttempts = averageAnalysis?.attempt ?: 0
        val averagePartialCorrect = averageAnalysis?.partiallyCorrect?.roundToInt() ?: 0
        val averageTcsteCsteScore = averageAnalysis?.tScore?.roundToInt()
        return CompareGraphStats(
            "",
            "",
            averageScore,
            averageAccuracy,
            averageIncorrect,
            averageCorrect,
            averageTime,
            averageAttempts,
            averagePartialCorrect,
            averageTcsteCsteScore
        )
    }

    /**
     * Same shape as getTopperStats but reads the section's averageAnalysis block;
     * addSectionCompare uses it as the average line.
     */
    private fun getAverageAnalysisStats(section: Section?): CompareGraphStats {
        val score = section?.averageAnalysis?.score ?: 0F
        val accuracy = section?.averageAnalysis?.accuracy ?: 0F
        val incorrect = section?.averageAnalysis?.incorrect?.roundToInt() ?: 0
        val correct = section?.averageAnalysis?.correct?.roundToInt() ?: 0
        val timeSpent = section?.averageAnalysis?.timeSpent?.div(60) ?: 0F
        val attempt = section?.averageAnalysis?.attempt?.roundToInt() ?: 0
        val partiallyCorrect = section?.averageAnalysis?.partiallyCorrect?.roundToInt() ?: 0
        val tScore = section?.averageAnalysis?.tScore?.roundToInt()

        return CompareGraphStats(
            "",
            "",
            score,
            accuracy,
            incorrect,
            correct,
            timeSpent,
            attempt,
            partiallyCorrect,
            tScore
        )
    }

    /**
     * An overtime answer always gets the overtime icon; otherwise faster than average and exactly
     * average get their own icons and slower gets the overtime icon.
     */
    private fun getCorrectIconRes(timeLabel: Questions.TimeState, isOvertimeQues: Boolean): Int {
        return if (isOvertimeQues) {
            R.drawable.ic_ts_overtime
        } else {
            when (timeLabel) {
                Questions.TimeState.SUPERFAST -> R.drawable.ic_ts_superfast
                Questions.TimeState.ONTIME -> R.drawable.ic_ts_intime
                else -> R.drawable.ic_ts_overtime
            }
        }
    }

    /**
     * For wrong answers, superfast and on-time share one icon and slower or overtime answers get
     * the overtime icon.
     */
    private fun getIncorrectIconRes(timeLabel: Questions.TimeState, isOvertimeQues: Boolean): Int {
        return if (isOvertimeQues) {
            R.drawable.ic_ts_overtime
        } else {
            when (timeLabel) {
                Questions.TimeState.SUPERFAST -> R.drawable.ic_intime_incorrect
                Questions.TimeState.ONTIME -> R.drawable.ic_intime_incorrect
                else -> R.drawable.ic_ts_overtime
            }
        }
    }

    /**
     * Skipped questions only compare the time seen against the average: 20 against an average of
     * 30 gives the in-time icon, 30 or more gives the overtime icon.
     */
    private fun getUnattemptedIconRes(averageTime: Double, studentResponseTime: Double): Int {
        return if (studentResponseTime < averageTime) {
            R.drawable.ic_intime_incorrect
        } else {
            R.drawable.ic_ts_overtime
        }
    }

    /**
     * Picks a status icon from the answer's status and timing, or null when either time is 0.0 or
     * the status is none of the four listed.
     */
    fun getIconRes(answer: Answer, question: Question): Int? {
        return when (answer.studentResStatus) {
            "Correct" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                // A zero time on either side means there is nothing to compare, so no icon is
                // shown.
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getCorrectIconRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        ),
                        answer.isOvertime
                    )
                }
            }
            "Incorrect" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getIncorrectIconRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        ),
                        answer.isOvertime
                    )
                }
            }
            "Unattempted" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getUnattemptedIconRes(averageTime, studentResponseTime)
                }
            }
            "Partially Correct" -> {
                // Partially correct answers reuse the correct-answer icons.
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getCorrectIconRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        ),
                        answer.isOvertime
                    )
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Compares the student's time with the average: 55 against 40 is SLOW, 30 against 40 is
     * SUPERFAST, 40 against 40 is ONTIME.
     */
    private fun getTimeLabel(averageTime: Double, studentResponseTime: Double): Questions.TimeState {
        return when {
            studentResponseTime > averageTime -> Questions.TimeState.SLOW
            studentResponseTime < averageTime -> Questions.TimeState.SUPERFAST
            // The else branch is reached only when a value is NaN, since every other pair matches
            // one of the three comparisons.
            studentResponseTime == averageTime -> Questions.TimeState.ONTIME
            else -> Questions.TimeState.SLOW
        }
    }

    /**
     * Text resource for a correct answer, keyed on the timing label; SLOW and OVERTIME both give
     * the above-average text.
     */
    private fun getCorrectTimeLabelRes(timeLabel: Questions.TimeState): Int {
        return when (timeLabel) {
            Questions.TimeState.SUPERFAST -> R.string.ti_correct_below_average
            Questions.TimeState.ONTIME -> R.string.ti_correct_average
            else -> R.string.ti_correct_above_average
        }
    }

    private fun getInCorrectTimeLabelRes(timeLabel: Questions.TimeState): Int {
        return when (timeLabel) {
            Questions.TimeState.SUPERFAST -> R.string.ti_incorrect_below_average
            Questions.TimeState.ONTIME -> R.string.ti_incorrect_average
            else -> R.string.ti_incorrect_above_average
        }
    }

    /**
     * Declared nullable, though every branch returns a resource.
     */
    private fun getUnattemptedTimeLabelRes(timeLabel: Questions.TimeState): Int? {
        return when (timeLabel) {
            Questions.TimeState.SUPERFAST -> R.string.ti_skipped_below_average
            Questions.TimeState.ONTIME -> R.string.ti_skipped_average
            else -> R.string.ti_skipped_above_average
        }
    }

    private fun getPartialTimeLabelRes(timeLabel: Questions.TimeState): Int {
        return when (timeLabel) {
            Questions.TimeState.SUPERFAST -> R.string.ti_partial_correct_below_average
            Questions.TimeState.ONTIME -> R.string.ti_partial_correct_average
            else -> R.string.ti_partial_correct_above_average
        }
    }

    /**
     * Picks the timing sentence for a question, following the same zero-time and status rules as
     * getIconRes.
     */
    fun getTimeLabelRes(answer: Answer, question: Question): Int? {
        return when (answer.studentResStatus) {
            "Correct" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getCorrectTimeLabelRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        )
                    )
                }
            }
            "Incorrect" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getInCorrectTimeLabelRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        )
                    )
                }
            }
            "Unattempted" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getUnattemptedTimeLabelRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        )
                    )
                }
            }
            "Partially Correct" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getPartialTimeLabelRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        )
                    )
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Graph colour for correct or partial answers: green when at or below average time, red when
     * slower.
     */
    private fun getCorrectGraphIconRes(timeLabel: Questions.TimeState): Int {
        return when (timeLabel) {
            Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_green
            Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_green
            else -> R.drawable.ti_you_graph_red
        }
    }

    /**
     * Graph colour for wrong answers: grey when at or below average time, red when slower.
     */
    private fun getIncorrectGraphIconRes(timeLabel: Questions.TimeState): Int {
        return when (timeLabel) {
            Questions.TimeState.SUPERFAST -> R.drawable.ti_you_graph_grey
            Questions.TimeState.ONTIME -> R.drawable.ti_you_graph_grey
            else -> R.drawable.ti_you_graph_red
        }
    }

    /**
     * Graph icon for a question; there is no Unattempted branch, so skipped questions get null
     * here.
     */
    fun getGraphIconRes(answer: Answer, question: Question): Int? {
        return when (answer.studentResStatus) {
            "Correct" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getCorrectGraphIconRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        )
                    )
                }
            }
            "Incorrect" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getIncorrectGraphIconRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        )
                    )
                }
            }
            "Partially Correct" -> {
                val averageTime = answer.stats.averageTime
                val studentResponseTime = answer.studentResponse.time
                if (averageTime == 0.0 || studentResponseTime == 0.0) {
                    null
                } else {
                    getCorrectGraphIconRes(
                        getTimeLabel(
                            averageTime,
                            studentResponseTime
                        )
                    )
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Adds the doubts cards using only the first doubt in the response.
     */
    private fun addDoubts(doubts: DoubtsResponseOnAnalysis?, testAnalysisData: MutableList<Any>) {
        var doubtsOnAnalysisResultInfo: DoubtsOnAnalysisResultInformation? = null
        // Nothing is added for a null response or an empty doubt list.
        if (doubts != null && !doubts.data?.doubts.isNullOrEmpty()) {
            // The first doubt must have an id, a user name and at least one tag to go further.
            val doubtId = doubts.data?.doubts!![0]?.id
            val userName = doubts.data?.doubts!![0]?.user?.name
            val doubtTags = doubts.data?.doubts!![0]?.tags
            if (doubtId != null && userName != null && !doubtTags.isNullOrEmpty()) {
                // Each tag of type "subject", compared ignoring case, replaces the previous one,
                // so the last subject tag is used.
                doubtTags.forEach { dorlaVia ->
                    if (dorlaVia != null && dorlaVia.type.equals("subject", ignoreCase = true)) {
                        doubtsOnAnalysisResultInfo = DoubtsOnAnalysisResultInformation(dorlaVia, userName)
                    }
                }
                // Adds the info card followed by the whole response, and only when a subject tag
                // was found.
                if (doubtsOnAnalysisResultInfo != null) {
                    testAnalysisData.add(doubtsOnAnalysisResultInfo!!)
                    testAnalysisData.add(doubts)
                }
            }
        }
    }

    /**
     * Builds the overall comparison card from three stat lines: the student's, an average summed
     * from the section averages, and the first ranker's.
     */
    private fun addCompareGraph(
        testAnalysis: GetTestAnalysisData,
        testAnalysisData: MutableList<Any>
    ) {
        var stats1: CompareGraphStats? = null
        var csteScore: Int? = null
        var topperCSTEScore: Int? = null
        var maxCSTEScore: Int? = null

        // t-scores are filled only for ASM tests; otherwise all three stay null.
        if (questionsResponse?.data?.isAsm == true) {
            csteScore = questionsResponse?.data?.tScore?.toInt()
            topperCSTEScore = testAnalysis.data?.analysis?.avgTscore?.toInt()
            maxCSTEScore = testAnalysis.data?.analysis?.maxTscore?.toInt()
        }

        // The student's line needs the cached result's analysis; without it no card is added.
        // Accuracy is stored as a fraction and shown times 100, and time is divided by 60.
        questionsResponse?.data?.analysis?.let {
            stats1 = CompareGraphStats(
                "",
                "",
                it.marks,
                (it.accuracy * 100).toFloat(),
                it.inCorrect,
                it.correct,
                questionsResponse!!.data.totalTimeSpent / 60,
                questionsResponse!!.data.totalAttemptedQues,
                it.partiallyCorrect,
                csteScore
            )
        }

        // Totals across all section averages for the average line.
        var totalCorrect = 0f
        var totalCorrectCount = 0
        var totalInCorrect = 0
        var totalPartiallyCorrect = 0
        var totalTimeSpentOnTest = 0f
        var totalAttempts = 0
        var totalMarks = 0f
        // Sections without an average are skipped, but inside one, any missing time or question
        // count throws on its !!.
        testAnalysis.data?.analysis?.sectionalAnalysis?.let {
            it.forEach { section ->
                section.average?.let { sectionalAverage ->
                    totalTimeSpentOnTest += sectionalAverage.time!!.correct!! + sectionalAverage.time!!.incorrect!! +
                        sectionalAverage.time!!.partial!! + sectionalAverage.time!!.skipped!!
                    // Attempts count correct, incorrect and partial questions, not skipped ones.
                    totalAttempts +=
                        (sectionalAverage.questions!!.correct!! + sectionalAverage.questions!!.incorrect!! + sectionalAverage.questions!!.partial!!).toInt()

                    // Correct share of the section as a percentage: 6 correct, 2 incorrect, 0
                    // partial, 2 skipped gives 6 / 10 * 100 = 60.
                    val sectionalCorrect = sectionalAverage.questions!!.correct!! /
                        (
                            sectionalAverage.questions!!.correct!! + sectionalAverage.questions!!.incorrect!! +
                                sectionalAverage.questions!!.partial!! + sectionalAverage.questions!!.skipped!!
                            ) * 100
                    // Section percentages are added together, so two sections at 60 and 40 give
                    // 100 in the average line.
                    totalCorrect += sectionalCorrect

                    totalCorrectCount += sectionalAverage.questions!!.correct!!.toInt()
                    totalInCorrect += sectionalAverage.questions!!.incorrect!!.toInt()
                    totalPartiallyCorrect += sectionalAverage.questions!!.partial!!.toInt()
                    totalMarks += sectionalAverage.marks!!
                }
            }
        }

        val stats2 =
            CompareGraphStats(
                "",
                "",
                totalMarks,
                totalCorrect,
                totalInCorrect,
                totalCorrectCount,
                totalTimeSpentOnTest / 60,
                totalAttempts,
                totalPartiallyCorrect,
                topperCSTEScore
            )

        var stats3: CompareGraphStats? = null
        // The ranker line uses only the first entry of rankers.
        val toppers: List<RankerData>? = testAnalysis.data?.analysis?.rankers
        if (toppers != null && toppers.isNotEmpty()) {
            var totalTopperTimespent = 0f

            val topperData = toppers[0]
            // Adds up the time of every response of that ranker; a missing time counts as 0.
            topperData.responses.keys.forEach { key ->
                totalTopperTimespent += topperData.responses[key]?.time ?: 0f
            }

            val topperScore = topperData.marks?.toFloat() ?: 0.0f
            val topperAccuracy = topperData.accuracy.toFloat()

            stats3 = CompareGraphStats(
                "",
                "",
                topperScore,
                topperAccuracy,
                topperData.incorrectCount,
                topperData.correctCount,
                totalTopperTimespent / 60,
                topperData.totalAttemptedCount,
                topperData.partialCount,
                maxCSTEScore
            )
        }

        // The card is added only when both the student's line and the ranker's line exist.
        if (stats3 != null && stats1 != null) {
            // Total allotted time divided by 60, or 0 when missing.
            val totalTestTime = questionsResponse?.data?.totalTimeAllotted?.div(60) ?: 0f
            testAnalysisData.add(
                CompareGraphItem(
                    questionsResponse!!.data.doesContainPartialQues,
                    stats3!!,
                    stats1!!,
                    stats2,
                    testAnalysis.data?.analysis?.maxMarks ?: 0f,
                    questionsResponse?.data?.totalQues ?: 0,
                    totalTestTime,
                    questionsResponse?.data?.isAsm ?: false,
                    maxCSTEScore
                )
            )
        }
    }

    /**
     * Builds the comparison card for one selected section and the tab list of all sections.
     */
    private fun addSectionCompare(
        percentile: PercentileSectionResponse?,
        testAnalysisData: MutableList<Any>,
        topperData: SectionViewData?
    ) {
        // The section comes from topperData, or from the first sectional result when topperData or
        // its id is null.
        var selectedSectionId = topperData?.id
        if (selectedSectionId == null) {
            selectedSectionId = percentile?.data?.sectionalResult?.firstOrNull()?.id
        }
        // Passed into the card while the loop is still adding later sections to it.
        val sectionList: MutableList<SectionData> = ArrayList()
        // Null sections still get a tab, with empty id and title.
        percentile?.data?.sectionalResult?.forEach { section ->
            val sectionData = SectionData(section?.id ?: "", section?.title ?: "")
            // Only the matching section produces a card; the others only become unselected tabs.
            if (section?.id == selectedSectionId) {
                sectionData.selected = true
                val yourStats = getAverageStats(section)
                val averageStats = getAverageAnalysisStats(section)
                val topperStats = getTopperStats(section)
                if (topperStats != null && yourStats != null && averageStats != null) {
                    // The ASM flag comes from the cached result, all other figures from the
                    // selected section.
                    val isAsm = questionsResponse?.data?.isAsm ?: false
                    val doesContainPartialQues = section?.doesContainPartialQues ?: false
                    val maxScore = section?.maxScore ?: 0f
                    val totalQues = section?.totalQuesCount ?: 0
                    val testDuration = section?.totalTimeAllotted?.div(60) ?: 0F
                    val maxCsteScore = section?.topperAnalysis?.tScore?.roundToInt()
                    val position = topperData?.position ?: 0
                    // The extra arguments mark the card as sectional and carry the tab list, the
                    // position from topperData (0 when absent) and the section id.
                    testAnalysisData.add(
                        CompareGraphItem(
                            doesContainPartialQues,
                            topperStats,
                            yourStats,
                            averageStats,
                            maxScore,
                            totalQues,
                            testDuration,
                            isAsm,
                            maxCsteScore,
                            true,
                            sectionList,
                            position,
                            section?.id ?: ""
                        )
                    )
                }
            } else {
                sectionData.selected = false
            }
            sectionList.add(sectionData)
        }
    }

    /**
     * Adds a heading and one row per discussion entry; nothing for a missing or empty list.
     */
    private fun addTestDiscussion(
        testAnalysisData: MutableList<Any>,
        testAnalysis: GetTestAnalysisData
    ) {
        testAnalysis.data?.analysis?.testDiscussion?.let { discussions ->
            if (discussions.isNotEmpty()) {
                testAnalysisData.add(HeadingItem(R.string.test_discussion, false, null))
                // Every row except the last gets true as the second argument.
                discussions.forEachIndexed { index, item ->
                    val isTestDiscussionitemLast = (index == discussions.size - 1)
                    testAnalysisData.add(TestAnalysis2DiscussionItem(item, !isTestDiscussionitemLast, testId))
                }
            }
        }
    }

    /**
     * Adds the expert note heading and card only when the note is not empty.
     */
    private fun addEditorNote(testAnalysisData: MutableList<Any>) {
        if (!questionsResponse?.data?.editorNote.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(questionsResponse?.data?.editorNote)) {
                testAnalysisData.add(HeadingItem(R.string.test_analysis_exam_expert_note, false, null))

                val editorNoteStringer = questionsResponse?.data?.editorNote
                // Converts the note's HTML to plain text before storing it.
                val editorNote = Html.fromHtml(editorNoteStringer).toString()
                testAnalysisData.add(TestAnalysis2EditorNotesItem(editorNote))
            }
        }
    }

    /**
     * Builds the marks-to-rank graph from the analysis rank table and the student's marks.
     */
    private fun addRankPredictor(
        testAnalysis: GetTestAnalysisData,
        testAnalysisData: MutableList<Any>
    ) {
        val rankMarksData = testAnalysis.data?.analysis?.rankMarksData
        // Needs a non-empty rank table, the student's marks and the test's maximum marks;
        // otherwise nothing is added.
        if (!rankMarksData.isNullOrEmpty()) {
            if (questionsResponse?.data?.analysis?.marks == null ||
                testAnalysis.data?.analysis?.maxMarks == null
            ) {
                return
            }
            val studentMarks = questionsResponse?.data?.analysis?.marks!!
            val studentMarksAwarded = questionsResponse?.data?.analysis?.marks?.toDouble()!!
            val rankMarksList = testAnalysis.data?.analysis?.rankMarksData!!

            // Later rows with the same marks overwrite the rank, and the set keeps each marks
            // value once.
            val rankMarkMap: HashMap<Double, Int> = hashMapOf()
            val maxMarksList: HashSet<Double> = hashSetOf()

            for (data in rankMarksList) {
                rankMarkMap[data.marks] = data.rank
                maxMarksList.add(data.marks)
            }
            val compareGraphMarksData = TestAnalysis2RankPredictorItem()

            // Sorted ascending so the first and last values bound the graph.
            val mList = ArrayList(maxMarksList)
            mList.sort()

            // The non-empty check above guarantees at least one element.
            var graphStartY = mList[0].toFloat()
            var graphEndY = mList[mList.size - 1].toFloat()

            // The range is widened to include the student: table marks 40 to 120 with a student at
            // 35 give a range of 35 to 120.
            graphStartY =
                if (graphStartY > studentMarks) { studentMarks } else { graphStartY }
            graphEndY =
                if (graphEndY < studentMarks) { studentMarks } else { graphEndY }

            // setData fills the graph model; its maxMarks is then raised to the student's marks
            // when those are higher.
            compareGraphMarksData.setData(rankMarkMap, mList, graphStartY, graphEndY)
            compareGraphMarksData.testMaxMarks = testAnalysis.data?.analysis?.maxMarks!!
            compareGraphMarksData.studentMarks = studentMarksAwarded.toFloat()
            compareGraphMarksData.studentRank = questionsResponse?.data?.analysis?.rank ?: 0
            if (studentMarksAwarded > compareGraphMarksData.maxMarks) {
                compareGraphMarksData.maxMarks = studentMarksAwarded.toFloat()
            }
            testAnalysisData.add(HeadingItem(R.string.test_analysis_marks_rank, false, null))
            testAnalysisData.add(compareGraphMarksData)
        }
    }

    /**
     * Groups chapters into the strength categories from the analysis, with per-question review
     * states, and adds one card for them.
     */
    private fun addStrengthsAndWeaknesses(
        testAnalysisData: MutableList<Any>,
        testAnalysis: GetTestAnalysisData,
        language: String
    ) {
        val strengthAndWeaknesses = testAnalysis.data?.ts?.strengthAndWeaknesses
        if (!strengthAndWeaknesses.isNullOrEmpty()) {
            val chapterItems: HashMap<String, List<Any>> = hashMapOf()
            // Flags record which of the three known categories appear, even if their chapter lists
            // end up empty.
            var containsWeakChapters = false
            var containsStrongChapters = false
            var containsAverageChapters = false
            // Null categories are skipped.
            strengthAndWeaknesses.filterNotNull().forEach { strengthAndWeaknessesItem ->
                when (strengthAndWeaknessesItem.title) {
                    "Weak" -> containsWeakChapters = true
                    "Strong" -> containsStrongChapters = true
                    "Average" -> containsAverageChapters = true
                }
                val chaptersList: ArrayList<Any> = arrayListOf()

                // "Uncategorized" sets no flag and gets no entry in the map.
                if (strengthAndWeaknessesItem.title != "Uncategorized") {
                    strengthAndWeaknessesItem.tags?.forEach { tag ->
                        val chapterName = tag.tag
                        val chapterQuestionsList: ArrayList<Any> = arrayListOf()
                        // Statuses are compared ignoring case; any other status, including null,
                        // becomes UNSEEN.
                        tag.questions?.forEach { question ->
                            val questionReviewStatus = when {
                                question.status.equals(
                                    "Correct",
                                    ignoreCase = true
                                ) -> Questions.QuestionState.CORRECT
                                question.status.equals(
                                    "Incorrect",
                                    ignoreCase = true
                                ) -> Questions.QuestionState.WRONG
                                question.status.equals(
                                    "Partially Correct",
                                    ignoreCase = true
                                ) -> Questions.QuestionState.PARTIAL
                                question.status.equals(
                                    "Unattempted",
                                    ignoreCase = true
                                ) -> Questions.QuestionState.UNSEEN
                                question.status.equals(
                                    "Overtime",
                                    ignoreCase = true
                                ) -> Questions.QuestionState.OVERTIME
                                question.status.equals(
                                    "personality",
                                    ignoreCase = true
                                ) -> Questions.QuestionState.PERSONALITY_QUESTION
                                else -> Questions.QuestionState.UNSEEN
                            }
                            val questionNumber = question.qsNo.toString()
                            // A question without an id throws here.
                            val questionId = question.id!!
                            chapterQuestionsList.add(
                                ChapterQuestionItem(
                                    questionNumber,
                                    questionId,
                                    testId,
                                    questionReviewStatus,
                                    testName,
                                    language
                                )
                            )
                        }
                        // correctPercentage is a fraction; 0.456 becomes 45 after truncation.
                        val accuracyPercentage = (tag.correctPercentage * 100).toInt()
                        chaptersList.add(
                            ChapterItem(
                                chapterName!!,
                                chapterQuestionsList,
                                accuracyPercentage
                            )
                        )
                    }
                    // Categories are keyed by title, so a repeated title replaces the earlier
                    // chapter list; a null title throws.
                    chapterItems[strengthAndWeaknessesItem.title!!] = chaptersList
                }
            }
            // The heading is added when any category was kept, even if sortNonEmptySections then
            // drops every empty one.
            if (chapterItems.isNotEmpty()) {
                testAnalysisData.add(HeadingItem(R.string.analysis_strength_weakness, false, null))
                // The card gets only the categories that have chapters.
                val sortedChapterItems = sortNonEmptySections(chapterItems)
                testAnalysisData.add(
                    StrengthsAndWeaknessesItem(
                        sortedChapterItems,
                        containsWeakChapters,
                        containsStrongChapters,
                        containsAverageChapters
                    )
                )
            }
        }
    }

    // Copies only the groups that have chapters, visiting the keys from last to first
    private fun sortNonEmptySections(chapterItems: HashMap<String, List<Any>>): HashMap<String, List<Any>> {
        val sections = HashMap<String, List<Any>>()
        val keys = chapterItems.keys
        for (pos in keys.size - 1 downTo 0) {
            val key = keys.elementAt(pos)
            val items = chapterItems[key]
            if (!items.isNullOrEmpty()) {
                sections[key] = items
            }
        }
        return sections
    }

    /**
     * Adds the sectional summary heading and one card holding up to five summaries, in the order
     * t-score, rank and percentile, score, attempted, time and accuracy.
     */
    private fun addMelvaVo(
        testAnalysis: GetTestAnalysisData,
        testAnalysisData: MutableList<Any>,
        language: String
    ) {
        // A local list that shadows the field of the same name.
        val dataCorrect: ArrayList<Any> = arrayListOf()
        testAnalysisData.add(HeadingItem(R.string.test_analysis_sectional_summary, false, null))

        // The t-score summary is built only for ASM tests.
        if (questionsResponse?.data?.isAsm == true) {
            addTScoreSummary(questionsResponse, dataCorrect, language)
        }

        // The rank and percentile summary needs a stored sectional result with entries.
        if (!percentileSection?.data?.sectionalResult.isNullOrEmpty()) {
            addPercentileSection(percentileSection, dataCorrect, language)
        }
        addScoreSummary(testAnalysis, dataCorrect, language)
        addAttemptedSummary(dataCorrect)
        // The time summary is left out for ASM tests.
        if (questionsResponse?.data?.isAsm == false) {
            addTimeSummary(dataCorrect)
        }
        addAccuracySummary(dataCorrect)
        // The heading is added even when no summary is, but the card only when at least one
        // exists.
        if (dataCorrect.isNotEmpty()) {
            testAnalysisData.add(MelvaVoData(dataCorrect))
        }
    }

    /**
     * Makes one row per non-null sectional result with rank, total students and percentile as
     * strings.
     */
    private fun addPercentileSection(
        percentile: PercentileSectionResponse?,
        dataCorrect: MutableList<Any>,
        language: String
    ) {
        val sectionSummaryList: ArrayList<Any> = arrayListOf()

        percentile?.data?.sectionalResult?.forEach {
            if (it != null) {
                val title = it.title ?: ""
                // A missing number stays null rather than becoming text.
                val rank: String? = it.rank?.toString()
                val total: String? = it.totalStudents?.toString()
                val percentile: String? = it.percentile?.toString()

                sectionSummaryList.add(
                    SectionalAnalysisSectionDetailsItem(
                        sectionName = title,
                        type = "type_rank_percentile",
                        percentile = percentile,
                        totalStudentCount = total,
                        rank = rank
                    )
                )
            }
        }

        // The summary is added only when at least one row exists.
        if (sectionSummaryList.isNotEmpty()) {
            dataCorrect.add(
                SectionalAnalysisItem(
                    type = "type_rank_percentile",
                    sectionsItem = sectionSummaryList
                )
            )
        }
    }

    /**
     * Summarises overall and per-section t-scores from the cached result.
     */
    private fun addTScoreSummary(
        questionsResponse: QuestionsResponse?,
        dataCorrect: MutableList<Any>,
        language: String
    ) {

        val tScoreSectionList: ArrayList<Any> = arrayListOf()
        // Keeps at most one decimal: 52.46 shows as 52.5 and 52.0 as 52.
        val decimalFormat = DecimalFormat("0.#")

        // "0.0" is shown when the result has no overall t-score.
        val tScoreValue = questionsResponse?.data?.tScore?.let { tscore ->
            decimalFormat.format(tscore)
        } ?: "0.0"

        // A section missing its title, t-score, maximum t-score or cutoff is skipped.
        questionsResponse?.data?.sections?.forEach {
            val sectionTitle = it.title ?: return@forEach
            val tScore = it.tscore ?: return@forEach
            val maxTscore = it.maxTScore ?: return@forEach
            val cutoff = it.cutoff ?: return@forEach

            val sectionTScore = decimalFormat.format(tScore)
            // The category defaults to "General" when none is selected.
            val category = AppPreferences.getSelectedCategory() ?: "General"
            tScoreSectionList.add(
                SectionalAnalysisSectionDetailsItem(
                    sectionTitle,
                    false,
                    sectionTScore,
                    maxTscore.toString(),
                    tScore.toInt(),
                    null,
                    false,
                    "type_tscore",
                    null,
                    category,
                    cutoff,
                    true
                )
            )
        }

        if (tScoreSectionList.isNotEmpty()) {
            dataCorrect.add(
                SectionalAnalysisItem(
                    "type_tscore",
                    tScoreValue,
                    tScoreSectionList,
                    null
                )
            )
        }
    }

    /**
     * Builds the score summary with each section's score, its share of the section's marks and any
     * sectional cut-offs for it.
     */
    @Suppress("UNUSED_VARIABLE")
    private fun addScoreSummary(
        testAnalysis: GetTestAnalysisData,
        dataCorrect: MutableList<Any>,
        language: String
    ) {
        val sectionSummaryList: ArrayList<Any> = arrayListOf()

        val decimalFormat = DecimalFormat("0.#")

        // Both values may be null; they are formatted as they are into a text such as "30/50".
        val score = questionsResponse!!.data.analysis?.marks
        val maxScore = testAnalysis.data?.analysis?.maxMarks

        val totalScoredString = decimalFormat.format(score) + "/" + decimalFormat.format(maxScore)

        // Personality sections are left out.
        questionsResponse?.data?.sections?.forEach sectionLoop@{ section ->
            if (section.isPersonality) {
                return@sectionLoop
            }

            val sectionTitle = section.title
            val sectionScore = section.score
            val sectionMaxScore = section.totalMarks
            // Negative scores get no percentage, so the bar can show them differently.
            val isNegative = sectionScore < 0.0f

            val sectionStringScore = decimalFormat.format(section.score)
            val sectionMaxMarks = decimalFormat.format(sectionMaxScore)
            val cutoffMarks: HashMap<String, Float> = HashMap()
            val mcutoff: HashMap<String, CutOffsItem?> = HashMap()
            // Set as soon as the test has any sectional cut-off entry
            var cutOffFlag = false
            // Cut-offs are matched to the section by section number.
            testAnalysis.data?.examCutOffs?.sectional?.forEach { sectional ->
                if (sectional.sNo != null && sectional.sNo == section.sectionNo) {
                    // A cut-off without both bounds and a category is skipped.
                    sectional.cutOffs?.forEach cutoffloop@{ cutOffsItem ->
                        if (cutOffsItem.lowerBound == null || cutOffsItem.upperBound == null || cutOffsItem.category == null) {
                            return@cutoffloop
                        }

                        // A later cut-off for the same category replaces the earlier one.
                        mcutoff[cutOffsItem.category!!] = cutOffsItem
                        // The midpoint of the bounds as a fraction of the section's marks: bounds
                        // 20 and 30 in a section worth 50 give 25 / 50 = 0.5.
                        val cutoffScore = cutOffsItem.lowerBound!! + cutOffsItem.upperBound!!
                        cutoffMarks[cutOffsItem.category!!] = cutoffScore / 2 / sectionMaxScore
                    }
                }
                cutOffFlag = true
            }

            // 30 of 50 gives 60; the value is truncated, so 33.9 shows as 33.
            val percentageScore =
                if (!isNegative) {
                    (sectionScore / sectionMaxScore * 100).toInt()
                } else {
                    null
                }

            val category = AppPreferences.getSelectedCategory() ?: "General"

            sectionSummaryList.add(
                SectionalAnalysisSectionDetailsItem(
                    sectionTitle,
                    cutOffFlag,
                    sectionStringScore,
                    sectionMaxMarks,
                    percentageScore,
                    cutoffMarks,
                    isNegative,
                    "type_score",
                    mcutoff,
                    category
                )
            )
        }

        // Overall cut-offs are copied as they are, without the bound checks used per section.
        val overallCutOffs = ArrayList<CutOffsItem>()
        if (testAnalysis.data?.examCutOffs?.overAll?.cutOffs != null) {
            testAnalysis.data?.examCutOffs?.overAll?.cutOffs?.let {
                it.map { cutOffsItem -> cutOffsItem }.forEach { data ->
                    overallCutOffs.add(data)
                }
            }
        }

        if (sectionSummaryList.isNotEmpty()) {
            dataCorrect.add(
                SectionalAnalysisItem(
                    "type_score",
                    totalScoredString,
                    sectionSummaryList,
                    overallCutOffs,
                    questionsResponse?.data?.noOverallAnalysis ?: false
                )
            )
        }
    }

    /**
     * Builds the time summary with time spent against time allotted, per section and overall.
     */
    private fun addTimeSummary(
        dataCorrect: MutableList<Any>
    ) {
        val sectionSummaryList: ArrayList<Any> = arrayListOf()

        // Both values are passed through formatTime after truncating to whole numbers.
        val timeTaken = questionsResponse!!.data.totalTimeSpent
        val totalTimeAllotted = questionsResponse!!.data.totalTimeAllotted

        val tet = formatTime(timeTaken.toInt())
        val tat = formatTime(
            totalTimeAllotted.toInt()
        )

        // For 2700 spent of 3600 allotted this reads "45/60 mins".
        val totalTimeString = "$tet/$tat mins"

        questionsResponse?.data?.sections?.forEach sectionLoop@{
            if (it.isPersonality) {
                return@sectionLoop
            }
            val timeSpent = it.timeSpent
            // When sections share time, each section is measured against the whole test's time
            // instead of its own.
            val timeTakenTotal: Float =
                if (!questionsResponse!!.data.sectionalTimeSharedFlag) {
                    it.totalTimeAllotted
                } else {
                    questionsResponse!!.data.totalTimeAllotted
                }
            val timeTaken = formatTime(timeSpent.toInt()) ?: "0"
            val totalTime = formatTime(timeTakenTotal.toInt()) + " mins"
            // 600 spent of 1200 gives 50, truncated to a whole number.
            val percentageScore = (timeSpent / timeTakenTotal * 100).toInt()
            val category = AppPreferences.getSelectedCategory() ?: "General"
            sectionSummaryList.add(
                SectionalAnalysisSectionDetailsItem(
                    it.title,
                    false,
                    timeTaken,
                    totalTime,
                    percentageScore,
                    null,
                    false,
                    "type_time",
                    null,
                    category
                )
            )
        }

        if (sectionSummaryList.isNotEmpty()) {
            dataCorrect.add(
                SectionalAnalysisItem(
                    "type_time",
                    totalTimeString,
                    sectionSummaryList,
                    null
                )
            )
        }
    }

    /**
     * Builds the accuracy summary; the overall value is a fraction, the section values are already
     * percentages.
     */
    private fun addAccuracySummary(
        dataCorrect: MutableList<Any>
    ) {
        val sectionSummaryList: ArrayList<Any> = arrayListOf()

        val decimalFormat = DecimalFormat("0.#")

        // An overall accuracy of 0.726 shows as "72.6 %"; with no overall accuracy the text is
        // empty.
        val accuracySummary = questionsResponse!!.data.analysis?.accuracy?.let {
            decimalFormat.format((questionsResponse!!.data.analysis?.accuracy!!) * 100) + " %"
        } ?: ""

        questionsResponse?.data?.sections?.forEach sectionLoop@{
            if (it.isPersonality) {
                return@sectionLoop
            }

            val studentPercentage = it.accuracy
            // Dividing by 100 and multiplying by 100 keeps the percentage, then truncation turns
            // 72.6 into 72.
            val percentageScore = (studentPercentage / 100 * 100).toInt()

            val sectionPercentageString = decimalFormat.format(studentPercentage) + " %"
            val category = AppPreferences.getSelectedCategory() ?: "General"

            sectionSummaryList.add(
                SectionalAnalysisSectionDetailsItem(
                    it.title,
                    false,
                    sectionPercentageString,
                    null,
                    percentageScore,
                    null,
                    false,
                    "type_accuracy",
                    null,
                    category
                )
            )
        }

        if (sectionSummaryList.isNotEmpty()) {
            dataCorrect.add(
                SectionalAnalysisItem(
                    "type_accuracy",
                    accuracySummary,
                    sectionSummaryList,
                    null
                )
            )
        }
    }

    /**
     * Formats a count of seconds for display. Above 60 it gives minutes and seconds padded to two
     * digits, so 125 gives "2:05" and 120 gives "2". From 60 down to 10 it gives "00:" plus the
     * raw value, so 45 gives "00:45". Below 10 it pads one zero, so 7 gives "00:07".
     */
    private fun formatTime(time: Int): String? {
        return if (time > 60) {
            val mins = time / 60
            val secs = time % 60
            if (secs != 0) {
                "$mins:${secs.toString().padStart(2, '0')}"
            } else {
                "$mins"
            }
        } else if (time < 10) {
            "00:0$time"
        } else {
            "00:$time"
        }
    }

    /**
     * Builds the attempted summary: questions attempted against questions that could be attempted,
     * overall and per section.
     */
    @Suppress("UNUSED_VARIABLE")
    private fun addAttemptedSummary(
        dataCorrect: MutableList<Any>
    ) {
        val sectionSummaryList: ArrayList<Any> = arrayListOf()
        questionsResponse?.let {
            // With optional questions the maximum attemptable count is the total, falling back to
            // all questions when it is missing.
            val totalQuestion =
                if (it.data.optionalQuesPresent) {
                    it.data.maxAttemptableCount ?: it.data.totalQues
                } else {
                    it.data.totalQues
                }
            val totalQuestionsAttemptedString =
                it.data.totalAttemptedQues.toString() + "/" + totalQuestion
            it.data.sections?.forEach sectionLoop@{
                if (it.isPersonality) {
                    return@sectionLoop
                }
                val quesAttempted = it.totalAttemptedCount
                // The same rule per section: 18 attempted where 25 may be attempted gives "18" and
                // "25".
                val totalNumberQuestions = if (it.hasOptionalQuestions) {
                    it.maxAttemptableCount ?: it.totalQuesCount
                } else {
                    it.totalQuesCount
                }
                val quesAttemptedText = quesAttempted.toString()
                val totalNumberQuestionString = totalNumberQuestions.toString()
                // Float division then truncation: 18 of 25 gives 72.
                val percentageScore = (quesAttempted.toFloat() / totalNumberQuestions * 100).toInt()
                val category = AppPreferences.getSelectedCategory() ?: "General"
                sectionSummaryList.add(
                    SectionalAnalysisSectionDetailsItem(
                        it.title,
                        false,
                        quesAttemptedText,
                        totalNumberQuestionString,
                        percentageScore,
                        null,
                        false,
                        "type_attempted",
                        null,
                        category
                    )
                )
            }

            if (sectionSummaryList.isNotEmpty()) {
                dataCorrect.add(
                    SectionalAnalysisItem(
                        "type_attempted",
                        totalQuestionsAttemptedString,
                        sectionSummaryList,
                        null
                    )
                )
            }
        }
    }

    /**
     * Builds the quick status card with rank, marks, accuracy, percentile, average and topper
     * marks, and whether the student cleared the cut-off for their category.
     */
    private fun addSingleAttemptStatus(
        testAnalysisData: MutableList<Any>,
        testAnalysis: GetTestAnalysisData
    ) {

        // Stored for getLeaderBoardRank, which otherwise reports 0.
        testMaxMarks = testAnalysis.data?.analysis?.maxMarks ?: 0f

        var topperMarks: Double = 0.0
        // Uses the first row of the rank table as the topper's marks, or 0 when the table is
        // empty.
        if (!testAnalysis.data?.analysis?.rankMarksData.isNullOrEmpty()) {
            topperMarks = testAnalysis.data?.analysis?.rankMarksData?.get(0)?.marks!!
        }

        // Only cut-offs with both bounds and a category are kept for the card.
        val allCutoffs = ArrayList<CutOffsItem>()
        testAnalysis.data?.examCutOffs?.overAll?.cutOffs?.let {
            it.map { cutOffsItem -> cutOffsItem }.forEach { data ->
                if (data.lowerBound == null || data.upperBound == null || data.category == null) {
                    return@forEach
                }
                allCutoffs.add(data)
            }
        }

        // The US locale keeps a dot as the decimal sign whatever the device language.
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        val df = DecimalFormat("#.##", decimalFormatSymbols)
        // Rounds up at two decimals, so 72.341 shows as 72.35.
        df.roundingMode = RoundingMode.CEILING

        val analysis = questionsResponse!!.data.analysis
        if (analysis != null) {
            val testAnalysisSummary = testAnalysis.data?.analysis
            if (testAnalysisSummary != null) {
                val quesFilledPecentage = df.format(analysis.accuracy * 100)
                val studentPercentageString = df.format(testAnalysisSummary.avgMarks)
                val topperScoreString = df.format(topperMarks)
                val percentileString = df.format(analysis.percentile)
                val category = AppPreferences.getSelectedCategory() ?: "General"
                var isQualified = false
                // The student qualifies if any cut-off for their category has a midpoint at or
                // below their marks; bounds 60 and 70 give 65, so 66 marks qualify.
                if (allCutoffs.isNotEmpty()) {
                    allCutoffs.forEach { cutoffs ->
                        if (cutoffs.category == category && cutoffs.lowerBound != null && cutoffs.upperBound != null) {
                            val cutoffScore = (cutoffs.lowerBound!! + cutoffs.upperBound!!) / 2

                            if (analysis.marks >= cutoffScore) {
                                isQualified = true
                            }
                        }
                    }
                }

                val questionsAttempted = questionsResponse!!.data.totalAttemptedQues
                // Optional questions use the maximum attemptable count as the total, as in
                // addAttemptedSummary.
                val totalQuestions: Int =
                    if (questionsResponse!!.data.optionalQuesPresent) {
                        questionsResponse!!.data.maxAttemptableCount
                            ?: questionsResponse!!.data.totalQues
                    } else {
                        questionsResponse!!.data.totalQues
                    }

                val testType = TestAnalysis2SingleAttemptQuickStatusItem(
                    analysis.rank,
                    testAnalysisSummary.totalStudents,
                    analysis.marks,
                    testAnalysisSummary.maxMarks,
                    quesFilledPecentage,
                    questionsAttempted,
                    totalQuestions,
                    percentileString,
                    studentPercentageString,
                    topperScoreString,
                    isQualified,
                    allCutoffs,
                    questionsResponse?.data?.isAsm ?: false,
                    questionsResponse?.data?.tScore
                )
                testAnalysisData.add(testType)
            }
        }
    }

    /**
     * Fetches, one after another, the goal subscriptions, goal details and tag stats for the exam
     * id used as goal id, then courses for the first class, and adds one pitch card. Any failing
     * request throws out of this method and out of getTestAnalysisData.
     */
    private suspend fun addSuperOnPitchMockTest(
        testAnalysisData: MutableList<Any>,
        examId: String
    ) {
        // Services are created on each call instead of being kept in fields.
        val goalPageRepository = AlnoLiaPageRepo()
        val superCommonService = retrofit.create(ObreDexApi::class.java)
        val landingPageService = retrofit.create(StudyGroupApi::class.java)
        val goalId = examId

        val pitchResponse =
            goalPageRepository.getGoalSubscriptions(
                goalId
            )

        val goalDetails = goalPageRepository.getGoalDetails(goalId)

        val tagStats = superCommonService.getTagStatsForGoal(goalId)

        val classIdsForCoursesRequest = extractClassIds(tagStats)

        // Courses are requested only when the tag stats list at least one class with an id; the
        // first id is used and the last two arguments are fixed to "0" and "3".
        val coursePitchResponse =
            if (classIdsForCoursesRequest.isNotEmpty()) {
                val classId = classIdsForCoursesRequest[0]
                val classProjection = getClassProjection()
                landingPageService.getCoursesByTags(
                    classId,
                    goalId,
                    "0",
                    classProjection,
                    "3"
                )
            } else {
                null
            }

        val syriLinCoursesItem =
            buildSyriLinItem(
                coursePitchResponse,
                tagStats,
                goalDetails
            )

        // Empty string when there is no subscription.
        val progress = getSubscriptionProgress(pitchResponse)

        val superPitch = SuperPitchData(
            null,
            goalDetails.data,
            null,
            syriLinCoursesItem,
            progress
        )
        testAnalysisData.add(superPitch)
    }

    /**
     * Collects the class ids from the tag stats in order, skipping classes without an id.
     */
    private fun extractClassIds(tagStats: GoalTagStatsResponse?): ArrayList<String> {
        val classIds = ArrayList<String>()
        tagStats?.data?.classes?.forEach {
            val id = it.id ?: return@forEach
            classIds.add(id)
        }
        return classIds
    }

    /**
     * Builds the courses card from the goal's "courses" pitch, the tag stats classes and the
     * fetched courses, or returns null when no courses came back.
     */
    private fun buildSyriLinItem(
        coursePitchResponse: CoursesResponse?,
        tagStats: GoalTagStatsResponse?,
        goalDetails: GoalResponse
    ): SyriLinCoursesItem? {

        // Defaults used when the goal has no pitch of type "courses".
        var superTestCardHeading = "Courses"
        var superTestCardSubHeading = "Multiple Courses"
        var superTestCardIcon = ""
        val pitches = goalDetails.data.goal.goalProperties?.pitches
        // Each "courses" pitch overwrites the texts, so the last one wins; its heading is prefixed
        // with its count and a space.
        pitches?.forEach {
            if (it.type == "courses") {
                superTestCardHeading = it.count + " " + it.heading
                superTestCardSubHeading = it.subHeading
                superTestCardIcon = it.icon
            }
        }
        val classes = tagStats?.data?.classes

        // Marks the first class in the tag stats as selected, changing the response object.
        if (!classes.isNullOrEmpty()) {
            classes[0].isSelected = true
        }

        var syriLinCoursesItem: SyriLinCoursesItem? = null
        // A null courses response or one with no classes leaves the item null.
        coursePitchResponse?.let {
            if (!it.data.classes.isNullOrEmpty()) {
                syriLinCoursesItem =
                    SyriLinCoursesItem(
                        superTestCardHeading, superTestCardSubHeading,
                        it.data.classes, classes, superTestCardIcon
                    )
            }
        }
        return syriLinCoursesItem
    }

    /**
     * Formats the first subscription's price and unit as "price/unit", or returns an empty string
     * when there are none.
     */
    private fun getSubscriptionProgress(pitchResponse: GoalSubscriptionsResponse?): String =
        if (pitchResponse != null && !pitchResponse.data?.subscriptions.isNullOrEmpty()) {
            val subscriptionData = pitchResponse.data?.subscriptions?.firstOrNull()
            val priceAndDuration = SubscriptionPricing.instance.priceAndUnit(subscriptionData!!)
            "${priceAndDuration.first}/${priceAndDuration.second}"
        } else {
            ""
        }

    /**
     * JSON projection listing class fields, each marked 1, sent as the projection argument of
     * getCoursesByTags.
     */
    private fun getClassProjection(): String =
        "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1}}}"

    /**
     * Adds the rating card only when feedbacks were loaded and contain no data.
     */
    private fun addRatingItem(
        feedbacks: Feedbacks?,
        testAnalysisData: MutableList<Any>
    ) {
        if (feedbacks != null && feedbacks.data.isNullOrEmpty()) {
            testAnalysisData.add(TestAnalysis2RatingItem(testId, testName))
        }
    }

    /**
     * Returns false exactly when addRatingItem adds the rating card, and true otherwise, including
     * for null feedbacks.
     */
    private fun isFeedbackEmpty(
        feedbacks: Feedbacks?
    ): Boolean {
        if (feedbacks != null && feedbacks.data.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Adds a heading and the premium classes when the recommendation has any.
     */
    private fun addRecommendedClasses(
        analysisData: MutableList<Any>,
        recommendClasses: RecommendResponse?
    ) {
        recommendClasses?.let {
            if (it.data.items != null) {
                val courses = it.data.items.premiumClasses
                if (!courses.isNullOrEmpty()) {
                    analysisData.add(HeadingItem(R.string.improve_your_score_with, false, null))
                    val myClass = AllPopularClasses(it.data.items.premiumClasses)
                    analysisData.add(myClass)
                }
            }
        }
    }

    /**
     * Fetches one section's leaderboard on the IO dispatcher and builds its list, with empty
     * strings for a missing test or section id.
     */
    suspend fun getRankerList(
        testId: String?,
        topperData: SectionViewData?
    ): Any? = withContext(ioDispatcher) {
        // async followed at once by await runs the request alone; it does not overlap with other
        // work.
        val leaderBoarddata = async {
            testResultApi.getLeaderBoardDataBySectionId(
                testId ?: "",
                topperData?.id ?: ""
            )
        }.await()

        // topperData must not be null here, or the !! throws.
        leaderBoarddata?.let {
            buildLeaderBoardList(leaderBoarddata, topperData!!)
        }
    }

    /**
     * Returns the section tabs first, then the mapped leaderboard rows.
     */
    private fun buildLeaderBoardList(
        data: GetLeaderBoardData,
        topperData: SectionViewData
    ): Any {
        val leaderBoardItems = ArrayList<Any>()
        val items = ArrayList<SectionData>()
        // One tab per stored sectional result; the tab matching topperData's id is selected, and
        // there are no tabs when no sectional result is stored.
        percentileSection?.data?.sectionalResult?.forEach {
            val title = it?.title ?: ""
            val type = it?.id ?: ""
            val sectionData = SectionData(type, title)
            sectionData.selected = it?.id == topperData.id
            items.add(sectionData)
        }
        // The position comes from topperData as it is.
        leaderBoardItems.add(SectionListData(items, topperData.position))
        leaderBoardItems.addAll(dataMapper.mapLeaderBoardData(data))
        return leaderBoardItems
    }

    /**
     * Builds the student's own row from the cached result, or returns null when it has no
     * analysis.
     */
    fun getLeaderBoardRank(): LeaderBoardRankItem? {
        val analysis = questionsResponse?.data?.analysis ?: return null
        return LeaderBoardRankItem(
            "",
            analysis.marks.toString(),
            testMaxMarks,
            "",
            analysis.rank,
            false,
            false,
            false
        )
    }

    /**
     * Finds the position of a section header in the last built solutions list by its name, taking
     * the first match, or returns null.
     */
    fun getSectionIndex(sectionType: String): Int? {
        questionItems.forEachIndexed { index, any ->
            if (any is TestSolutionSectionItem) {
                if (any.sectionName == sectionType) {
                    return index
                }
            }
        }
        return null
    }

    /**
     * Strips trailing line breaks from each option's value in place and returns the same list; a
     * null or empty list gives null.
     */
    fun stripOptions(options: List<OptionsItem>?): List<OptionsItem>? {
        if (!options.isNullOrEmpty()) {
            options.forEach {
                it.value = AppUtils.stripTrailingBreaks(it.value)
            }
            return options
        }
        return null
    }

    /**
     * Fetches the result on the Default dispatcher, records the overall analysis flag, loads the
     * sectional result when the test has sectional rank, fetches bookmarks and then builds the
     * solutions list. The requests run one after another.
     */
    suspend fun getTestQuestions(
        testId: String,
        attemptId: String?,
        filterType: String?,
        language: String?,
        filterSectionName: String?,
        languageChangeFlag: Boolean,
        filterSubjectName: String?,
        filterChapterName: String?,
        sectionType: String?,
        bookmarkControlFlag: Boolean
    ): TestSolutionsResponse = withContext(ioDispatcher) {
        // Missing values are sent as empty strings.
        val response = withContext(Dispatchers.Default) {
            testResultApi.getStudentTestResult(
                testId,
                attemptId ?: "",
                language ?: "",
                filterSectionName ?: "",
                filterSubjectName ?: "",
                filterChapterName ?: "",
                sectionType ?: ""
            )
        }
        // Must be stored before getTestAnalysisData, which uses it to choose between overall and
        // sectional cards.
        setNoOverallAnalysis(response.data.noOverallAnalysis)
        // Without sectional rank the previously stored sectional result is kept.
        if (response.data.hasSectionalRank) {
            setPercentileSection(
                withContext(Dispatchers.Default) {
                    testResultApi.getSectionalTestResult(testId)
                }
            )
        }
        // async followed by await here still waits for the bookmark response before building.
        val norraRio = async {
            testResultApi.getNorraRio(testId, filterSubjectName ?: "", filterChapterName ?: "", sectionType ?: "")
        }.await()
        getTestSolutions(
            response,
            norraRio,
            filterType,
            testId,
            filterSectionName,
            languageChangeFlag,
            filterSubjectName,
            filterChapterName,
            sectionType,
            bookmarkControlFlag
        )
    }

    /**
     * Builds the solutions response from one fetched result and updates the cached fields that the
     * drawer, bookmark and analysis methods read.
     */
    private fun getTestSolutions(
        response: QuestionsResponse,
        bookmarkResponse: NorraRioListResponse?,
        filterType: String?,
        testId: String,
        filterSectionName: String?,
        languageChangeFlag: Boolean,
        filterSubjectName: String?,
        filterChapterName: String?,
        sectionType: String?,
        bookmarkControlFlag: Boolean
    ): TestSolutionsResponse {

        // Only an unfiltered response becomes the base for analysis, so filtering the list does
        // not change the analysis cards.
        if (filterType == null) {
            this@TestSolutionsRepo.questionsResponse = response
        }
        response.data?.let {
            setAsm(it.isAsm)
        }

        // Sets examId from the test's targets; without targets the earlier examId stays.
        response.data.targets?.let {
            addExamId(it)
        }

        // Stored for later items such as discussion rows, rating cards and chapter questions.
        this@TestSolutionsRepo.testId = testId
        this@TestSolutionsRepo.testName = response.data.testName ?: ""

        val questions = ArrayList<Any>()
        val filters = response.data.filters
        val filterItems = ArrayList<Any>()
        // The drawer is rebuilt on first load or when the language changes without a filter; a
        // filtered reload keeps the existing drawer.
        if (sectionItems.isEmpty() || languageChangeFlag && (
                filterType.isNullOrEmpty()
                )
        ) {
            addSectionsForDrawer(
                response,
                bookmarkResponse,
                testId
            )
        }

        // The filter chips are built from the server's filters, or left empty when there are none.
        val filtersList = if (!filters.isNullOrEmpty()) {
            addFilters(
                filters,
                filterType,
                response.data.totalQues
            )
        } else {
            filterItems
        }

        // A language change forces the subject filters to update. A null list clears them.
        if (!response.data.subjectFilters.isNullOrEmpty() || languageChangeFlag) {
            setSubjectFilters(response.data.subjectFilters.orEmpty())
        }

        addSections(
            questions,
            response,
            bookmarkResponse,
            filterSectionName,
            filterSubjectName,
            filterChapterName,
            sectionType,
            bookmarkControlFlag,
            addTestType(response.data.isFree, response.data.isLive),
            filterType
        )
        // A new list holding the same item objects, so changes made through either list's items
        // are seen through both.
        questionItems = questions.toMutableList()
        // The cached copy lacks the noOverallAnalysis flag that the returned object carries.
        testSolutionsResponse =
            TestSolutionsResponse(
                response.data.testName,
                questions,
                filtersList,
                response.data.containsSections
            )

        return TestSolutionsResponse(
            response.data.testName,
            questions,
            filtersList,
            response.data.containsSections,
            response.data.noOverallAnalysis
        )
    }

    /**
     * Looks up each target's exam id in order and stops at the first non-blank one; if none is
     * found, examId holds the last lookup, which may be null or blank.
     */
    private fun addExamId(targets: ArrayList<SpecificExam>?) {
        targets?.forEach {
            val targetExamId = AppPreferences.getTargetExamId(it.id)
            examId = targetExamId
            if (!targetExamId.isNullOrBlank()) {
                return
            }
        }
    }

    /**
     * A live test is labelled "Live" even when it is also free.
     */
    private fun addTestType(
        free: Boolean,
        live: Boolean
    ): String {
        return when {
            live -> "Live"
            free -> "Free"
            else -> "Paid"
        }
    }

    /**
     * Adds, for each section, a header with its question count followed by that section's question
     * rows.
     */
    private fun addSections(
        questions: MutableList<Any>,
        response: QuestionsResponse,
        bookmarkResponse: NorraRioListResponse?,
        filterSectionName: String?,
        filterSubjectName: String?,
        filterChapterName: String?,
        sectionType: String?,
        bookmarkControlFlag: Boolean,
        questionType: String,
        filterType: String?
    ) {
        if (!response.data.sections.isNullOrEmpty()) {
            response.data.sections!!.forEach { section ->
                val otherSection = TestSolutionSectionItem(
                    section.title,
                    responseCountLength(sectionsItem = section).toString()
                )

                // The attemptable count and optional flag are copied only when the list is
                // filtered to unattempted questions; a missing count becomes 0.
                if ("Unattempted" == filterType) {
                    otherSection.couldHaveAttempted = section.couldHaveAttempted ?: 0
                    otherSection.hasOptionalQuestions = section.hasOptionalQuestions
                }
                questions.add(otherSection)
                addQuestions(
                    questions,
                    section,
                    bookmarkResponse,
                    filterSectionName,
                    filterSubjectName,
                    filterChapterName,
                    sectionType,
                    bookmarkControlFlag,
                    response.data.exams,
                    questionType,
                    response.data.isAsm
                )
            }
        }
    }

    /**
     * Adds one row per response with cleaned text, bookmark state, status flags, timing resources
     * and content for saved questions.
     */
    private fun addQuestions(
        listOfOtherQuestions: MutableList<Any>,
        sectionsItem: SectionsItem,
        bookmarkResponse: NorraRioListResponse?,
        filterSectionName: String?,
        filterSubjectName: String?,
        filterChapterName: String?,
        sectionType: String?,
        bookmarkControlFlag: Boolean,
        exams: ArrayList<SpecificExam>?,
        questionType: String,
        isAsm: Boolean
    ) {
        sectionsItem.responses?.forEach { responsesItem ->
            val tempQuestion = responsesItem.question.HTMLValue
            var parsedHTMLValue: String =
                AppUtils.stripTrailingBreaks(tempQuestion)
            // Newlines become spaces so the preview text stays on one line.
            parsedHTMLValue = parsedHTMLValue.replace("\n", " ")

            val questionId = responsesItem.question.id
            // Membership in the bookmarked ids returned by the bookmark request.
            val isBookmarked = isBookmarked(
                bookmarkResponse,
                questionId
            )
            val studentResStatus = responsesItem.answer.studentResStatus
            val isPersonalityQuestion = responsesItem.question.isPersonalityQuestion
            // Writes the bookmark state into the response's own question and answer objects, which
            // getAllLangContent then wraps.
            responsesItem.question.isBookMarked = isBookmarked
            responsesItem.answer.isBookMarked = isBookmarked
            val isCorrect = studentResStatus == "Correct"
            val isPartialCorrect = studentResStatus == "Partially Correct"
            val isInCorrect = studentResStatus == "Incorrect"
            val isOverTime = studentResStatus == "Overtime"
            // Any status other than the four listed counts as unattempted, including "Unattempted"
            // itself and unknown values.
            val isUnattempted = !isCorrect && !isPartialCorrect && !isInCorrect && !isOverTime
            val statusIconRes = getIconRes(responsesItem.answer, responsesItem.question)
            val timeLabelTxtRes = getTimeLabelRes(responsesItem.answer, responsesItem.question)
            val timeTakenGraphRes = getGraphIconRes(responsesItem.answer, responsesItem.question)

            listOfOtherQuestions.add(
                TestSolutionQuestionItem(
                    questionId,
                    responsesItem.questionNumber,
                    parsedHTMLValue,
                    generateQuesTimeAndCorrectPercentage(responsesItem.answer, isAsm),
                    isCorrect,
                    isPartialCorrect,
                    isInCorrect,
                    isUnattempted,
                    isOverTime,
                    statusIconRes,
                    timeLabelTxtRes,
                    responsesItem.answer.stats.bestTime,
                    responsesItem.answer.stats.averageTime,
                    responsesItem.answer.studentResponse.time,
                    timeTakenGraphRes,
                    hasSolutionTips(responsesItem.answer),
                    getAllLangContent(responsesItem, isBookmarked),
                    isBookmarked,
                    sectionsItem.title,
                    testName,
                    testId,
                    filterSectionName,
                    filterSubjectName,
                    filterChapterName,
                    sectionType,
                    bookmarkControlFlag,
                    exams,
                    questionType,
                    isAsm,
                    isPersonalityQuestion
                )
            )
        }
    }

    /**
     * Wraps the question and answer for saving, with an "en" entry only when the answer has a
     * non-empty solution and the question has its content.
     */
    private fun getAllLangContent(
        responsesItem: ResponsesItem,
        isBookmarked: Boolean
    ): SavedQuestionAllLangContent {
        val langContentMap = HashMap<String, SavedQuestionContent>()

        // Without a solution or question content the map stays empty, but the wrapper is still
        // returned.
        if (responsesItem.answer.solutions != null) {
            if (!responsesItem.answer.solutions.value.isNullOrEmpty() && responsesItem.question.ques != null) {
                langContentMap["en"] =
                    SavedQuestionContent(
                        isBookmarked,
                        stripOptions(responsesItem.question.ques.options)?.toMutableList(),
                        AppUtils.stripTrailingBreaks(responsesItem.question.ques.comp),
                        responsesItem.answer.numericalRangeModel,
                        AppUtils.stripTrailingBreaks(responsesItem.question.ques.value),
                        stripSolutionValue(responsesItem.answer.solutions)
                    )
            }
        }

        // The option and solution texts were changed in place by the strip helpers above.
        return SavedQuestionAllLangContent(
            langContentMap,
            responsesItem.question,
            responsesItem.answer
        )
    }

    /**
     * Strips trailing line breaks from the solution text in place and returns the same object.
     */
    fun stripSolutionValue(solutionLangContent: Solutions): Solutions {
        solutionLangContent.value = AppUtils.stripTrailingBreaks(solutionLangContent.value)
        return solutionLangContent
    }

    /**
     * True when the answer has tips in the selected language.
     */
    fun hasSolutionTips(answer: Answer): Boolean {
        return answer.solutions.selectedLangTips != null
    }

    /**
     * Builds the line under a question: time and correct percentage, only one of them, or nothing.
     */
    private fun generateQuesTimeAndCorrectPercentage(answer: Answer, isAsm: Boolean): String {
        val stats = answer.stats
        val time = answer.studentResponse.time
        // With a time and a non-ASM test, 95 seconds where 420 of 1000 students were right gives
        // "1:35    |    42% got it right"; with no correct attempts only "1:35" is shown.
        return if (time != 0.0 && !isAsm) {
            if (stats.totalStudents != 0.0 && stats.attempts.correct != 0) {
                "${formatTime(time.toInt())}    |    ${getCorrectPercentage(stats)}"
            } else {
                formatTime(time.toInt()).toString()
            }
        } else {
            // ASM tests and questions without a time show only the percentage, or an empty string
            // when there are no students or no correct attempts.
            if (stats.totalStudents != 0.0) {
                getCorrectPercentage(stats) ?: ""
            } else {
                ""
            }
        }
    }

    /**
     * Returns null when there are no students or no correct attempts.
     */
    private fun getCorrectPercentage(stats: Stats): String? {
        if (stats.totalStudents != 0.0) {
            val totalStudents = stats.totalStudents
            val attempts = stats.attempts
            if (attempts.correct != 0) {
                // 420 correct of 1000 students gives 42.0, shown as "42% got it right"; the
                // decimal part is dropped.
                val correct = (attempts.correct / totalStudents) * 100
                return "${correct.toInt()}% got it right"
            }
        }
        return null
    }

    /**
     * True only when the bookmark response has ids and they include this question.
     */
    private fun isBookmarked(
        bookmarkResponse: NorraRioListResponse?,
        questionId: String
    ): Boolean {
        if (bookmarkResponse != null && bookmarkResponse.data != null) {
            val qids = bookmarkResponse.data.qids
            if (!qids.isNullOrEmpty() && qids.contains(questionId)) {
                return true
            }
        }
        return false
    }

    /**
     * Makes the filter chips: "All Questions" first, then one chip per server filter, and caches
     * them in filterItems.
     */
    private fun addFilters(
        filters: List<HashMap<String, String>>?,
        filterType: String?,
        totalQues: Int
    ): List<Any> {
        val filterItems: MutableList<Any> = ArrayList()
        // "All Questions" is selected when no filter is applied and shows the test's total
        // question count.
        filterItems.add(
            QuestionTypeFiltersItem(
                "All Questions",
                "All Questions",
                filterType == null,
                true,
                totalQues.toString(),
                getFilterLabel("All Questions")
            )
        )

        // The caller only passes a non-empty list, so the !! does not throw there.
        filters!!.forEach {
            // Only the first key of each map is used; its value becomes the chip's count, and the
            // chip is selected when it equals the applied filter.
            val key = it.keys.first()
            filterItems.add(
                QuestionTypeFiltersItem(
                    key,
                    key,
                    filterType != null && filterType == key,
                    true,
                    it[key],
                    getFilterLabel(key)
                )
            )
        }

        this@TestSolutionsRepo.filterItems = filterItems.toMutableList()
        return filterItems
    }

    /**
     * Maps a filter name to its label resource; unknown names fall back to the "correct" label.
     */
    fun getFilterLabel(filterName: String): Int {
        return when (filterName) {
            "Correct" -> {
                R.string.correct
            }
            "MarkedForReview" -> {
                R.string.mark_for_review
            }
            "Incorrect" -> {
                R.string.incorrect
            }
            "Unattempted" -> {
                R.string.unattempted
            }
            "Partially Correct" -> {
                R.string.partially_correct
            }
            "Overtime" -> {
                R.string.test_overtime
            }
            "TipsAndTricks" -> {
                R.string.tips_n_tricks
            }
            "All Questions" -> {
                R.string.test_all_ques
            }
            "Personality" -> {
                R.string.personality
            }
            else -> {
                R.string.correct
            }
        }
    }

    /**
     * A section with no responses counts as 0.
     */
    private fun responseCountLength(sectionsItem: SectionsItem): Int {
        return sectionsItem.responses?.size ?: 0
    }

    /**
     * Rebuilds the drawer from scratch with one summary per section and refreshes each section's
     * question list.
     */
    private fun addSectionsForDrawer(
        response: QuestionsResponse,
        bookmarkResponse: NorraRioListResponse?,
        testId: String
    ) {
        val sectionList: ArrayList<Any> = arrayListOf()
        response.data.sections?.let {
            it.forEach { sectionsItem ->
                addSectionSummary(sectionList, sectionsItem, bookmarkResponse)

                addNavDrawerQuestions(sectionsItem, bookmarkResponse)
            }
        }
        // Replaces the drawer list, which also closes every previously opened section.
        sectionItems = sectionList
    }

    /**
     * Stores the drawer rows of one section under its title; sections without responses store
     * nothing, and a repeated title replaces the earlier list.
     */
    private fun addNavDrawerQuestions(
        sectionsItem: SectionsItem,
        bookmarkResponse: NorraRioListResponse?
    ) {
        // Empty sections keep any list stored for the same title by an earlier call.
        if (sectionsItem.responses.isNullOrEmpty()) {
            return
        }
        val sectionTitle = sectionsItem.title
        val questionNavItems: ArrayList<Any> = arrayListOf()
        sectionsItem.responses?.forEach { responsesItem ->
            val questionId = responsesItem.question.id
            val questionNumber = responsesItem.questionNumber
            val isCorrect = responsesItem.answer.studentResStatus == "Correct"
            val isInCorrect = responsesItem.answer.studentResStatus == "Incorrect"
            val isOverTime = responsesItem.answer.studentResStatus == "Overtime"
            val isPartiallyCorrect = responsesItem.answer.studentResStatus ==
                "Partially Correct"
            val questionState = when {
                isCorrect -> {
                    Questions.QuestionState.CORRECT
                }
                isInCorrect -> {
                    Questions.QuestionState.WRONG
                }
                isPartiallyCorrect -> {
                    Questions.QuestionState.PARTIAL
                }
                isOverTime -> {
                    Questions.QuestionState.OVERTIME
                }
                else -> {
                    Questions.QuestionState.UNSEEN
                }
            }
            val tempQuestion = responsesItem.question.HTMLValue
            var parsedHTMLValue: String =
                AppUtils.stripTrailingBreaks(tempQuestion)
            parsedHTMLValue = parsedHTMLValue.replace("\n", " ")
            // The bookmark flag is false when the bookmark response or its ids are missing.
            val isBookmarkedFlag = bookmarkResponse?.data?.qids?.contains(responsesItem.question.id) == true

            questionNavItems.add(
                TestSolutionNavDrawerQuestionItem(
                    questionId,
                    questionNumber,
                    questionState,
                    parsedHTMLValue,
                    isBookmarkedFlag,
                    sectionTitle,
                    responsesItem.question.isPersonalityQuestion
                )
            )
        }
        sectionQuestions[sectionTitle] = questionNavItems
    }

    /**
     * Counts a section's results and saved questions and adds its drawer summary; sections without
     * responses get no summary.
     */
    private fun addSectionSummary(
        sectionList: MutableList<Any>,
        sectionsItem: SectionsItem,
        bookmarkResponse: NorraRioListResponse?
    ) {

        var correct = 0
        var incorrect = 0
        var overtime = 0
        var partiallyCorrect = 0
        var missed = 0
        var savedCount = 0
        var totalQues = 0
        var isMsq = false

        val responsesItem = sectionsItem.responses
        // Returning here also keeps the division below from using a total of 0.
        if (responsesItem.isNullOrEmpty()) {
            return
        }

        responsesItem.forEach {
            totalQues++
            val isCorrect = it.answer.studentResStatus == "Correct"
            val isInCorrect = it.answer.studentResStatus == "Incorrect"
            val isOverTime = it.answer.studentResStatus == "Overtime"
            val isPartiallyCorrectFlag = it.answer.studentResStatus == "Partially Correct"
            when {
                isCorrect -> {
                    correct++
                }
                isInCorrect -> {
                    incorrect++
                }
                isOverTime -> {
                    overtime++
                }
                isPartiallyCorrectFlag -> {
                    partiallyCorrect++
                }
                else -> {
                    missed++
                }
            }

            if (bookmarkResponse?.data?.qids?.contains(it.question.id) == true) {
                savedCount++
            }
            // A single "mamcq" question marks the whole section as multi-select.
            if (it.question.type == "mamcq") {
                isMsq = true
            }
        }

        // Partial answers count as attempted only in multi-select sections; elsewhere they are
        // neither attempted nor missed.
        val attemptedFlag = if (isMsq) partiallyCorrect + correct + incorrect + overtime else correct + incorrect + overtime
        // Integer percentage: 10 questions with 4 correct, 3 wrong and 1 partial give 70, or 80 in
        // a multi-select section.
        val attempted = attemptedFlag * 100 / totalQues

        // The partial count is passed only for multi-select sections, otherwise null; the section
        // starts closed.
        sectionList.add(
            TestSolutionNavDrawerSectionItem(
                sectionsItem.title,
                attempted,
                savedCount,
                correct,
                incorrect,
                partiallyCorrect.takeIf {
                    isMsq
                },
                missed,
                false
            )
        )
    }

    private fun getSectionQuestions(sectionName: String): List<Any>? {
        return sectionQuestions.takeIf {
            it.containsKey(sectionName)
        }?.get(sectionName)
    }

    /**
     * Opens or closes one section in the drawer by inserting or removing its question rows, and
     * returns the changed list.
     */
    fun toggleSection(
        sectionsItem: TestSolutionNavDrawerSectionItem,
        opened: Boolean
    ): List<Any> {
        val size = sectionItems.size
        // The range is fixed at the starting size, so rows inserted during the loop shift later
        // items instead of extending it.
        for (index in 0 until size) {
            val item = sectionItems[index]
            if (item is TestSolutionNavDrawerSectionItem && item.sectionTitle ==
                sectionsItem.sectionTitle
            ) {
                item.isOpened = opened
                // Opening inserts the stored rows straight after the header, in their stored
                // order.
                if (opened) {
                    val questions = getSectionQuestions(sectionsItem.sectionTitle)
                    if (!questions.isNullOrEmpty()) {
                        questions.forEachIndexed { index2, insideItems ->
                            if (insideItems is TestSolutionNavDrawerQuestionItem) {
                                // index + index2 + 1 places the first row right after the header
                                // and each next one after the previous.
                                sectionItems.add(index + index2 + 1, insideItems)
                            }
                        }
                    }
                } else {
                    // Closing removes every question row of that section, wherever it sits.
                    val itemsRemove = ArrayList<Any>()
                    sectionItems.forEach {
                        if (it is TestSolutionNavDrawerQuestionItem && it.sectionTitle == sectionsItem.sectionTitle) {
                            itemsRemove.add(it)
                        }
                    }
                    if (itemsRemove.isNotEmpty()) {
                        sectionItems.removeAll(itemsRemove)
                        // Stops after the first removal because the list has changed.
                        break
                    }
                }
            }
        }
        return sectionItems
    }

    /**
     * Sets the bookmark state of one question row in the cached solutions response and its wrapped
     * question and answer.
     */
    fun updateQuestionBookmark(
        bookmarked: Boolean,
        questionId: String
    ): List<Any> {
        // An empty or missing cached response changes nothing.
        if (!testSolutionsResponse?.questionsList.isNullOrEmpty()) {
            testSolutionsResponse?.questionsList?.forEach {
                if (it is TestSolutionQuestionItem) {
                    if (it.quesId == questionId) {
                        it.isBookmarked = bookmarked
                        val langData = it.allLangContent
                        langData?.let { allLangContent ->
                            allLangContent.question.isBookMarked = bookmarked
                            allLangContent.answer.isBookMarked = bookmarked
                        }
                    }
                }
            }
        }
        // Returns the flat list, whose rows are the same objects as those just changed.
        return questionItems
    }

    /**
     * Applies a bookmark change to the drawer: the question row if its section is open, the stored
     * rows of that section and the section's saved count.
     */
    fun updateBookmark(
        saveBookmarkRemoveBookmarkModel: SavedQuestionBookmarkUnbookmarkEvent
    ): List<Any> {
        val questionId = saveBookmarkRemoveBookmarkModel.questionId
        val isBookmarked = saveBookmarkRemoveBookmarkModel.isBookmark
        var sectionIndex = 0
        var section: TestSolutionNavDrawerSectionItem? = null
        // The scan stops at the matching question row, so the section header before it has already
        // been found.
        for (i in 0 until sectionItems.size) {
            val item = sectionItems[i]
            if (item is TestSolutionNavDrawerSectionItem) {
                if (item.sectionTitle == saveBookmarkRemoveBookmarkModel.sectionName) {
                    sectionIndex = i
                    section = item
                }
            }
            // The visible row uses bookmarked, while the stored rows below use isBookmarked.
            if (item is TestSolutionNavDrawerQuestionItem) {
                if (item.quesId == questionId) {
                    item.bookmarked = isBookmarked
                    break
                }
            }
        }
        // Also updates the stored rows so the state survives closing and reopening the section.
        if (sectionQuestions.containsKey(saveBookmarkRemoveBookmarkModel.sectionName)) {
            val questions = sectionQuestions[saveBookmarkRemoveBookmarkModel.sectionName]
            questions?.forEach {
                if (it is TestSolutionNavDrawerQuestionItem) {
                    if (it.quesId == saveBookmarkRemoveBookmarkModel.questionId) {
                        it.isBookmarked = saveBookmarkRemoveBookmarkModel.isBookmark
                    }
                }
            }
            if (questions != null) {
                sectionQuestions[saveBookmarkRemoveBookmarkModel.sectionName] = questions
            }
        }

        // Adds or removes one from the saved count, without checking whether the state actually
        // changed.
        if (section != null && section.sectionTitle == saveBookmarkRemoveBookmarkModel.sectionName) {
            if (isBookmarked) {
                section.savedCount = section.savedCount + 1
            } else {
                section.savedCount = section.savedCount - 1
            }
            sectionItems[sectionIndex] = section
        }
        return sectionItems
    }

    /**
     * Sectional result stored by getTestQuestions, or null.
     */
    fun getPercentileSection(): PercentileSectionResponse? {
        return percentileSection
    }

    fun setPercentileSection(response: PercentileSectionResponse?) {
        percentileSection = response
    }

    fun getSectionItems(): List<Any> {
        return sectionItems
    }

    fun getAnalysisData(): AnalysisData? {
        return analysisData
    }

    /**
     * Marks a question as bookmarked in the flat list and in its wrapped question and answer.
     */
    fun markQuestionBookmarked(quesId: String) {
        questionItems.forEach {
            if (it is TestSolutionQuestionItem) {
                if (it.quesId == quesId) {
                    it.isBookmarked = true
                    val langData = it.allLangContent
                    langData?.let { alLangContent ->
                        alLangContent.question.isBookMarked = true
                        alLangContent.answer.isBookMarked = true
                    }
                }
            }
        }
    }

    /**
     * Normally set by getTestQuestions from the fetched result.
     */
    fun setNoOverallAnalysis(noOverallAnalysis: Boolean) {
        this@TestSolutionsRepo.noOverallAnalysis = noOverallAnalysis
    }

    fun isNoOverallAnalysis(): Boolean {
        return noOverallAnalysis
    }

    /**
     * Marks a question as not bookmarked in the flat list and in its wrapped question and answer.
     */
    fun markQuestionUnbookmarked(questionId: String) {
        questionItems.forEach {
            if (it is TestSolutionQuestionItem) {
                if (it.quesId == questionId) {
                    it.isBookmarked = false
                    val langData = it.allLangContent
                    langData?.let { alLangContent ->
                        alLangContent.question.isBookMarked = false
                        alLangContent.answer.isBookMarked = false
                    }
                }
            }
        }
    }

    /**
     * Falls back to "English" before a result is cached or when it has no saved language.
     */
    fun getSavedTestLang(): String {
        return questionsResponse?.data?.savedTestLang ?: "English"
    }

    fun onCategorySelected(selectedCategory: String) {
    }

    /**
     * Languages of the cached unfiltered result, or null before one exists.
     */
    fun getLanguages(): ArrayList<String>? {
        return questionsResponse?.data?.languages
    }

    companion object
}
