/*
 * Loads test-series data through a Retrofit-built TestSeriesApi and reshapes some responses before
 * returning them to callers. Most public methods forward to a single api call, and some do so on
 * ioDispatcher through an async that is awaited at once. getTestSeriesResponses runs three fetches
 * in parallel and joins them in buildTestSeriesSectionsResponses, which adjusts the series colour,
 * fills in the attempted percentage, attaches pass items and sets pricing.
 * getSubmittedTestsResponse adds per-test-id lookup maps to the submitted-tests result. The
 * private JSON strings near the end are the field selections sent with the calls.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.TestSeriesApi
import app.util2.AppHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.UnenrolledTestSeries
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestsResponse
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Pricing
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.download4.PassOfferTimers
import kotlin.math.roundToInt

/**
 * Open class, and getPopularTestSeriesQuery is open too, so a subclass can change the fields
 * requested for popular series. The retrofit instance and ioDispatcher come from BaseRepo.
 */
open class TestSeriesRepo : BaseRepo() {
    /**
     * Filter value used by getSectionTests. allFilter is used by getFilteredTests.
     */
    private val freeFilter = "free"
    private val allFilter = "all"

    /**
     * Created once, when the repo is constructed. Every request goes through it by way of the api
     * getter.
     */
    private val testSeriesApi: TestSeriesApi =
        retrofit.create(
            TestSeriesApi::class.java
        )

    /**
     * Order matters here. The colour and percent are fixed on testSeries before it is stored. It
     * must be stored before applyPricing runs, because applyPricing writes the Pricing through
     * sectionsResponse.testSeriesResponse.
     */
    private fun buildTestSeriesSectionsResponses(
        testSeries: TestSeriesResponse,
        passData: EventGsonTBPasses,
        testSeriesProductDataResponse: CourseResponse
    ): TestSeriesSectionsResponses {
        val sectionsResponse = TestSeriesSectionsResponses()
        normalizeColourHex(testSeries)
        computeAttemptedPercent(testSeries)
        sectionsResponse.testSeriesResponse = testSeries
        sectionsResponse.tbPassItems = PassOfferTimers.toTestPassStartsFrom(passData)
        applyPricing(sectionsResponse, testSeriesProductDataResponse)
        return sectionsResponse
    }

    /**
     * The percentage is only written when at least one test has been attempted. Otherwise
     * attemptedPercent keeps whatever value it already had. Example: 3 attempted out of 12 gives
     * 0.25 * 100 = 25.0, which rounds to 25.
     */
    private fun computeAttemptedPercent(testSeries: TestSeriesResponse) {
        val details = testSeries.testSeries.details
        val stats = testSeries.testSeries.studentStats
        // Called before totalTestCount is read in the division below.
        details.setTotalTestCount()
        if (testSeries.testSeries.studentStats.testsAttempted > 0) {
            val percent =
                (stats.testsAttempted.toDouble() / details.totalTestCount.toDouble()) * 100
            details.attemptedPercent = percent.roundToInt()
        }
    }

    /**
     * Rewrites colourHex in place. An empty value is replaced by a fixed default, and a short
     * value gets a #B3 prefix. Examples: "#1FBAD6" becomes "#B31FBAD6"; "1FBAD6" becomes
     * "#B31FBAD6"; "801FBAD6" becomes "#801FBAD6"; "#801FBAD6" (length 9) passes through
     * unchanged.
     */
    private fun normalizeColourHex(testSeries: TestSeriesResponse) {
        var colourHex = testSeries.testSeries.details.colourHex
        if (colourHex.length > 0) {
            if (colourHex.startsWith("#")) {
                // '#' plus at most six hex digits: insert the B3 alpha after the '#'
                if (colourHex.length <= 7) {
                    // Drops the leading '#' so that it is not repeated after the inserted prefix.
                    val hex = colourHex.substring(1, colourHex.length)
                    colourHex = "#B3$hex"
                }
            } else if (colourHex.length <= 6) { // no '#' and at most six hex digits
                colourHex = "#B3$colourHex"
            } else { // no '#' and a longer value: only the '#' is added
                colourHex = "#$colourHex"
            }
        } else {
            colourHex = "#501FBAD6"
        }

        testSeries.testSeries.details.colourHex = colourHex
    }

    /**
     * Turns the list of resumable test ids into a set-like map for constant-time lookup. Duplicate
     * ids collapse into one key. A null list leaves resumableTestHashMap untouched, so callers
     * must handle whatever value it had before.
     */
    private fun buildResumableTestMap(submittedTestsResponse: SubmittedTestsResponse) {
        val resumableTests = submittedTestsResponse.testSubmissions.resumableTests
        if (resumableTests != null) {
            val resumableTestsHashMap = HashMap<String, Boolean>()
            for (testId in resumableTests) {
                resumableTestsHashMap[testId] = true
            }
            submittedTestsResponse.resumableTestHashMap = resumableTestsHashMap
        }
    }

    /**
     * Same transformation as buildResumableTestMap, applied to the registered test ids. If
     * registeredTests is null, registeredTestHashMap is not assigned.
     */
    private fun buildRegisteredTestMap(submittedTestsResponse: SubmittedTestsResponse) {
        val registeredTests = submittedTestsResponse.testSubmissions.registeredTests
        if (registeredTests != null) {
            val registeredTestsHashMap = HashMap<String, Boolean>()
            for (testId in registeredTests) {
                registeredTestsHashMap[testId] = true
            }
            submittedTestsResponse.registeredTestHashMap = registeredTestsHashMap
        }
    }

    /**
     * A null cost or oldCost becomes 0 before conversion to Float. Example: oldCost 499 and cost
     * null give Pricing(499.0f, 0.0f, 0.0f, false, "").
     */
    private fun applyPricing(
        sectionsResponse: TestSeriesSectionsResponses,
        testSeriesProductDataResponse: CourseResponse
    ) {
        val cost = testSeriesProductDataResponse.data.product.cost
        val oldCost = testSeriesProductDataResponse.data.product.oldCost
        val pricing = Pricing((oldCost ?: 0).toFloat(), (cost ?: 0).toFloat(), 0.0f, false, "")
        sectionsResponse.testSeriesResponse.testSeries.pricing = pricing
    }

    /**
     * Indexes the submitted tests by their id. If two entries share an id, the later one in the
     * list overwrites the earlier. Unlike the registered and resumable builders, there is no null
     * check on the list here.
     */
    private fun buildSubmittedTestMap(submittedTestsResponse: SubmittedTestsResponse) {
        val submittedTests =
            submittedTestsResponse.testSubmissions.submittedTests
        val submittedTestsHashMap: MutableMap<String, SubmittedTest?> =
            HashMap()

        for (submittedTest in submittedTests) {
            submittedTestsHashMap[submittedTest.id] = submittedTest
        }
        submittedTestsResponse.submittedTestsHashMap = submittedTestsHashMap
    }

    /**
     * Flattens the nested response into a plain list. A null data or a null testSeries gives an
     * empty list rather than an exception.
     */
    private fun extractTestSeries(unenrolledTestSeries: UnenrolledTestSeries): List<Any> {
        val allTestSeries = ArrayList<Any>()
        val data = unenrolledTestSeries.data
        if (data != null) {
            val testSeries = data.testSeries
            if (testSeries != null) {
                allTestSeries.addAll(testSeries)
            }
        }
        return allTestSeries
    }

    /**
     * Sends the section id with an empty subsection argument and the free filter. Whatever is
     * passed as subsection has no effect on the request.
     */
    suspend fun getSectionTests(
        testSeriesId: String,
        section: Section,
        subsection: Subsection,
        pageNumber: Int,
        pageSize: Int
    ): TestSeriesSectionTestsResponse {
        val sectionId = section.id
        // Evaluated and discarded; the value does not reach the request.
        subsection.id
        return api.getTestSeriesSectionTests(
            testSeriesId, sectionId,
            "", freeFilter,
            pageNumber.toString(), pageSize.toString(),
            sectionTestsQuery
        )
    }

    /**
     * The request always carries allFilter, whatever forFreeTests holds. The page numbers are sent
     * as strings.
     */
    suspend fun getFilteredTests(
        forFreeTests: Boolean,
        testSeriesId: String,
        sectionId: String,
        subsectionId: String,
        pageNumber: Int,
        pageSize: Int
    ): TestSeriesSectionTestsResponse {
        return api.getTestSeriesSectionTests(
            testSeriesId, sectionId, subsectionId,
            allFilter,
            pageNumber.toString(), pageSize.toString(),
            sectionTestsQuery
        )
    }

    /**
     * The three map builders run after the network call, so the returned object carries the lookup
     * maps alongside the raw lists. An empty string is passed as the second argument.
     */
    suspend fun getSubmittedTestsResponse(
        testSeriesId: String,
        purchaseId: String
    ): SubmittedTestsResponse {
        val submittedTestsResponse =
            api.getSubmittedTests(
                testSeriesId,
                "", purchaseId
            )
        buildSubmittedTestMap(submittedTestsResponse)
        buildRegisteredTestMap(submittedTestsResponse)
        buildResumableTestMap(submittedTestsResponse)
        return submittedTestsResponse
    }

    /**
     * Suggested tests are fetched by series id and slug, with the field selection from
     * suggestedTestsQuery.
     */
    suspend fun getSuggestedTestsResponse(testSeriesId: String, slug: String): SuggestedTestsResponse {
        return api.getSuggestedTestsForSeries(testSeriesId, slug, suggestedTestsQuery)
    }

    /**
     * Sends no field selection, only an empty string as the second argument.
     */
    suspend fun getSuggestedTests(testSeriesId: String?): SuggestedTestsResponse {
        return api.getSuggestedTests(testSeriesId, "")
    }

    /**
     * Hands back the Deferred from safeAsync without awaiting it. The caller decides when to await
     * the TestSeriesResponse and must handle a null result.
     */
    suspend fun getTestSeriesById(testSeriesId: String?): Deferred<TestSeriesResponse?> {
        return safeAsync { api.getTestSeries(testSeriesId, testSeriesDetailsFieldsQuery) }
    }

    /**
     * The slug is passed where getTestSeries takes its id. All three fetches start before any of
     * them is awaited, so they overlap. If one of them throws, the withContext scope cancels the
     * others and rethrows the exception to the caller.
     */
    suspend fun getTestSeriesResponses(slug: String): TestSeriesSectionsResponses {
        return withContext(ioDispatcher) {
            val deferredTestSeries = async {
                api.getTestSeries(
                    slug,
                    testSeriesDetailsFieldsQuery
                )
            }
            val deferredTbPass = async {
                // The application context is reached through AppHolder, so the application must
                // already be set up when this runs.
                val res = AppHolder.application.applicationContext.resources
                // blockingGet() is applied to the pass result before it is awaited and passed on as pass
                // data.
                TbPassRepo(res)
                    .fetchEventPasses().blockingGet()
            }
            val productDataResponseDeferred = async {
                // blockingGet blocks the ioDispatcher thread running this async until the course
                // response arrives.
                ProductsRepo()
                    .getTestSeriesCourse(slug).blockingGet()
            }
            // The awaits run in a fixed order, but the fetches are already running in parallel.
            // The build step only starts once all three results are in.
            val testSeriesResponse = deferredTestSeries.await()
            val passData = deferredTbPass.await()
            val productDataResponse = productDataResponseDeferred.await()
            buildTestSeriesSectionsResponses(testSeriesResponse, passData, productDataResponse)
        }
    }

    /**
     * Read-only access to the single API instance. Every network method in the class calls through
     * it.
     */
    val api: TestSeriesApi
        get() = testSeriesApi

    /**
     * The lone async is awaited immediately. The only effect is that the call runs on
     * ioDispatcher, and its result or exception passes straight through to the caller.
     */
    suspend fun getTestSeriesUnenrollResponse(testSeriesId: String): UnenrollTestSeriesResponse {
        return withContext(ioDispatcher) {
            val deferredUnenrollTestSeries = async {
                api.unenrollTestSeries(testSeriesId)
            }
            deferredUnenrollTestSeries.await()
        }
    }

    suspend fun getTestState(testId: String): TestStateResponse {
        return api.getTestState(testId)
    }

    /**
     * Runs on ioDispatcher. The response is flattened by extractTestSeries, so a missing payload
     * gives an empty list rather than null.
     */
    suspend fun getUnEnrolledTestSeriesData(): List<Any> {
        return withContext(ioDispatcher) {
            val deferredUnenrolledTestSeries = async {
                api.getUnenrolledTestSeries()
            }
            extractTestSeries(deferredUnenrolledTestSeries.await())
        }
    }

    /**
     * Enrols by slug on ioDispatcher and returns the raw response. It follows the same
     * single-async pattern as the unenroll call.
     */
    suspend fun postEnrollResponses(testSeriesSlug: String): TestSeriesEnrollResponse {
        return withContext(ioDispatcher) {
            val postEnrollResponseDeferred =
                async { api.enrollTestSeries(testSeriesSlug) }
            postEnrollResponseDeferred.await()
        }
    }

    /**
     * Arguments go out as query, purchaseId, searchText, limit, offset. The defaults send limit
     * "0" and an empty offset and search text.
     */
    suspend fun getAsyncEnrolledTests(
        purchaseId: String?,
        limit: String = "0",
        offset: String = "",
        searchText: String=""
    ): EnrolledTestsResponse {
        return api.getEnrolledTests(
            testSeriesQuery,
            purchaseId,
            searchText,
            limit,
            offset
        )
    }

    /**
     * Uses the overridable getPopularTestSeriesQuery for the field selection, so a subclass can
     * change what is requested. The other values are passed through unchanged.
     */
    suspend fun getAsyncPopularTests(
        limit: String?,
        offset: String?,
        examId: String?,
        searchText: String = ""
    ): PopularTestsResponse {
        return api.getPopularTests(getPopularTestSeriesQuery(), limit, offset, examId, searchText)
    }

    suspend fun getExamCategoriesResponse(): TestCategoryResponse {
        return api.getTestCategories(examCategoriesQuery)
    }

    /**
     * Same request as getExamCategoriesResponse, but moved onto ioDispatcher.
     */
    suspend fun getExamCategories(): TestCategoryResponse {
        return withContext(ioDispatcher) {
            val deferred = async {
                getExamCategoriesResponse()
            }
            deferred.await()
        }
    }

    /**
     * A fixed "1" is sent as the third argument, and the fields come from submittedTestsQuery.
     */
    suspend fun getPreviouslySubmittedTests(
        testSeriesId: String?,
        pageNumber: String?
    ): PreviouslySubmittedTestsResponse {
        return api.getPreviouslySubmittedTests(
            testSeriesId,
            pageNumber,
            "1",
            submittedTestsQuery
        )
    }

    /**
     * JSON field selection sent by getSuggestedTestsResponse. Each requested field is marked with
     * 1, and nested objects select sub-fields.
     */
    private val suggestedTestsQuery: String
        private get() = "{" +
            "\"isNextTest\":1," +
            "\"isResumbleTest\":1," +
            "\"testDetails\":{" +
            "\"title\":1,\"hasSkippableSections\":1,\"availFrom\":1,\"availTill\":1, \"languages\": 1," +
            "\"course\":{\"id\":1},\"cutOffs\":{\"overAll\":{\"cutOffs\":{" +
            "\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"id\":1,\"isFree\":1,\"isLive\":1," +
            "\"questionCount\":1,\"specificExams\":{\"id\":1,\"title\":1},\"startTime\":1,\"totalMark\":1}}"
    /**
     * Field selection for getExamCategoriesResponse, and through it getExamCategories.
     */
    private val examCategoriesQuery: String
        private get() = "{\"categoryId\":1,\"categoryName\":1,\"icon\":1}"
    /**
     * Used by both getTestSeries calls. It includes colourHex and studentStats.testsAttempted,
     * which normalizeColourHex and computeAttemptedPercent read, so dropping either field would
     * change what those steps see.
     */
    private val testSeriesDetailsFieldsQuery: String
        private get() = "{\"details\":{\"id\":1,\"canPurchaseThrough\":1,\"purchaseInfo\":1,\"slug\":1,\"colourHex\":1,\"course\":{\"id\":1},\"description\":1,\"exam\":{\"id\":1},\"faqDetails\":{\"subTitle\":1,\"title\":1,\"faqs\":{\"answer\":1,\"question\":1}}," +
            "\"languages\":1,\"features\":{\"iconUrl\":1,\"subtitle\":1,\"title\":1},\"freeTestCount\":1,\"icon\":1,\"name\":1,\"paidTestCount\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":" +
            "{\"name\":1,\"freeTestCount\":1,\"id\":1,\"paidTestCount\":1}},\"seo\":{\"metaDescription\":1,\"metaKeywords\":1,\"metaTitle\":1},\"showSyllabus\":1,\"isFree\":1,\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1}},\"studentStats\":{\"testsAttempted\":1,\"accessDetails\":{\"canAccess\":1,\"enrolled\":1}}}"
    /**
     * Field selection shared by getSectionTests and getFilteredTests for each test in a section
     * page.
     */
    private val sectionTestsQuery: String
        private get() = "{\"tests\":{\"labelTags\":1,\"title\":1,\"availFrom\":1,\"availTill\":1,\"hasSkippableSections\":1," +
            "\"languages\": 1," +
            "\"course\":{\"id\":1},\"cutOffs\":{" +
            "\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"id\":1,\"isFree\":1," +
            "\"isLive\":1,\"questionCount\":1,\"specificExams\":{" +
            "\"id\":1,\"title\":1},\"target\":{\"_id\":1,\"title\":1},\"targetGroup\":" +
            "{\"_id\":1,\"title\":1},\"targetSuperGroup\":{\"_id\":1,\"title\":1},\"startTime\":1,\"totalMark\":1," +
            "\"isTestDiscussionPresent\":1,\"languages\":1,\"isAnalysisGenerated\":1}}"
    /**
     * Field selection for the enrolled-test-series requests made by getAsyncEnrolledTests and
     * getEnrolledTests.
     */
    private val testSeriesQuery: String
        private get() = "{\"testSeries\":{" +
            "\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"colourHex\":1," +
            "\"slugUrl\":1, \"languages\": 1, \"studentStats\":{" +
            "\"testsAttempted\":1}}}"
    /**
     * Sent by getPreviouslySubmittedTests. It selects the per-test details and summary under
     * submittedTests, plus a top-level summary.
     */
    private val submittedTestsQuery: String
        private get() = "{\"submittedTests\":{\"summary\": 1, \"details\":{" +
            "\"isTestDiscussionPresent\":1," +
            "\"hasSkippableSections\":1,\"title\":1,\"availFrom\":1,\"availTill\":1,\"course\":{\"id\":1},\"cutOffs\":{" +
            "\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"description\":1,\"duration\":1,\"endTime\":1,\"id\":1,\"isFree\":1," +
            "\"isLive\":1,\"questionCount\":1,\"specificExams\":{" +
            "\"id\":1,\"title\":1},\"startTime\":1,\"totalMark\":1}},\"summary\":{" +
            "\"id\":1,\"attemptedOn\":1,\"correct\":1,\"markScored\":1,\"rank\":1,\"totalStudents\":1}}"

    /**
     * Public and not read anywhere inside this class, so it is available to callers that build
     * their own request.
     */
    fun getLatestTestSeriesQuery(): String {
        return "{\"latestTestSeries\":{\"id\":1,\"name\":1,\"icon\":1,\"colourHex\":1,\"paidTestCount\":1,\"freeTestCount\":1, \"languages\": 1}}"
    }

    /**
     * Read on every popular-series request. Overriding it changes the fields for both
     * getAsyncPopularTests and getPopularTests.
     */
    open fun getPopularTestSeriesQuery(): String {
        return "{\"popularTestSeries\":{\"freeTestCount\":1,\"icon\":1,\"id\":1,\"name\":1,\"paidTestCount\":1, \"languages\": 1}}"
    }

    /**
     * The student's enrolled test series: [section] goes out as the category ids and [categoryId]
     * as the goal ids, from the first one; "0" as the limit asks for all of them.
     */
    suspend fun getEnrolledTests(
        section: String,
        categoryId: String = "",
        limit: String = "0"
    ): EnrolledTestsResponse = api.getEnrolledTests(testSeriesQuery, section, categoryId, "0", limit)

    /** One page of the popular test series of a category, of one course type when given. */
    suspend fun getPopularTests(
        categoryId: String,
        skip: String,
        limit: String,
        courseType: String = ""
    ): PopularTestsResponse = api.getPopularTests(getPopularTestSeriesQuery(), categoryId, skip, limit, courseType)
}
