/*
 * Loads a user's attempted tests through StudentRepository on the IO dispatcher and turns each
 * response into a flat list for display. prepareTestItem readies each test's details object: time,
 * tags, summary link, lock state from the pass preferences, type and attempt month. The two
 * getJallaRix paths gather tests into testsByMonth and flatten it, with optional month headers,
 * while getAttemptedDalbeNex appends to cachedItems instead. Both stores persist across calls, so
 * results accumulate until an id of 0 clears them.
 */
package app.testseries.livepanel

import android.content.res.Resources

import app.goalstate.AppPreferences

import app.course.helpers.TestSeriesSectionHelper

import app.network.api.StudentService

import app.section.SectionRepo

import com.dornerio.tbapp.libs.AppUtils

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.ui.AttemptedTestResponse
import com.dornerio.tbapp.models.ui.MonthYear
import com.dornerio.tbapp.models.ui.Test

import com.dornerio.tbapp.network.BaseRepo

import com.dornerio.tbapp.repo.repositories.StudentRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AttemptedTestRepo(private val resources: Resources) : BaseRepo() {
    private val apiService: StudentService? = retrofit?.create(StudentService::class.java)
    private val testRepository = StudentRepository()
    private val testItemHelper = SectionRepo(resources)
    private val attemptedTestItems = arrayListOf<Any>()
    /**
     * Backs getAttemptedDalbeNex; each response's tests are added after the items already held.
     */
    private var cachedItems: MutableList<Any> = mutableListOf()
    /**
     * Holds the month label of the most recently prepared test.
     */
    private var monthYearLabel: String? = null
    /**
     * Cleared when the first page (offset 0) is asked for; later pages add to it, so the list
     * returned holds every page loaded so far.
     */
    private var testsByMonth: MutableMap<MonthYear, MutableList<TestSeriesSectionTest>> =
        mutableMapOf()


    private fun prepareTestItem(
        testData: Test?,
        testItem: TestSeriesSectionTest,
        curTime: String?,
        isTestFree: Boolean,
        isTestMonth: Boolean
    ) {
        // A null curTime is stored as the text "null".
        testItem.curTime = curTime.toString()
        testItem.showTags = true
        testItem.attemptedtestItem = true


        // Both callers pass only non-null tests, so the !! holds for them.
        attachSubmittedTest(testItem, testData!!)

        val isSubscriptionActive =
            AppPreferences.hasActiveTbPass() || AppPreferences.hasActiveGlobalPass()
        // The item's lock depends on whether either pass preference is active at preparation time.
        TestSeriesSectionHelper.actions.applyCtaWithLock(testItem, isSubscriptionActive)
        if (testItem.isTypeQuiz) {
            TestSeriesSectionHelper.actions.setTestType(testItem, "QUIZ")
            testItem.type = "QUIZ"
        } else {
            TestSeriesSectionHelper.actions.setTestType(testItem, "TEST")
            testItem.type = "TEST"
        }

        testItemHelper.updateTestInfo(testItem)
        attemptedTestItems.add(testItem)

        // When set, isFree is forced to false and screen to "QUIZ" after the item has been updated
        // and recorded.
        if (isTestFree) {
            testItem.isFree = false
            testItem.screen = "QUIZ"
        }

        // The pattern yields a short month name and a four-digit year from the attempt time.
        val monthYear =
            AppUtils.formatLocalDate(
                AppUtils.parseServerTime(testData.summary?.attemptedOn),
                "MMM yyyy"
            )
        monthYearLabel = monthYear
        if (isTestMonth)
            groupTestByMonth(testItem, monthYear, testsByMonth)
    }

    // Links the test's summary to its details and tags it with the details' id
    private fun attachSubmittedTest(
        testItem: TestSeriesSectionTest,
        testData: Test
    ) {
        testData.details?.submittedTest = testData.summary
        testData.details?.submittedTest?.id = testData.details?.id.toString()
    }

    private fun groupTestByMonth(
        testItem: TestSeriesSectionTest,
        monthYear: String?,
        grouped: MutableMap<MonthYear, MutableList<TestSeriesSectionTest>>
    ) {
        val items = arrayListOf<TestSeriesSectionTest>()
        // A null label leaves the test out of every month group.
        if (monthYear != null) {
            // An existing month gets the test appended; a new month starts a one-item list.
            if (grouped.containsKey(MonthYear(monthYear))) {
                grouped[MonthYear(monthYear)]?.add(testItem)
            } else {
                items.add(testItem)
                grouped[MonthYear(monthYear)] = items
            }
        }

    }

    // Appends each month's tests, optionally preceded by the month header
    private fun flattenMonthGroups(
        testsByMonth: Map<MonthYear, List<TestSeriesSectionTest>>,
        ordered: ArrayList<Any>,
        isTestMonth: Boolean
    ): ArrayList<Any> {
        val itemToAdd: Map<MonthYear, List<TestSeriesSectionTest>>
        itemToAdd = testsByMonth
        // The map from mutableMapOf keeps insertion order, so months follow first appearance, e.g.
        // tests in months A, A, B give [A, t1, t2, B, t3] with headers and [t1, t2, t3] without.
        itemToAdd.toList().forEach {
            if (isTestMonth)
                ordered.add(it.first)
            ordered.addAll(it.second)
        }
        return ordered
    }

    private fun buildAttemptedTestList(
        response: AttemptedTestResponse?,
        isTestFree: Boolean,
        isTestMonth: Boolean
    ): List<Any> {
        if (response != null) {
            response.data?.tests?.forEach { test ->
                val testItem = test?.details
                if (test != null && testItem != null) {
                    // Passes true whatever isTestMonth is, so every test is grouped; isTestMonth
                    // only decides below whether headers are emitted.
                    prepareTestItem(test, testItem, response.curTime, isTestFree, true)

                }
            }
        }
        val ordered = ArrayList<Any>()
        // Flattens every group held in testsByMonth, including groups from earlier calls that were
        // not cleared.
        flattenMonthGroups(testsByMonth, ordered, isTestMonth)
        // Returns a copy, so callers never hold the working list.
        return ArrayList(ordered)

    }

    private fun updateCachedTests(response: AttemptedTestResponse): MutableList<Any> {
        val updated = mutableListOf<Any>()
        // Starts from a copy of the current cache so earlier results stay first.
        cachedItems.forEach { updated.add(it) }

        response.data?.tests?.forEach { test ->
            val testItem = test?.details
            if (test != null && testItem != null) {
                // Prepared without month grouping and without the free override.
                prepareTestItem(test, testItem, response.curTime, false, false)
                updated.add(testItem)
            }
        }

        cachedItems = updated
        // The cache is replaced and a copy is returned, so callers cannot change it.
        return ArrayList(cachedItems)
    }

    suspend fun getAttemptedDalbeNex(userId: Long): List<Any> = withContext(ioDispatcher) {
        // An id of 0 starts a fresh list; any other id appends to the cached items.
        if (userId == 0L) cachedItems.clear()
        val attemptedDeferred = async {
            testRepository.fetchAttemptedTestById(userId)
        }
        // Awaited at once, so the fetch runs sequentially within this call.
        val attemptedResponse = attemptedDeferred.await()
        return@withContext updateCachedTests(attemptedResponse)
    }

    suspend fun getJallaRix(
        userId: Long,
        isPremium: Boolean,
        examId: String = "",
        count: Int = 10,
        isTestMonth: Boolean = true
    ): List<Any> {
        return withContext(ioDispatcher) {
            // An id of 0 discards the groups built by earlier calls.
            if (userId == 0L) testsByMonth.clear()
            // A null response adds no tests, and the previously grouped tests are returned.
            val response = safeAsync {
                testRepository.fetchJallaRix(userId, isPremium, examId, count)
            }.await()
            // isPremium is used as the free flag for each prepared item.
            buildAttemptedTestList(response, isPremium, isTestMonth)
        }
    }

    suspend fun getJallaRixByGoalId(
        goalId: Long,
        examId: String = "",
        count: Int = 10,
    ): List<Any> {
        return withContext(ioDispatcher) {
            // The goal id plays the same reset role as the user id above.
            if (goalId == 0L) testsByMonth.clear()
            val response = safeAsync {
                testRepository.fetchAttemptedTestList(goalId, false, examId, count)
            }.await()
            // No month headers and no free override; tests still come out ordered by month group.
            buildAttemptedTestList(response, false, false)
        }
    }

}
