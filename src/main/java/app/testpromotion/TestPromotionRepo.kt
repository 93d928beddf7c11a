/*
 * Assembles, for the screens around a test, ordered lists of row models from network fetches that
 * run in parallel, and keeps each finished list per test and kind of screen. Each public fetch
 * builds a cache key from some of its arguments. On a miss it runs buildPromotionRows or its own
 * coroutineScope, which starts the requests with async and awaits them in the order the rows
 * appear. fetchSuperTabList chains the calls where one result feeds the next (faculty before
 * lessons, tag stats before courses) and runs the rest alongside. The cache lives as long as the
 * instance, until clearResultCache empties it.
 */
package app.testpromotion

import android.content.res.Resources
import app.course.helpers.SubscriptionPricing
import app.network.api.ObreDexApi
import app.network.api.PassPageApi
import app.network.api.ProductApi
import app.network.api.StudyGroupApi
import app.network.api.TestAnalysisService
import app.pass.notice.PassNoticeHelper
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import exam.screen.repo.RecommendationRepo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Builds the rows of the screen shown around a test: the pass notice, the referral card, the
 * recommendations, the live and upcoming masterclass lessons, the scholarship results and the
 * goal's Super pitch. The fetches themselves are the extension functions of this package.
 */
class TestPromotionRepo(private val resources: Resources) : BaseRepo() {

    /**
     * Retrofit builds each API below from its interface on the inherited retrofit instance.
     * testPromotionService and miscRepo are internal, so other code in the module can reach them
     * without the getters.
     */
    internal val testPromotionService: TestAnalysisService = retrofit.create(TestAnalysisService::class.java)
    internal val miscRepo = StudentRepository()
    private val passRepo = AllMasterclassSeriesRepo()
    private val moduleRepo = ProductsRepo()
    private val liveService: PassPageApi = retrofit.create(PassPageApi::class.java)
    private val productService: ProductApi = retrofit.create(ProductApi::class.java)
    private val referralsRepo = ReferralsRepo()
    /**
     * This is the only use of the constructor's resources: RecommendationRepo receives them.
     */
    private val recommendationRepo = RecommendationRepo(resources)
    private val alnoLiaPageRepo = AlnoLiaPageRepo()
    private val superCommonService: ObreDexApi = retrofit.create(ObreDexApi::class.java)
    private val studyGroupApi: StudyGroupApi = retrofit.create(StudyGroupApi::class.java)

    /** Rows already built, by test and kind of screen; cleared when the screen asks to refresh. */
    private val resultCache = HashMap<String, List<Any>>()

    /**
     * These getters return the instances the repo created with itself, so callers share them with
     * the repo's own fetches.
     */
    fun getTestPromotionServiceFor(): TestAnalysisService = testPromotionService

    fun getPassRepo(): AllMasterclassSeriesRepo = passRepo

    fun getModuleRepo(): ProductsRepo = moduleRepo

    fun getLiveService(): PassPageApi = liveService

    fun getMiscRepo(): StudentRepository = miscRepo

    /** Device time in the server's UTC format. */
    fun getCurrentTime(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    /**
     * Each query string is a JSON object that names response fields, nested as the response nests
     * them, with 1 marking a field. The repo only hands these three out.
     */
    fun getPassQueryFor(): String = PASS_QUERY

    fun getTestSeriesQueryFor(): String = TEST_SERIES_QUERY

    fun getClassesQueryFor(): String = CLASSES_QUERY

    /**
     * After this, every cached fetch runs its loader again on its next call, including keys whose
     * lists were empty.
     */
    fun clearResultCache() {
        resultCache.clear()
    }

    suspend fun fetchCourseModule(courseId: String, moduleId: String, projection: String): Any =
        withContext(ioDispatcher) {
            // Runs on ioDispatcher and returns the response typed as Any. The last argument is
            // always an empty string.
            productService.getCourseModule(courseId, moduleId, projection, "")
        }

    /** The first super group (goal) the test is listed under, or null when it has none. */
    suspend fun fetchGoalIdForExam(testId: String): String? = withContext(ioDispatcher) {
        // Null when data is null, when targetSuperGroup is null or empty, or when the first
        // group's id is null. A test listed under two groups gives only the first group's id.
        testPromotionService.getTargetsForTest(testId, GOAL_QUERY).data?.targetSuperGroup?.firstOrNull()?.id
    }

    /** The referral card of the test page; a mock test asks for every card component. */
    suspend fun fetchQuizAnalysisFor(testId: String, showAll: Boolean) =
        referralsRepo.getReferralCard(REFERRAL_PAGE_TYPE, null, testId, showAll)

    /** Free lessons of the goal's educators, by their ids. */
    suspend fun fetchBeldaRixFor(lessonIds: String, goalId: String): List<LessonModel>? =
        TestRepoFactory.instance().getSuperPitchBeldaRix(lessonIds, LESSONS_QUERY)

    /** Courses card of the goal; null when the goal has no course under its tags. */
    fun buildCoursesItemFor(
        coursesResponse: CoursesResponse?,
        tagStats: GoalTagStatsResponse,
        goal: GoalResponse
    ): SyriLinCoursesItem {
        // All three start empty, so a goal with no pitch of type "courses" yields a card with a
        // blank title, subtitle and logo.
        var title = ""
        var subTitle = ""
        var logo = ""
        // Every pitch is checked and nothing stops the loop, so when there are two "courses"
        // pitches the later one's texts win.
        goal.data.goal.goalProperties?.pitches?.forEach { pitch ->
            if (pitch.type == "courses") {
                // For example, count "12" and heading "Courses" give the title "12 Courses".
                title = pitch.count + " " + pitch.heading
                subTitle = pitch.subHeading
                logo = pitch.icon
            }
        }
        val tags = tagStats.data?.classes
        // Marks the first tag as selected on the response object itself, so the same tagStats
        // instance carries the flag wherever it is read. Null or empty tags are left alone.
        if (!tags.isNullOrEmpty()) tags[0].isSelected = true
        // A null response or null data gives an empty course list, and fetchSuperTabList then
        // leaves out the courses card.
        return SyriLinCoursesItem(
            title,
            subTitle,
            coursesResponse?.data?.classes ?: emptyList(),
            tags,
            logo
        )
    }

    /** Goal, subscriptions, educators, their free lessons and courses, as one Super pitch. */
    suspend fun fetchSuperTabList(goalId: String): SuperPitchData? = coroutineScope {
        // Goal and subscriptions start in parallel. Faculty is fetched inline because the lessons
        // request takes its result.
        val goalDeferred = async { superTabGoalCoroutine(alnoLiaPageRepo, goalId) }
        val subscriptionsDeferred = async { superTabSubscriptionCoroutine(alnoLiaPageRepo, goalId) }
        val faculty = superTabFacultyCoroutine(alnoLiaPageRepo, goalId)
        val lessonsDeferred = async { superTabLessonsCoroutine(faculty, this@TestPromotionRepo, goalId) }
        // Tag stats are fetched after faculty while goal, subscriptions and lessons keep running.
        // Their class ids then feed the courses request.
        val tagStats = superTabTagCoroutine(superCommonService, goalId)
        val ids = ArrayList<String>()
        tagStats.data?.classes?.forEach { ids.add(it.id) }
        // The goal is passed as its Deferred, still not awaited at this point.
        val courses = superTabCoursesCoroutine(ids, this@TestPromotionRepo, tagStats, goalDeferred, studyGroupApi, goalId)
        // Rows keep the order courses card, faculty data, free lessons. Each one is left out when
        // it is empty or null.
        val items = ArrayList<Any>()
        if (courses.coursesList.isNotEmpty()) items.add(courses)
        faculty.data?.let { items.add(it) }
        val lessons = lessonsDeferred.await()
        if (!lessons.isNullOrEmpty()) items.add(lessons)
        // goalDeferred and subscriptionsDeferred are awaited only here. Because all the async
        // children share this coroutineScope, a failure in any of them cancels the rest and makes
        // the whole call throw.
        SuperPitchData(
            items,
            goalDeferred.await().data,
            faculty.data,
            courses,
            subscriptionLabel(subscriptionsDeferred.await())
        )
    }

    /** Pass notice, referral card and the live and upcoming lessons. */
    suspend fun fetchPromotionWithoutRecommendation(
        testId: String,
        isGuest: Boolean,
        endTime: Date,
        type: String,
        courseId: String,
        isMain: Boolean
    ): List<Any> = cached("$testId:$isGuest:$type:plain") {
        // endTime, courseId and isMain take no part in the key or in the rows, so calls that
        // differ only in them get the same cached list. The "plain" suffix keeps this list apart
        // from the one with recommendations.
        buildPromotionRows(testId, isGuest, type, false)
    }

    /** The same rows as fetchPromotionWithoutRecommendation, with the test's recommendations. */
    suspend fun fetchTestPromotionData(
        testId: String,
        isGuest: Boolean,
        endTime: Date,
        type: String,
        courseId: String,
        isMain: Boolean
    ): List<Any> = cached("$testId:$isGuest:$type:full") {
        // Same key as the plain variant but with the "full" suffix, so both lists for one test can
        // be cached at the same time.
        buildPromotionRows(testId, isGuest, type, true)
    }

    /** The promotion rows of the test followed by the Super pitch of its goal. */
    suspend fun fetchSuperPitchWithAnalysis(
        testId: String,
        isGuest: Boolean,
        endTime: Date,
        type: String,
        courseId: String,
        isMain: Boolean,
        goalId: String
    ): List<Any> = cached("$testId:$goalId:$isGuest:$type:super") {
        // The Super pitch fetch starts first and runs while the promotion rows load. The rows are
        // copied into an ArrayList so the pitch can be appended as the last row, and only when it
        // is not null.
        coroutineScope {
            val pitch = async { superPitchDataFetch(goalId) }
            val rows = ArrayList(buildPromotionRows(testId, isGuest, type, false))
            pitch.await()?.let { rows.add(it) }
            rows
        }
    }

    /**
     * Leaderboard and referral card of a scholarship test. The outlier card (outlierFetch) and the
     * reward headings (scholarshipRewardFetch) join once their response models carry their rows.
     */
    suspend fun fetchScholarshipTestPromotion(
        testId: String,
        isGuest: Boolean,
        endTime: Date,
        type: String,
        courseId: String,
        isMain: Boolean,
        scholarshipId: String,
        goalId: String
    ): List<Any> = cached("$testId:$scholarshipId:$isGuest:scholarship") {
        // The key leaves out type and goalId, so scholarship calls that differ only in those share
        // one list.
        coroutineScope {
            val leaderBoard = async { leaderBoardFetch(testId) }
            // Guests get no referral request at all. For everyone else the second argument is
            // always true.
            val referral = if (isGuest) null else async { scholarshipReferralFetch(testId, true) }
            val rows = ArrayList<Any>()
            // The leaderboard result is always the first row, whatever it holds.
            rows.add(leaderBoard.await())
            referral?.await()?.let { rows.add(it) }
            rows
        }
    }

    private suspend fun buildPromotionRows(
        testId: String,
        isGuest: Boolean,
        type: String,
        withRecommendation: Boolean
    ): List<Any> = coroutineScope {
        // Every request starts here before any await, so they run in parallel. Awaiting them below
        // in row order fixes the order pass notice, referral, recommendations, lessons, whichever
        // request finishes first.
        val passDetails = if (isGuest) null else async { studentPassDetailsFetch() }
        // The second argument is true only when type is exactly "mock". Guests skip both this
        // request and the pass request.
        val referral = if (isGuest) null else async { referralResponseFetch(testId, type == MOCK_TYPE) }
        val recommendations =
            if (withRecommendation) async { recommendationRepo.getRecommendationData(testId, "") } else null
        val lessons = async { masterclassLessonsFetch() }
        val rows = ArrayList<Any>()
        // A row is added only when pass details arrive and buildExpiryNotice returns a notice for
        // them.
        passDetails?.await()?.let { PassNoticeHelper.buildExpiryNotice(it) }?.let { rows.add(it) }
        referral?.await()?.let { rows.add(it) }
        // addAll inserts each recommendation as its own row rather than the whole list as one row.
        recommendations?.await()?.let { rows.addAll(it) }
        val lessonsModel = lessons.await()
        // Each lesson is given the response's curTime before the row is added. The lessons request
        // runs for guests too.
        lessonsModel.details.bindCurTimeInEachLesson(lessonsModel.curTime)
        // The lessons row is dropped when its list is null or empty.
        if (!lessonsModel.details.lessons.isNullOrEmpty()) rows.add(lessonsModel.details)
        rows
    }

    /**
     * Only a missing key counts as a miss, so empty lists are stored too. On a miss the loader
     * runs and its list is stored; a loader that throws stores nothing, so the next call tries
     * again. A hit returns the very same list instance.
     */
    private suspend fun cached(key: String, load: suspend () -> List<Any>): List<Any> =
        resultCache[key] ?: load().also { resultCache[key] = it }

    private fun subscriptionLabel(data: GoalSubscriptionsResponse?): String {
        // No subscriptions, or a null response, give an empty label.
        val first = data?.data?.subscriptions?.firstOrNull() ?: return ""
        val priceUnit = SubscriptionPricing.instance.priceAndUnit(first)
        // For example, a pair of 499 and "month" gives "499/month".
        return priceUnit.first.toString() + "/" + priceUnit.second
    }

    private companion object {
        /**
         * Compared with the screen type to set the referral request's second argument.
         */
        const val MOCK_TYPE = "mock"
        const val REFERRAL_PAGE_TYPE = "testAnalysis"
        /**
         * fetchGoalIdForExam reads only the _id it asks for here. The title is requested but never
         * read in this class.
         */
        const val GOAL_QUERY = "{\"targetSuperGroup\":{\"_id\":1,\"title\":1}}"
        const val LESSONS_QUERY = "{\"lessons\":{\"_id\":1,\"properties\":1,\"instructors\":1,\"modules\":1}}"
        const val PASS_QUERY = "{\"passes\":1,\"heading\":1}"
        const val TEST_SERIES_QUERY = "{\"items\":{\"testSeries\":{\"details\":{\"id\":1,\"name\":1,\"icon\":1,\"slug\":1,\"isFree\":1,\"paidTestCount\":1,\"freeTestCount\":1},\"studentStats\":1}}}"
        const val CLASSES_QUERY = "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1}}}"
    }
}
