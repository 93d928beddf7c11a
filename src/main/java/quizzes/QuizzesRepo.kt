/*
 * Builds the mixed item list for a quizzes screen by fetching live and recommended quizzes from
 * QuizzesApi on ioDispatcher. Query parameters come from one of three sources: the caller's
 * filters, a remote-config target for CA quizzes, or, when neither applies, the user's enrolled
 * targets from CourseMetaStore. getQuizzesResponse runs both requests at the same time and passes
 * the results to buildQuizzesList, which adds headers, live panels, cards and date-sectioned
 * quizzes. cachedQuizzesData carries the list and the last date header from one call to the next.
 * An unfiltered follow-up page reads that cache with !!, so it needs an earlier call that filled
 * it.
 */
package quizzes

import android.text.TextUtils
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.android.ui.activities.quizzes.models.LiveQuizzesResponse
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import com.dornerio.tbapp.android.ui.activities.quizzes.models.QuizzesDataResponse
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.formatDate
import com.dornerio.tbapp.resource_module.R
import app.course.helpers.LiveTestStatus
import app.course.helpers.TestSeriesSectionHelper
import app.valtara.AppContextProvider
import app.section.SectionRepo
import app.testseries.livepanel.LivePanelRepository
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class QuizzesRepo : BaseRepo() {

    /**
     * Retrofit service that both quiz requests in getQuizzesResponse go through.
     */
    private val quizzesApi = retrofit.create(QuizzesApi::class.java)
    /**
     * Used only by observeLivePanel.
     */
    private val livePanelRepo = LivePanelRepository(AppContextProvider.getTBApplication().resources)
    /**
     * Consulted only when getQuizzesResponse finds no filter and the call is not for CA quizzes.
     */
    private val targetRepo = CourseMetaStore()

    /**
     * Created by the first buildQuizzesList call and never set back to null here; later calls only
     * replace itemList and prevDate.
     */
    private var cachedQuizzesData: QuizzesDataResponse? = null

    // Whether or not there are any filters
    private var hasFilters = false
    /**
     * Each key becomes a query parameter in buildQueryParams, and buildTargetParams writes the
     * same three names.
     */
    private val filterKeys = listOf("subjects", "targets", "targetsSGs")

    /**
     * For CA quizzes, only "targets" is set, to the remote-config id, and any filters are ignored.
     * Otherwise every filter key gets an entry, with an empty string when it is absent. For
     * example {"subjects":["a","b"]} gives subjects="a,b", targets="", targetsSGs="". With null
     * filters and no CA flag the map is empty.
     */
    private fun buildQueryParams(filters: Map<String, List<String>>?, isCaQuizzes: Boolean): Map<String, String> {
        val params = mutableMapOf<String, String>()

        if(isCaQuizzes) {
            val caQuizzesId = RemoteConfigManager.getInstance().caQuizzesId
            params["targets"] = caQuizzesId
        }

        if (!isCaQuizzes) {
            if (filters != null) {
                filterKeys.forEach {
                    params[it] = ""
                    filters[it]?.let { filterKeys ->
                        val queryParams = filterKeys.joinToString(separator = ",") { it }
                        params[it] = queryParams
                    }
                }
            }
        }

        return params
    }

    /**
     * A super group counts only if it is enrolled and has a non-empty target list, and then only
     * its enrolled targets are added. Because the sets drop duplicate ids, a target shared by two
     * groups appears once. A counted group still adds its id to targetsSGs even when none of its
     * targets is enrolled.
     */
    private fun buildTargetParams(targetDetails: TargetFamilyDetailsResponse): Map<String, String> {
        val params = mutableMapOf<String, String>()
        val targets = mutableSetOf<String>()
        val supergroups = mutableSetOf<String>()
        targetDetails.superGroupsData.superGroup.forEach {
            if (it.isEnrolled && !it.targets.isNullOrEmpty()) {
                supergroups.add(it._id)
                it.targets?.forEach { target ->
                    if (target.isEnrolled) {
                        targets.add(target._id)
                    }
                }
            }
        }
        params["targets"] = targets.joinToString(separator = ",") { it }
        params["subjects"] = ""
        params["targetsSGs"] = supergroups.joinToString(separator = ",") { it }
        return params
    }

    /**
     * Also stores the result in the hasFilters field, which getHasFilters reads. return@forEach
     * only moves on to the next entry, but the result is the same: true as soon as any value is
     * non-empty.
     */
    private fun checkHasFilters(queryParams: Map<String, String>): Boolean {
        hasFilters = false
        queryParams.entries.forEach {
            if (!TextUtils.isEmpty(it.value)) {
                hasFilters = true
                return@forEach
            }
        }

        return hasFilters
    }

    fun getCachedQuizzesData(): QuizzesDataResponse? {
        return cachedQuizzesData
    }

    suspend fun getQuizzesResponse(
        filter: Map<String, List<String>>?,
        start: Int,
        totalQuizzes: Int,
        showAllAttemptedQuizzes: Boolean,
        isFilteredList: Boolean,
        isCaQuizzes: Boolean,
        examId: String?,
        from: String?
    ) = withContext(ioDispatcher) {
        // Reassigned below when no filter applies, so the enrolled-target params replace the
        // filter params.
        var queryParams = buildQueryParams(filter, isCaQuizzes)
        // A filtered list is re-fetched from the start up to one page past the current position.
        // With start=20 that is skip 0 and limit 30. Otherwise the request uses skip start and
        // limit totalQuizzes.
        val end = if (isFilteredList) {
            start + 10
        } else {
            totalQuizzes
        }
        val startIndex = if (isFilteredList) 0 else start
        // && binds tighter than ||, so this reads (filter != null && checkHasFilters(...)) ||
        // isCaQuizzes. With a null filter, checkHasFilters is not called and hasFilters keeps its
        // earlier value.
        val hasFilter = filter != null && checkHasFilters(queryParams) || isCaQuizzes
        if(!hasFilter){
            // Without filters, query by the user's enrolled targets
            val selectedTargetsResponse = async {
                targetRepo.getTargetFamilyDetails(query = enrolledSuperGroupQuery())
            }
            val supergroupTargets = selectedTargetsResponse.await()
            queryParams = buildTargetParams(supergroupTargets)
        }
        // Both requests run at the same time inside the withContext scope. An exception from
        // either one comes out of its await and ends the call.
        val liveQuizzesResponse = async { quizzesApi.fetchRecommendedLiveQuizzes(filters = queryParams) }
        val dailyQuizzesResponse = async { quizzesApi.fetchRecommendedQuizzes(filters = queryParams, skip = startIndex, limit = end) }
        val liveQuizzes = liveQuizzesResponse.await()
        val quizzes = dailyQuizzesResponse.await()
        return@withContext buildQuizzesList(
            liveQuizzes,
            quizzes,
            showAllAttemptedQuizzes,
            isFilteredList,
            isCaQuizzes,
            examId,
            from
        )
    }

    /**
     * Returns the list and also stores it as cachedQuizzesData.itemList, which the next unfiltered
     * page builds on.
     */
    private fun buildQuizzesList(
        liveQuizzesResponse: LiveQuizzesResponse,
        quizzesResponse: QuizzesResponse,
        showAllAttemptedQuizzes: Boolean,
        isFilteredList: Boolean,
        isCaQuizzes: Boolean,
        examId: String?,
        from: String?
    ): List<Any> {
        val quizzList: MutableList<Any> = ArrayList()

        // A plain next page reuses the cached list, so headers, live panels and cards are not
        // added again. Only new quiz rows are appended below.
        if (!showAllAttemptedQuizzes && !isFilteredList) {
            quizzList.addAll(cachedQuizzesData!!.itemList)
        } else {
            if (!isCaQuizzes) {
                // Live Quizzes
                liveQuizzesResponse.liveQuizzesData.liveQuizzes?.let {
                    if (it.isNotEmpty()) {
                        addLiveStandingTitle(quizzList)

                        addLivePanels(quizzList, liveQuizzesResponse, examId, from)
                    }
                }
            }

            // Show all attempted quizzes
            addAttemptedQuizzesCard(quizzList)

            // All Quizzes
            addAllQuizzesItem(quizzList)
        }

        if (cachedQuizzesData == null) {
            cachedQuizzesData = QuizzesDataResponse(liveQuizzesResponse, quizzesResponse, quizzList)
        }

        // Clearing prevDate makes addQuizSections start again with a "Latest Quizzes" header for a
        // fresh attempted or filtered list.
        if(showAllAttemptedQuizzes || isFilteredList){
            cachedQuizzesData!!.prevDate = ""

        }

        // The empty-result marker is added only to fresh attempted or filtered lists, never to a
        // follow-up page.
        if(quizzesResponse.quizzesData.quizzes.isNullOrEmpty() && (showAllAttemptedQuizzes || isFilteredList)){
            quizzList.add(NoItems(R.string.no_quizzes_found_for_filter))
        }

        addQuizSections(quizzList, quizzesResponse, isCaQuizzes, examId, from)

        cachedQuizzesData?.itemList = quizzList

        return quizzList
    }

    private fun addAttemptedQuizzesCard(quizList: MutableList<Any>) {
        quizList.add(ViewAttemptedTestCard(R.string.all_attempted_quizzes))
    }

    private fun addQuizSections(
        quizList: MutableList<Any>,
        quizzesResponse: QuizzesResponse,
        isCaQuizzes: Boolean,
        examId: String?,
        from : String?
    ) {
        // Starting from the stored date keeps a page that continues the previous day from
        // repeating that day's header.
        var currDate = cachedQuizzesData!!.prevDate
        quizzesResponse.quizzesData.quizzes?.let { itemList ->

            itemList.forEach { test ->
                if(!isCaQuizzes) {
                    val date = DateFormatting.formatDate(test.availFrom)
                    if (currDate != date) {
                        when {
                            // An empty current date means a fresh list. Its first header is always
                            // "Latest Quizzes", then currDate is replaced by the real date below.
                            // With dates D1, D1, D2 the result is "Latest Quizzes", q1, q2, "D2",
                            // q3.
                            currDate == "" -> {
                                quizList.add(TestSeriesExploreSectionTitle(title = "Latest Quizzes"))
                                currDate = "Latest Quizzes"
                            }
                            // A null date after a known date adds no header. The test stays under
                            // the previous one.
                            date != null -> {
                                quizList.add(TestSeriesExploreSectionTitle(title = date))
                                currDate = date
                            }
                        }
                        // Recording the date on the cache lets the next page continue from here.
                        if (date != null) {
                            cachedQuizzesData!!.prevDate = date
                            currDate = date
                        }
                    }
                }
                test.screen = "QUIZ"
                test.type = "QUIZ"
                test.examName = examId.orEmpty()
                test.from = from.orEmpty()
                test.showTags = true
                // Only the exact status "resumable" sets the flag. Any other status leaves
                // isResumable as it was.
                if(!test.status.isNullOrBlank() && test.status == "resumable"){
                    test.isResumable = true
                }
                // Uses the server's curTime from the response, not the device clock.
                TestSeriesSectionHelper.actions.refreshTest(test, quizzesResponse.curTime)
                quizList.add(test)
            }
        }
    }

    private fun addAllQuizzesItem(quizList: MutableList<Any>) {
        quizList.add(AllQuizzesItem())
    }

    /**
     * Adds each section's qCount and maxM onto whatever questionCount and totalMark already hold.
     * Null sections and null fields are skipped.
     */
    private fun sumSectionTotals(test: TestSeriesSectionTest) {
        test.sections?.forEach {
            it?.qCount?.let { count ->
                test.questionCount += count

            }

            it?.maxM?.let { marks ->
                test.totalMark += marks
            }
        }
    }

    private fun addLiveStandingTitle(quizList: MutableList<Any>) {
        quizList.add(LivePanelSectionTitleViewType(R.string.test_your_all_india_standing, "QUIZ"))
    }

    /**
     * Shows at most the first five live quizzes. subList is a view over livePanelDataList, not a
     * separate list.
     */
    private fun addLivePanels(quizList: MutableList<Any>, liveQuizzesResponse: LiveQuizzesResponse, examId: String?, from : String?) {
        liveQuizzesResponse.liveQuizzesData.liveQuizzes?.let {
            val livePanelDataList: MutableList<LivePanelDataWrapper> = ArrayList()
            it.forEach { test ->
                test.examName = examId.orEmpty()
                test.from = from.orEmpty()
                livePanelDataList.add(toLivePanelData(test, liveQuizzesResponse))
            }
            if (livePanelDataList.size == 0) {
                return
            } else if (livePanelDataList.size > 5) {
                quizList.add(
                    LivePanelWrapper(
                        livePanelDataList.subList(
                            0,
                            5
                        )
                    )
                )
            } else {
                quizList.add(LivePanelWrapper(livePanelDataList))
            }
        }
    }

    fun getHasFilters(): Boolean {
        return hasFilters
    }


    /**
     * The status is resolved first, from curTime and registeredQuizzes, and isRegistered is
     * derived from it. Then the helper calls in the with scope update day counts and time texts,
     * and the section totals are summed.
     */
    private fun toLivePanelData(testSeriesSectionTest: TestSeriesSectionTest, liveQuizzesResponse: LiveQuizzesResponse): LivePanelDataWrapper {
        with(TestSeriesSectionHelper.actions) {
            setShowExamTags(testSeriesSectionTest, true)
            setTestType(testSeriesSectionTest, "QUIZ")

            testSeriesSectionTest.curTime = liveQuizzesResponse.curTime
            testSeriesSectionTest.cta = LiveTestStatus.resolver.resolveStatus(testSeriesSectionTest, liveQuizzesResponse.curTime, liveQuizzesResponse.liveQuizzesData.registeredQuizzes)
            // Only the REGISTERED status sets isRegistered. It is never cleared here.
            if (testSeriesSectionTest.cta == LiveStatusConstants.REGISTERED) {
                testSeriesSectionTest.isRegistered = true
            }
            // Setting type here means the type!! below does not find null. isAnalysisGenerated!!
            // still needs the test to carry a non-null value.
            testSeriesSectionTest.type = "QUIZ"
            testSeriesSectionTest.isLive = true
            testSeriesSectionTest.isFree = true
            testSeriesSectionTest.showTags = true

            updateDaysToStart(testSeriesSectionTest)
            timeSinceStartText(testSeriesSectionTest)
            updateEndsInDay(testSeriesSectionTest)

            sumSectionTotals(testSeriesSectionTest)

            // The unattempted-test info is updated only when the test has sections.
            testSeriesSectionTest.sections?.let {
                SectionRepo(AppContextProvider.getTBApplication().resources).updateUnattemptedTestInfo(testSeriesSectionTest)
            }
            testSeriesSectionTest.screen = "QUIZ"

            return LivePanelDataWrapper(
                    testSeriesSectionTest.id,
                    testSeriesSectionTest.title,
                    testSeriesSectionTest.startTime,
                    testSeriesSectionTest.endTime,
                    liveQuizzesResponse.curTime,
                    testSeriesSectionTest.availTill,
                    testSeriesSectionTest.course.id,
                    testSeriesSectionTest,
                    testSeriesSectionTest.type!!,
                    testSeriesSectionTest.cta,
                    testSeriesSectionTest.isAnalysisGenerated!!,
                    testSeriesSectionTest.analysisAfter,
                    testSeriesSectionTest.examName,
                    testSeriesSectionTest.from
            )

        }
    }

    /**
     * The flag picks the observable type name passed to the live panel repository, either
     * "liveQuiz" or "liveTest".
     */
    fun observeLivePanel(id: String, isQuiz: Boolean): Single<Any> {
        val observableType = if(isQuiz) "liveQuiz" else "liveTest"
        return livePanelRepo.observeTest(id, observableType)
    }

    /**
     * Returns the same key list that buildQueryParams reads from the filters map.
     */
    fun getFilterKeys() = filterKeys

    // Requests the enrolled super groups together with their enrolled targets
    private fun enrolledSuperGroupQuery() = """{"superGroup":{"_id":1, "isEnrolled":1, "targets":{"_id":1, "isEnrolled":1}}}"""


}
