/*
 * Builds the item lists for a test-series section page. Tests come from TestSeriesRepo, and their
 * non-empty ids are joined with commas into one submitted-tests request. Every test is then
 * decorated in place: type, expiry, submitted summary, resumable and registered flags, and an info
 * string whose var tokens are keyed to string resources. Page 0 branches on the bundle's
 * attemptedState. The attempted branch fetches suggested, previously submitted and subsection
 * items concurrently; the other fetches free and subsection items. Item lists are ArrayList<Any>
 * mixing SectionTitle, Section, SuggestedTests and TestSeriesSectionTest. Ids must be collected
 * before the submitted-tests call, and decoration happens only after it returns.
 */
package app.section

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import android.content.res.Resources
import app.course.helpers.TestSeriesSectionHelper
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTestsResponse
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.payment.BasePaymentRepository
import com.dornerio.tbapp.prefs.SavedTestStore
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.*
import section.SectionTitle

/**
 * Holds a TestSeriesRepo for every data fetch and a BasePaymentRepository built from the passed
 * Resources for module registration. All page-building entry points switch to getIoDispatcher()
 * themselves, so callers may invoke them from any coroutine context.
 */
class SectionRepo(resources: Resources) : BaseRepo(){

    /**
     * Builds one subsection page object in two dependent steps. It fetches the tests first,
     * because the submitted-tests request needs their ids. It then decorates those same test
     * objects and returns them as both pageItems and tests.
     */
    private inner class SectionPageResponseCoroutine(
        private val bundle: SectionBundle,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
        private val pageNumber: Int,
    ) {
        private val sectionId = this.section.id
        private val subsectionId = this.subsection.id
        private val attempted = this.bundle.attemptedState
        private val testSeriesId = this.bundle.testSeriesId

        /**
         * Each async is awaited straight away, so the two requests run one after the other inside
         * the caller's scope. A failure in either propagates out of invoke.
         */
        suspend operator fun invoke(scope: CoroutineScope): SectionPageResponse {
            val subSectionTestsResponseCoroutine = scope.async {
                SubSectionTestsResponseCoroutine(
                    attempted,
                    testSeriesId,
                    sectionId,
                    subsectionId,
                    skip,
                    limit
                ).invoke()

            }
            val subSectionTestsResponse = subSectionTestsResponseCoroutine.await()
            // Empty ids are skipped when building the string; an empty or null test list yields an
            // empty string for the submitted-tests request.
            val testIds = getTestIdsString(subSectionTestsResponse)

            val submittedTestsResponseCoroutine =
                scope.async { SubmittedTestsResponseCoroutine(testSeriesId, testIds).invoke() }
            val submittedTestsResponse = submittedTestsResponseCoroutine.await()

            // The reference is taken before decoration, but applyTestsToResponse mutates these
            // same objects. The returned page therefore carries the decorated tests.
            val tests = subSectionTestsResponse.testSeriesSectionTests.tests
            applyTestsToResponse(subSectionTestsResponse, submittedTestsResponse)

            val sectionPageResponse = SectionPageResponse()
            sectionPageResponse.pageNumber = pageNumber
            sectionPageResponse.subsection = subsection
            sectionPageResponse.skip = skip
            sectionPageResponse.limit = limit
            // The cast reuses the same list instance because of type erasure. pageItems and tests
            // end up pointing to one shared list, so a change through either is seen by both.
            @Suppress("UNCHECKED_CAST")
            val pageTests = tests as ArrayList<Any>
            sectionPageResponse.pageItems = pageTests
            sectionPageResponse.tests = pageTests
            return sectionPageResponse
        }

    }

    /**
     * Thin suspend wrapper that forwards its six values positionally to fetchSubsectionTests,
     * whose last two parameters are limit and pageCount.
     */
    private inner class SubSectionTestsResponseCoroutine(
        private val attempted: Boolean,
        private val testSeriesId: String,
        private val sectionId: String,
        private val subsectionId: String,
        private val skip: Int,
        private val limit: Int,
    ) {
        suspend operator fun invoke(): TestSeriesSectionTestsResponse {
            return fetchSubsectionTests(
                attempted, testSeriesId, sectionId, subsectionId, skip, limit
            )
        }
    }

    /**
     * Suspend wrapper around fetchSubmittedTestsResponse; testId is the comma-joined id string,
     * not a single id.
     */
    private inner class SubmittedTestsResponseCoroutine(
        private val testSeriesId: String,
        private val testId: String,
    ) {
        suspend operator fun invoke(): SubmittedTestsResponse {
            return fetchSubmittedTestsResponse(testSeriesId, testId)
        }
    }

    /**
     * fetch attempted or unattempted section items
     */
    private inner class AttemptedSubsectionItemsCoroutine(
        private val attempted: Boolean,
        private val testSeriesId: String,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
    ) {
        /**
         * Delegates to getSubsectionItems with the stored values. It returns null when the
         * subsection has no tests.
         */
        suspend operator fun invoke(): ArrayList<Any>? {
            return getSubsectionItems(
                attempted,
                testSeriesId,
                section,
                subsection,
                skip,
                limit,
            )
        }
    }
    /**
     * Has the same body as the attempted wrapper; the attempted flag it forwards comes from its
     * constructor, not from the class name.
     */
    private inner class UnAttemptedSubsectionItemsCoroutine(
        private val attempted: Boolean,
        private val testSeriesId: String,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
    ) {
        suspend operator fun invoke(): ArrayList<Any>? {
            return getSubsectionItems(
                attempted,
                testSeriesId,
                section,
                subsection,
                skip,
                limit,
            )
        }
    }


    /**
     * fetch free items
     */
    private inner class UnAttemptedSectionFreeItemsCoroutine(
        private val testSeriesId: String,
        private val section: Section,
        private val subsection: Subsection,
        private val skip: Int,
        private val limit: Int,
    ) {
        /**
         * Returns the free-tests block headed by a SectionTitle, or null when there are none.
         */
        suspend operator fun invoke(): ArrayList<Any>? {
            return getSectionFreeTestItems(
                testSeriesId,
                section,
                subsection,
                skip,
                limit
            )
        }
    }

    /**
     * Same submitted-tests lookup as SubmittedTestsResponseCoroutine, taking a comma-joined id
     * string.
     */
    private inner class FreeItemsSubmittedTestsCoroutine(
        private val testSeriesId: String,
        private val testId: String,
    ) {
        suspend operator fun invoke(): SubmittedTestsResponse {
            return fetchSubmittedTestsResponse(testSeriesId, testId)
        }
    }

    /**
     * fetch Suggested items
     */
    private inner class AttemptedSuggestedTestsCoroutine(
        private val testSeriesId: String,
        private val section: Section,
    ) {
        /**
         * Yields either an empty list or a title followed by one SuggestedTests entry.
         */
        suspend operator fun invoke(): ArrayList<Any> {
            return getSuggestedTestItems(testSeriesId, section)
        }
    }

    private inner class AttemptedPreviousSubmittedTestsCoroutine(
        private val testSeriesId: String,
        private val section: Section,
    ) {
        /**
         * Yields an empty list, or a title followed by tests that already carry their submitted
         * summaries.
         */
        suspend operator fun invoke(): ArrayList<Any> {
            return getPreviouslySubmittedTestItems(testSeriesId, section)
        }
    }

    private inner class SuggestedSubmittedTestsCoroutine(
        private val testSeriesId: String,
        private val testId: String,
    ) {
        /**
         * Same submitted-tests lookup, used with ids gathered from suggested items.
         */
        suspend operator fun invoke(): SubmittedTestsResponse {
            return fetchSubmittedTestsResponse(testSeriesId, testId)
        }
    }

    /**
     * Every fetch in this class goes through this instance, including the public
     * fetchSubsectionTests.
     */
    val repository: TestSeriesRepo = TestSeriesRepo()
    /**
     * Used here only for registerStudentModule.
     */
    private val resourceHelper = BasePaymentRepository(resources)

    /**
     * Makes no other request: it returns the Single from registerStudentModule, with the id under
     * "mid" and the type under "mType".
     */
    fun fetchTestMeta(id: String, type: String): Single<Any> {
        val queryMap = HashMap<String, String>()
        queryMap["mid"] = id
        queryMap["mType"] = type
        return resourceHelper.registerStudentModule(queryMap)
    }

    /**
     * Only ever sets registered to true and never clears it. A null map or a missing id leaves the
     * flag as it was.
     */
    private fun markRegistered(
        test: TestSeriesSectionTest,
        response: SubmittedTestsResponse
    ) {
        val map = response.getRegisteredTestHashMap()
        map?.let {
            if (it.containsKey(test.id)) {
                test.registered = true
            }
        }
    }

    /**
     * Reads daysToExpire, so it must run after updateDaysToExpire. The check is inclusive: 15 days
     * shows the footer, 16 does not. A negative value for an already expired test also passes the
     * check.
     */
    private fun showFooterIfExpiring(test: TestSeriesSectionTest) {
        if (test.daysToExpire <= 15) {
            test.showFooter = true
        }
    }

    /**
     * Decoration uses the curTime from the tests response here. mergeItems instead takes it from
     * the submitted-tests response.
     */
    private fun applyTestsToResponse(
        res: TestSeriesSectionTestsResponse,
        submitRes: SubmittedTestsResponse
    ) {
        val curTime = res.curTime
        decorateTests(res.testSeriesSectionTests.tests, submitRes, curTime)
    }

    /**
     * The result lists free items first, then subsection items; both null gives an empty list.
     * Adding before or after decorating makes no difference, because decoration mutates the same
     * objects the list holds.
     */
    private suspend fun mergeItems(free: ArrayList<Any>?, subsection: ArrayList<Any>?, submitRes: SubmittedTestsResponse): ArrayList<Any> {
        val curTime = submitRes.getCurTime()
        val combined = ArrayList<Any>()
        free?.let {
            combined.addAll(it)
            applyTestStatusToList(it, submitRes, curTime)
        }
        subsection?.let {
            applyTestStatusToList(it, submitRes, curTime)
            combined.addAll(it)
        }
        return combined
    }

    /**
     * Entries that are neither tests nor SuggestedTests, such as SectionTitle or Section headers,
     * pass through untouched. A SuggestedTests with no inner test is skipped.
     */
    private fun applyTestStatusToList(list: ArrayList<Any>, submitRes: SubmittedTestsResponse, curTime: String) {
        for (item in list) {
            if (item is TestSeriesSectionTest) {
                decorateTest(item, submitRes, curTime)
            } else if (item is SuggestedTests) {
                item.getTestSeriesSectionTest()?.let { decorateTest(it, submitRes, curTime) }
            }
        }
    }

    /**
     * Step order matters. The footer check needs daysToExpire, which is computed just before it,
     * and updateTestInfo runs last because it branches on the submittedTest attached in the block
     * above. With a null submitRes, the test keeps any submittedTest it already had.
     */
    public fun decorateTest(
        testSeriesSectionTest: TestSeriesSectionTest,
        submitRes: SubmittedTestsResponse?,
        curTime: String
    ) {
        val actions = TestSeriesSectionHelper
        actions.setTestType(testSeriesSectionTest, "TEST")
        actions.setShowExamTags(testSeriesSectionTest, false)
        updateDaysToExpire(testSeriesSectionTest)
        showFooterIfExpiring(testSeriesSectionTest)
        updateDaysToExpireText(testSeriesSectionTest, curTime)

        submitRes?.let {
            attachSubmittedTest(testSeriesSectionTest, it)
            markResumable(testSeriesSectionTest, it)
            markRegistered(testSeriesSectionTest, it)
        }

        updateTestInfo(testSeriesSectionTest)
    }



    /**
     * Applies decorateTest to each element in list order, sharing one submitRes and curTime.
     */
    private fun decorateTests(
        tests: ArrayList<TestSeriesSectionTest>,
        submitRes: SubmittedTestsResponse?,
        curTime: String
    ) {
        for (item in tests) {
            decorateTest(item, submitRes, curTime)
        }
    }

    /**
     * Like markRegistered: it can set resumable to true but never back to false.
     */
    private fun markResumable(
        test: TestSeriesSectionTest,
        submitRes: SubmittedTestsResponse
    ) {
        val map = submitRes.getResumableTestHashMap()

        map?.let {
            if (it.containsKey(test.id)) {
                test.resumable = true
            }
        }
    }

    /**
     * Same page-0 items as getSectionPage0ResponseAgain, plus saved flags and a tests list holding
     * only plain TestSeriesSectionTest entries. SuggestedTests entries get their saved flag but
     * are not added to tests.
     */
    suspend fun getSectionPage0Response(
        testSeriesBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        requestedPageNo: Int,
        pageSize: Int,
        sectionNo: Int
    ): SectionPageResponse  = withContext(getIoDispatcher()) {
        val tempItems = getSectionPage0Items(testSeriesBundle, section, subsection, requestedPageNo, pageSize, sectionNo)
        // A -1 index skips the loop entirely, leaving tests empty and no saved flags set by this
        // method.
        val firstPageSectionIndex = TestSeriesSectionHelper.indexOfFirstSection(tempItems)
        val preFetchedTestsItems = ArrayList<Any>()
        // tests are collected only from the first section onwards
        if (firstPageSectionIndex != -1) {
            // Items before the returned index, such as entries listed ahead of it, are neither
            // flagged here nor added to tests.
            for (i in firstPageSectionIndex until tempItems.size) {
                if (tempItems[i] is TestSeriesSectionTest) {
                    val item = tempItems[i] as TestSeriesSectionTest
                    if (SavedTestStore.isTestSaved(item.id)) {
                        item.isSaved = true
                    }
                    preFetchedTestsItems.add(item)
                } else if (tempItems[i] is SuggestedTests) {
                    val item = tempItems[i] as SuggestedTests
                    if (SavedTestStore.isTestSaved(item.testSeriesSectionTest?.id)) {
                        item.testSeriesSectionTest?.isSaved = true
                    }
                }
            }
        }
        // Both selectedSubSection and subsection are set to the requested subsection.
        SectionPageResponse().apply {
            pageNumber = requestedPageNo
            pageItems = tempItems
            selectedSubSection = subsection
            tests = preFetchedTestsItems
            this.subsection = subsection
        }
    }

    /**
     * Rebuilds the page-0 items without the saved-flag pass. Only pageNumber and pageItems are set
     * on the response; tests and subsection stay at their defaults.
     */
    suspend fun getSectionPage0ResponseAgain(
        testSeriesBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        requestedPageNo: Int,
        pageSize: Int,
        sectionNo: Int
    ): SectionPageResponse  = withContext(getIoDispatcher()) {
        val tempItems = getSectionPage0Items(testSeriesBundle, section, subsection, requestedPageNo, pageSize, sectionNo)
        SectionPageResponse().apply {
            pageNumber = requestedPageNo
            pageItems = tempItems
        }
    }

    /**
     * Used for later pages. pageSize is passed as limit and updatedPageNumber as pageCount, while
     * requestedPageNo only labels the response. The page gets no section headers, only decorated
     * tests.
     */
    suspend fun getSectionPageResponse(
        testSeriesBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        requestedPageNo: Int,
        pageSize: Int,
        updatedPageNumber: Int,
        sectionNo: Int
    ): SectionPageResponse  = withContext(getIoDispatcher()) {
        val testSeriesId = testSeriesBundle.testSeriesId
        val response = fetchSubsectionTests(testSeriesBundle.attemptedState, testSeriesId, section.id, subsection.id,
            pageSize, updatedPageNumber)
        val submittedTestsResponse = fetchSubmittedTestsResponse(testSeriesId, getTestIdsString(response))
        applyTestsToResponse(response, submittedTestsResponse)
        SectionPageResponse().apply {
            pageNumber = requestedPageNo
            // The ArrayList constructor copies the element references, so pageItems is a separate
            // list holding the same decorated test objects.
            pageItems = ArrayList<Any>(response.testSeriesSectionTests.tests)
        }
    }

    /**
     * Returns null for a null or empty result, otherwise the tests prefixed by the Section when it
     * has subsections. For example, 3 tests in a section with 2 subsections gives [section, t1,
     * t2, t3]; with no subsections it gives [t1, t2, t3].
     */
    private suspend fun getSubsectionItems(attemptedStatus: Boolean, testSeriesId: String, section: Section, subsection: Subsection, limit: Int, pageCount: Int): ArrayList<Any>? {
        val filter = subsection.id
        val sectionId = section.id
        val subsectionId = subsection.id
        // make call
        val response = fetchSubsectionTests(attemptedStatus, testSeriesId, sectionId, subsectionId, limit, pageCount)
        val items = response.testSeriesSectionTests.tests
        if (items != null && !items.isEmpty()) {
            val tempItems = ArrayList<Any>()
            if (section.subsections.size > 0) {
                tempItems.add(section)
            }
            tempItems.addAll(items)
            return tempItems
        }
        return null
    }


    /**
     * requestedPageNo is not used on either branch. The attempted branch forwards pageSize as
     * limit and sectionNo as pageCount.
     */
    private suspend fun getSectionPage0Items(
        testSeriesBundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        requestedPageNo: Int,
        pageSize: Int,
        sectionNo: Int
    ): ArrayList<Any> {
        val testSeriesId = testSeriesBundle.testSeriesId
        val isAttempted = testSeriesBundle.attemptedState
        return if (isAttempted) {
            getSectionAttemptedItems(isAttempted, testSeriesId, section, subsection, pageSize, sectionNo)
        } else {
            // Traced through getSectionUnAttemptedItems, the free-tests request gets limit 0 and
            // pageCount 20. The subsection request gets limit pageSize and pageCount sectionNo,
            // and "all" is accepted but not read.
            getSectionUnAttemptedItems(
                isAttempted,
                testSeriesId,
                section,
                subsection,
                0,
                20,
                pageSize,
                sectionNo,
                "all"
            )
        }
    }


    /**
     * The three fetches start concurrently on the IO dispatcher and are all awaited before
     * merging. Under structured concurrency, a failure in one cancels the others and is rethrown
     * from withContext.
     */
    private suspend fun getSectionAttemptedItems(attemptedStatus: Boolean, testSeriesId: String, section: Section,
                                                 subsection: Subsection, limit: Int, pageCount: Int): ArrayList<Any> = withContext(getIoDispatcher()
    ) {
        val suggestedTestsResponseDeferred = async { getSuggestedTestItems(testSeriesId, section) }
        val submittedTestsDeferred = async { getPreviouslySubmittedTestItems(testSeriesId, section) }
        val sectionItemDeferred = async { getSubsectionItems(attemptedStatus, testSeriesId, section, subsection, limit, pageCount) }

        val deferredSuggestedTestsResponse = suggestedTestsResponseDeferred.await()
        val deferredSectionTestSeriesTestList = sectionItemDeferred.await()
        val deferredPreviousTestSeriesTestList = submittedTestsDeferred.await()


        // One submitted-tests request then covers the ids from all three lists together.
        val items = getSubmittedTestsResponseFromSuggestedSubSectionAndPreviousSubmittedItemsAndPrepareList(deferredSuggestedTestsResponse,
            deferredSectionTestSeriesTestList, deferredPreviousTestSeriesTestList, testSeriesId)
        items
    }

    private suspend fun getSubmittedTestsResponseFromSuggestedSubSectionAndPreviousSubmittedItemsAndPrepareList(suggestedTests: ArrayList<Any>?, sectionTestSeriesTestList: ArrayList<Any>?,
                                                                                                                previousTestSeriesSectionTests: ArrayList<Any>?, testSeriesId: String): ArrayList<Any> {
        // Ids must be gathered before the request, since the response only covers the ids sent.
        val submittedTestIds = collectAllTestIds(suggestedTests, sectionTestSeriesTestList, previousTestSeriesSectionTests)
        return withContext(getIoDispatcher()) {
            val deferred = async { fetchSubmittedTestsResponse(testSeriesId, submittedTestIds) }
            val result = deferred.await()
            prepareSubmittedList(suggestedTests, sectionTestSeriesTestList, result, previousTestSeriesSectionTests)
        }


    }

    /**
     * The title and SuggestedTests are added only when the inner test exists and has a non-empty
     * id; otherwise the result is empty.
     */
    private suspend fun getSuggestedTestItems(testSeriesId: String, section: Section): ArrayList<Any> {
        val items = ArrayList<Any>()
        val response = fetchSuggestedTests(testSeriesId, section.id)
        val suggestedTests = response.getSuggestedTests()
        response.getCurTime()
        val suggestedTest = suggestedTests.getTestSeriesSectionTest()
        if (suggestedTest != null) {
            if (suggestedTest.id.length > 0) {
                items.add(SectionTitle(R.string.suggested_next_test))
                items.add(suggestedTests)
            }
        }
        return items
    }

    /**
     * Gathers ids in suggested, section, then previous order and keeps duplicates, skipping
     * headers and empty ids. For example, suggested t1, section [Section, t2, t3] and previous
     * [SectionTitle, t1] give "t1,t2,t3,t1".
     */
    private fun collectAllTestIds(
        suggestedTests: ArrayList<Any>?,
        sectionTestSeriesTestList: ArrayList<Any>?,
        preSubmitedTestSeriesList: ArrayList<Any>?
    ): String {
        val testIdsList = ArrayList<String>()
        suggestedTests?.forEach { item ->
            if (item is SuggestedTests) {
                item.testSeriesSectionTest?.let { test ->
                    if (test.id.isNotEmpty()) {
                        testIdsList.add(test.id)
                    }
                }
            }
        }
        sectionTestSeriesTestList?.forEach { item ->
            if (item is TestSeriesSectionTest && item.id.isNotEmpty()) {
                testIdsList.add(item.id)
            }
        }
        preSubmitedTestSeriesList?.forEach { item ->
            if (item is TestSeriesSectionTest && item.id.isNotEmpty()) {
                testIdsList.add(item.id)
            }
        }
        return joinIds(testIdsList)
    }

    /**
     * The output order is suggested, then previously attempted, then section items, which differs
     * from the id order. Each block is decorated before it is appended.
     */
    private fun prepareSubmittedList(suggestedTests: ArrayList<Any>?, sectionTestSeriesTestList: ArrayList<Any>?,
                                     response: SubmittedTestsResponse, preSubmitedTestSeriesList: ArrayList<Any>?): ArrayList<Any> {
        val items = ArrayList<Any>()
        val curTime = response.curTime
        suggestedTests?.let {
            applyTestStatusToList(it, response, curTime)
            items.addAll(it)
        }

        // attachSubmittedTest overwrites submittedTest with the map lookup, null included. Copying
        // each previously submitted test's own summary into the map first keeps that summary
        // through decoration. This copy happens only when the map is non-null and lacks the id.
        preSubmitedTestSeriesList?.forEach { item ->
            var tasks = response.submittedTestsHashMap
            if (tasks != null) {
                if (item is TestSeriesSectionTest) {
                    if (!(tasks.containsKey(item.id)) && item.submittedTest != null) {
                        val summary = item.submittedTest
                        if (summary != null) {
                            response.submittedTestsHashMap?.put(item.id, summary)
                        }
                    }
                }
            }
        }
        preSubmitedTestSeriesList?.let {
            applyTestStatusToList(it, response, curTime)
            items.addAll(it)
        }

        sectionTestSeriesTestList?.let {
            applyTestStatusToList(it, response, curTime)
            items.addAll(it)
        }
        return items
    }

    /**
     * Returns an empty list, not null, when nothing was submitted. Each test gets its summary,
     * with the summary id set to the test id, and is marked saved if SavedTestStore has it.
     */
    private suspend fun getPreviouslySubmittedTestItems(testSeriesId: String, section: Section): ArrayList<Any> {
        val items = ArrayList<Any>()
        val response = fetchPreviouslySubmittedTests(testSeriesId, section.id)
        val previouslySubmittedTestsResponse = response.previouslySubmittedTests
        val submittedTestsResponse = previouslySubmittedTestsResponse.submittedTests
        if (submittedTestsResponse != null && !submittedTestsResponse.isEmpty()) {
            items.add(SectionTitle(R.string.previously_attempted))            // section title
            // create array list of tests
            val tests = ArrayList<TestSeriesSectionTest>()
            for (submittedTest in submittedTestsResponse) {
                val test = submittedTest.testSeriesSectionTest
                // add submitted test summary to each test
                test.submittedTest = submittedTest.summary
                test.submittedTest?.id = submittedTest.testSeriesSectionTest.id
                if (SavedTestStore.isTestSaved(test.id)) {
                    test.isSaved = true
                }
                tests.add(test)
            }
            // add list to items
            items.addAll(tests)
        }
        return items
    }

    /**
     * Free and subsection fetches run concurrently; one submitted-tests request then covers both,
     * and mergeItems puts free items first.
     */
    private suspend fun getSectionUnAttemptedItems(subsectionAttemptedStatus: Boolean, testSeriesId: String, section: Section,
                                                   subsection: Subsection, limit: Int, unattemptedSectionPageNumber: Int,
                                                   unAttemptedPageNumber: Int, sectionNo: Int, unAttemptedFilter: String): ArrayList<Any> = withContext(getIoDispatcher()
    ) {
        val sectionTestSeriesTestListDeferred = async { getSectionFreeTestItems(testSeriesId, section, subsection, limit, unattemptedSectionPageNumber) }
        val sectionItemDeferred = async { getSubsectionItems(subsectionAttemptedStatus, testSeriesId, section, subsection, unAttemptedPageNumber, sectionNo) }
        val sectionTestSeriesTestList = sectionTestSeriesTestListDeferred.await()
        val sectionTestSeriesTestItems = sectionItemDeferred.await()
        val items = getSubmittedTestsResponseFromSectionFreeTestItemsAndSubSectionItems(sectionTestSeriesTestList, sectionTestSeriesTestItems, testSeriesId)
        items
    }

    /**
     * Returns a free_tests SectionTitle followed by the tests, or null when the result is null or
     * empty.
     */
    private suspend fun getSectionFreeTestItems(testSeriesId: String, section: Section, subsection: Subsection, limit: Int, pageCount: Int): ArrayList<Any>? {
        val response = repository.getSectionTests(testSeriesId, section, subsection, limit, pageCount)

        val curTime = response.curTime
        val freeTestsResponse = response.testSeriesSectionTests

        val tests = freeTestsResponse.tests
        if (tests != null && !tests.isEmpty()) {
            val items = ArrayList<Any>()
            items.add(SectionTitle(R.string.free_tests))    // section title
            items.addAll(tests)   // add list to items
            return items
        }
        return null
    }

    /**
     * Collects ids from both lists, makes a single submitted-tests request, then decorates and
     * merges in free-then-subsection order.
     */
    private suspend fun getSubmittedTestsResponseFromSectionFreeTestItemsAndSubSectionItems(sectionTestSeriesTestList: ArrayList<Any>?,
                                                                                            sectionTestSeriesTestItems: ArrayList<Any>?,
                                                                                            testSeriesId: String): ArrayList<Any> {
        val testIdStringAll = collectTestIds(sectionTestSeriesTestList, sectionTestSeriesTestItems)
        return withContext(getIoDispatcher()) {
            val deferred = async { fetchSubmittedTestsResponse(testSeriesId, testIdStringAll) }
            val res = deferred.await()
            mergeItems(sectionTestSeriesTestList, sectionTestSeriesTestItems, res)
        }
    }

    /**
     * Free ids come before subsection ids. Header entries and empty ids are skipped, and
     * duplicates are kept.
     */
    private fun collectTestIds(
        sectionTestSeriesTestList: ArrayList<Any>?,
        sectionTestSeriesTestItems: ArrayList<Any>?
    ): String {
        val all = ArrayList<String>()
        sectionTestSeriesTestList?.forEach { item ->
            if (item is TestSeriesSectionTest && item.id.isNotEmpty()) {
                all.add(item.id)
            }
        }
        sectionTestSeriesTestItems?.forEach { item ->
            if (item is TestSeriesSectionTest && item.id.isNotEmpty()) {
                all.add(item.id)
            }
        }
        return joinIds(all)
    }

    private suspend fun fetchPreviouslySubmittedTests(testSeriesId: String, sectionId: String): PreviouslySubmittedTestsResponse {
        return repository.getPreviouslySubmittedTests(testSeriesId, sectionId)

    }

    private suspend fun fetchSuggestedTests(testSeriesId: String, sectionId: String): SuggestedTestsResponse {
        return repository.getSuggestedTestsResponse(testSeriesId, sectionId)

    }

    /**
     * Works on the raw typed tests list, so there are no header entries to filter; a null list
     * yields "".
     */
    private fun getTestIdsString(response: TestSeriesSectionTestsResponse): String {
        val testIdsList = ArrayList<String>()
        val items = response.testSeriesSectionTests.tests
        items?.forEach { item ->
            if (item.id.isNotEmpty()) {
                testIdsList.add(item.id)
            }
        }
        return joinIds(testIdsList)
    }

    /**
     * Public pass-through to getFilteredTests with arguments in the same order.
     */
    suspend fun fetchSubsectionTests(attemptedStatus: Boolean, testSeriesId: String, sectionId: String,
                                     subsectionId: String, limit: Int, pageCount: Int): TestSeriesSectionTestsResponse {
        return repository.getFilteredTests(attemptedStatus, testSeriesId, sectionId, subsectionId, limit, pageCount)

    }

    /**
     * testIdsString is the comma-joined output of joinIds and may be empty.
     */
    private suspend fun fetchSubmittedTestsResponse(
        testSeriesId: String,
        testIdsString: String
    ): SubmittedTestsResponse {
        return repository.getSubmittedTestsResponse(testSeriesId, testIdsString)
    }

    /**
     * Attaches the submitted test summary matching the test's id.
     */
    fun attachSubmittedTest(
        testSeriesSectionTest: TestSeriesSectionTest,
        submittedTestsResponse: SubmittedTestsResponse
    ) {
        // When the map exists but lacks this id, submittedTest becomes null. Only a null map
        // leaves the existing value in place.
        val testId = testSeriesSectionTest.id
        val map = submittedTestsResponse.submittedTestsHashMap
        map?.let {
            testSeriesSectionTest.submittedTest = it[testId]
        }
    }

    /**
     * A test counts as attempted exactly when a submitted summary is attached, so this must run
     * after attachSubmittedTest.
     */
    fun updateTestInfo(testSeriesSectionTest: TestSeriesSectionTest) {
        val isAttempted = testSeriesSectionTest.submittedTest != null
        if (isAttempted) {
            updateAttemptedTestInfo(testSeriesSectionTest)
        } else {
            updateUnattemptedTestInfo(testSeriesSectionTest)
        }
    }


    /**
     * Scores are shown with up to three decimals, rounded toward positive infinity: 12.3401 shows
     * as 12.341 and 7.0 as 7. On both branches with a summary, buildAttemptedInfoText replaces
     * testInfoString with testInfo_attempted and fills var1 and var2 in varMap.
     */
    fun updateAttemptedTestInfo(testSeriesSectionTest: TestSeriesSectionTest) {
        val varMap: HashMap<String, Int> = HashMap()
        val markScored = testSeriesSectionTest.submittedTest?.markScored ?: 0
        val decimalFormat = DecimalFormat("#.###")
        decimalFormat.roundingMode = RoundingMode.CEILING
        val display = decimalFormat.format(markScored)
        if (testSeriesSectionTest.isLive) {
            val total = testSeriesSectionTest.totalMark
            varMap["var1"] = R.string.marks
            testSeriesSectionTest.testInfoString =
                R.string.testInfo_live_attempted
            "$display / $total".plus("var1")
            if (testSeriesSectionTest.submittedTest != null) {
                testSeriesSectionTest.testInfo = buildAttemptedInfoText(
                    testSeriesSectionTest,
                    varMap
                )
            }
        } else {
            // Without a summary the builder returns null, so testInfo becomes null and varMap
            // stays empty.
            testSeriesSectionTest.testInfo = buildAttemptedInfoText(
                testSeriesSectionTest,
                varMap
            )
        }
        testSeriesSectionTest.varMap = varMap
    }

    /**
     * The var1, var2 and var3 tokens in testInfo are keyed in varMap to string resource ids. For
     * example, 25 questions, 30 minutes and 100 marks give "25 var1 30 var2 100 var3".
     */
    fun updateUnattemptedTestInfo(testSeriesSectionTest: TestSeriesSectionTest) {
        var testInfo: String?
        val varMap: HashMap<String, Int> =
            HashMap()
        if (testSeriesSectionTest.isLive) {
            if (testSeriesSectionTest.isAvailable()) {
                val questionCount = testSeriesSectionTest.questionCount
                val duration = testSeriesSectionTest.duration
                val totalMark = testSeriesSectionTest.totalMark
                varMap["var1"] = R.string.question_qs
                varMap["var2"] = R.string.mins_dot
                varMap["var3"] = R.string.marks
                testSeriesSectionTest.testInfoString =
                    R.string.testInfo_live_available_unattempted
                testInfo =
                    "$questionCount var1 $duration var2 $totalMark var3"
            } else {
                // When the test is not yet available, only a date range is produced and varMap
                // stays empty. The dates use a 12-hour pattern with AM/PM.
                val formattedAvailFrom =
                    AppUtils.formatLocalDate(AppUtils.parseServerTime(testSeriesSectionTest.availFrom),
                        "MMM dd, yyyy hh:mm a")
                val formattedAvailTill =
                    AppUtils.formatLocalDate(AppUtils.parseServerTime(testSeriesSectionTest.availTill),
                        "MMM dd, yyyy hh:mm a")
                testSeriesSectionTest.testInfoString =
                    R.string.testInfo_live_unavailable_unattempted
                // Produces "<from> to <till>", or just the from-date when availTill fails to
                // format. If availFrom itself fails, testInfo is null.
                testInfo =
                    formattedAvailFrom?.plus(formattedAvailTill?.let { " to $it" }.orEmpty())
            }
        } else {
            val questionCount = testSeriesSectionTest.questionCount
            val duration = testSeriesSectionTest.duration
            val totalMark = testSeriesSectionTest.totalMark
            varMap["var1"] = R.string.question_qs
            varMap["var2"] = R.string.mins_dot
            varMap["var3"] = R.string.marks
            testSeriesSectionTest.testInfoString =
                R.string.testInfo_unattempted
            testInfo =
                "$questionCount var1 $duration var2 $totalMark var3"
        }
        testSeriesSectionTest.varMap = varMap
        testSeriesSectionTest.testInfo =
            testInfo
    }

    /**
     * Measures from DateFormatting.now(), not from the response's curTime. If either value is
     * null, both fields keep their prior values.
     */
    fun updateDaysToExpire(test: TestSeriesSectionTest) {
        val availTillDate = AppUtils.parseServerTime(test.availTill)
        val serverTime = DateFormatting.now()
        if (availTillDate != null && serverTime != null) {
            // Assuming hoursBetween returns a whole number, the division truncates: 50 hours gives
            // 2 days, and 383 hours gives 15.
            test.daysToExpire = DateFormatting.hoursBetween(serverTime, availTillDate) / 24
            test.hoursToExpire = DateFormatting.hoursBetween(serverTime, availTillDate)
        }
    }

    /**
     * Only copies curTime onto the test; no text is computed here.
     */
    fun updateDaysToExpireText(test: TestSeriesSectionTest, curTime: String) {
        test.curTime = curTime
    }

    /**
     * Returns null and leaves testInfoString and varMap unchanged when no summary is attached.
     * Otherwise it sets var1 to marks and var2 to rank.
     */
    private fun buildAttemptedInfoText(
        test: TestSeriesSectionTest,
        varMap: HashMap<String, Int>
    ): String? {
        val submittedTest = test.submittedTest
        val markScored = test.submittedTest?.markScored ?: 0
        val decimalFormat = DecimalFormat("#.###")
        decimalFormat.roundingMode = RoundingMode.CEILING
        val display = decimalFormat.format(markScored)
        var testInfo: String? = null
        if (submittedTest != null) {
            varMap["var1"] = R.string.marks
            varMap["var2"] = R.string.rank
            val totalStudents = submittedTest.totalStudents
            // Counts of 1000 or more become one-decimal thousands: 1234 gives "1.2K" and 1000
            // gives "1.0K", while 999 stays "999". String.format uses the default locale, so the
            // decimal separator follows it.
            val totalStudentsText = if (totalStudents >= 1000) {
                "${String.format("%.1f", (totalStudents / 1000.0f))}K"
            } else totalStudents.toString()
            test.testInfoString =
                R.string.testInfo_attempted
            // For example, score 45.5 of 100 with rank 12 of 1234 gives "45.5/100 var1 . 12/1.2K
            // var2".
            testInfo = "$display/${test.totalMark} var1 . ${submittedTest.rank}/$totalStudentsText var2"
        }
        return testInfo
    }


    /**
     * A null or empty list gives "". Otherwise ids are joined with commas and no trailing comma,
     * so ["a", "b", "c"] gives "a,b,c". The counter compared with size - 1 decides where the comma
     * is left out, and duplicates are kept.
     */
    fun joinIds(ids: ArrayList<String>?): String {
        if(ids != null && ids.size > 0){
            val sb = StringBuilder()
            var i = 0
            for (id in ids) {
                sb.append(id)
                if (i != ids.size - 1) {
                    sb.append(",")
                }
                i++
            }
            return sb.toString()
        }
        return ""
    }

    /** Registers the student for a live test or quiz (as fetchTestMeta: "mid" and "mType"). */
    fun registerForTest(id: String, type: String): Single<Any> = fetchTestMeta(id, type)
}
