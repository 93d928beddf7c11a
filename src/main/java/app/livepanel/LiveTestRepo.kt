/*
 * Loads the live tests and quizzes panel from LivePanelApi and turns the responses into one mixed
 * list of rows for display. The repo keeps the last built list in items, along with the chosen
 * test type and category id. Every public loader rebuilds or extends that list, stores it back and
 * returns it, so each call starts from the result of the one before. buildCombinedList lays out
 * the full list first: a title, a category row, a type row and the tests. Scrolling, type changes
 * and category changes then rewrite only parts of it.
 */
package app.livepanel

import android.content.res.Resources
import android.text.TextUtils
import app.course.helpers.TestSeriesSectionHelper
import app.section.SectionRepo
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.AllTestQuiz
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.FilterCategory
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.FilterDataResponse
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.LivePanelResponse
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds mutable state shared by all loaders: selectedType and selectedCategoryId feed every
 * fetchLivePanel call. items is the list returned by the last load, and categories keeps every
 * category item from the last full filter load.
 */
class LiveTestRepo(val resources: Resources) : BaseRepo() {
    private val service = retrofit.create(LivePanelApi::class.java)
    private var selectedType = ""
    private var selectedCategoryId = ""
    private var items = mutableListOf<Any>()
    val categories = mutableListOf<Any>()

    /**
     * When preserveSelection is true the stored id is returned unchanged, even if it is empty.
     * Otherwise an empty id is filled from the first isSelected item of the first filter group,
     * and a non-empty id is kept. Example: with no stored id and items A (unselected) and B
     * (selected), both the result and the stored id become B's id.
     */
    private fun resolveCategoryId(filterData: FilterDataResponse, preserveSelection: Boolean): String {
        if (preserveSelection) return selectedCategoryId
        if (TextUtils.isEmpty(selectedCategoryId)) {
            // Requires the filter list to have at least one group; an empty list throws here.
            val filterCategory = filterData.filterCategoryData.filter[0]
            for (category in filterCategory.items) {
                if (category.isSelected) {
                    selectedCategoryId = category._id
                    return category._id
                }
            }
        }
        return selectedCategoryId
    }

    /**
     * Keeps the existing rows up to the first AllTestQuiz and replaces that row with a new
     * AllTestQuiz(""), resetting selectedType to "". Everything after it is dropped and the fresh
     * tests are appended. If no AllTestQuiz exists, all old rows are kept before the tests.
     */
    private fun mergeDalbeNex(response: LivePanelResponse): List<Any> {
        val newList = mutableListOf<Any>()
        for (item in items) {
            if (item is AllTestQuiz) {
                selectedType = ""
                newList.add(AllTestQuiz(selectedType))
                break
            }
            newList.add(item)
        }
        val dalbeNex = response.dalbeNexData.dalbeNex
        dalbeNex?.forEach {
            if (it.isTestAttempted) {
                prepareTest(it, response)
                TestSeriesSectionHelper.applyCtaWithLock(it)
                // Uses !!, so an attempted test must come with a submittedTest. totalMark must
                // already be summed by prepareTest, which runs just above.
                it.testInfo = "${it.submittedTest!!.markScored}/${it.totalMark}Marks"
            } else {
                // Tests that are neither attempted nor still running are added as they arrive,
                // without prepareTest.
                if (it.isAttempted() || !it.isExpired()) {
                    it.isFree = true
                    TestSeriesSectionHelper.refreshTest(it, response.curTime)
                    it.submittedTest = null
                    it.isTestAttempted = false
                    prepareTest(it, response)
                }
            }
            newList.add(it)
        }
        if (dalbeNex == null || dalbeNex.isEmpty()) {
            newList.add(NoTestQuizModel(selectedType))
        }
        items = newList
        return newList
    }

    /**
     * Paging variant: all current rows are kept and the new page of tests is appended. Unlike the
     * other builders, every unattempted test is prepared, and no empty-state row is added when the
     * page is empty.
     */
    private fun refreshDalbeNex(response: LivePanelResponse): MutableList<Any> {
        val newList = mutableListOf<Any>()
        for (obj in items) {
            newList.add(obj)
        }
        response.dalbeNexData.dalbeNex?.forEach {
            if (it.isTestAttempted) {
                prepareTest(it, response)
                TestSeriesSectionHelper.applyCtaWithLock(it)
                it.testInfo = "${it.submittedTest!!.markScored}/${it.totalMark}Marks"
            } else {
                it.isFree = true
                TestSeriesSectionHelper.refreshTest(it, response.curTime)
                it.submittedTest = null
                it.isTestAttempted = false
                prepareTest(it, response)
            }
            newList.add(it)
        }
        items = newList
        return newList
    }

    /**
     * Keeps rows up to and including the first AllTestQuiz, updating that row's type in place to
     * selectedType, then appends the new tests. An empty or missing test list adds a
     * NoTestQuizModel carrying the current type.
     */
    private fun refreshDalbeNexWithQuiz(response: LivePanelResponse): MutableList<Any> {
        val newList = mutableListOf<Any>()
        for (obj in items) {
            newList.add(obj)
            if (obj is AllTestQuiz) {
                obj.type = selectedType
                break
            }
        }
        val dalbeNex = response.dalbeNexData.dalbeNex
        response.dalbeNexData.dalbeNex?.forEach {
            if (it.isTestAttempted) {
                prepareTest(it, response)
                TestSeriesSectionHelper.applyCtaWithLock(it)
                it.testInfo = "${it.submittedTest!!.markScored}/${it.totalMark}Marks"
            } else {
                it.isFree = true
                TestSeriesSectionHelper.refreshTest(it, response.curTime)
                it.submittedTest = null
                it.isTestAttempted = false
                prepareTest(it, response)
            }
            newList.add(it)
        }
        if (dalbeNex == null || dalbeNex.isEmpty()) {
            newList.add(NoTestQuizModel(selectedType))
        }
        items = newList
        return newList
    }

    /**
     * Swaps every HorizontalRv in items for a new one holding categoryList, keeping all other rows
     * and their order.
     */
    private fun updateHorizontalRv(categoryList: List<Any>): MutableList<Any> {
        val updatedList = mutableListOf<Any>()
        items.forEach { item ->
            if (item is HorizontalRv) {
                updatedList.add(HorizontalRv(categoryList))
            } else {
                updatedList.add(item)
            }
        }
        items = updatedList
        return updatedList
    }

    /**
     * Adds onto whatever questionCount and totalMark already hold. Example: sections with qCount
     * 10 and 15 and maxM 20 and 30 raise the counts by 25 and 50. Null sections or null fields are
     * skipped.
     */
    private fun computeTestTotals(testObj: TestSeriesSectionTest) {
        testObj.sections?.forEach {
            it?.qCount?.let { count ->
                testObj.questionCount += count
            }
            it?.maxM?.let { m ->
                testObj.totalMark += m
            }
        }
    }

    /**
     * Sets the type tag from isTypeQuiz, then applies the helper's tags and CTA using the response
     * time.
     */
    private fun prepareTest(testData: TestSeriesSectionTest, response: LivePanelResponse) {
        if (testData.isTypeQuiz) {
            testData.type = "QUIZ"
        } else {
            testData.type = "TEST"
        }
        TestSeriesSectionHelper.setShowExamTags(testData, true)
        TestSeriesSectionHelper.setTestType(testData, testData.type!!)
        testData.curTime = response.curTime
        TestSeriesSectionHelper.applyCta(testData)
        // Only tests that have not started can be marked registered, and REGISTERED overrides the
        // CTA chosen by applyCta just before.
        if (!testData.isTestStarted()) {
            response.dalbeNexData.registeredTests?.forEach {
                if (it == testData.id) {
                    testData.cta = LiveStatusConstants.REGISTERED
                    testData.isRegistered = true
                }
            }
        }
        testData.isLive = true
        testData.isFree = true
        testData.showTags = true
        TestSeriesSectionHelper.updateDaysToStart(testData)
        TestSeriesSectionHelper.timeSinceStartText(testData)
        TestSeriesSectionHelper.updateEndsInDay(testData)
        computeTestTotals(testData)
        // The section-level info update runs only when sections are present.
        if (testData.sections != null) {
            val sectionRepo = SectionRepo(resources)
            sectionRepo.updateUnattemptedTestInfo(testData)
        }
    }

    /**
     * The filter request is awaited first because the live panel request needs the category id
     * resolved from it. Here 0L is passed before curTime, while the scroll loader passes curTime
     * in the fourth position.
     */
    suspend fun getLiveTestData(preserveSelection: Boolean, curTime: Long): List<Any> =
        withContext(ioDispatcher) {
            val filterDataDeferred = async {
                service.fetchFilterData(query = getFilterQuery())
            }
            val filterData = filterDataDeferred.await()
            val categoryId = resolveCategoryId(filterData, preserveSelection)

            val dalbeNexDeferred = async {
                service.fetchLivePanel(
                    selectedType,
                    categoryId,
                    getEmptyFilterQuery(),
                    0L,
                    curTime
                )
            }
            // Awaiting filterDataDeferred again returns the already completed result without a new
            // request.
            buildCombinedList(
                selectedSGTargets = filterDataDeferred.await(),
                filteredTestsAndQuizzes = dalbeNexDeferred.await(),
                preserveSelection = preserveSelection
            )
        }

    /**
     * Fetches the next page with the stored type and category and appends it through
     * refreshDalbeNex.
     */
    suspend fun getDalbeNexOnScroll(curTime: Long): MutableList<Any> =
        withContext(ioDispatcher) {
            val dalbeNexDeferred = async {
                service.fetchLivePanel(
                    selectedType,
                    selectedCategoryId,
                    getEmptyFilterQuery(),
                    curTime
                )
            }
            refreshDalbeNex(dalbeNexDeferred.await())
        }

    /**
     * The new id is stored before the request, so the check marks on categories and later loaders
     * all use it. The rows are rebuilt by mergeDalbeNex, which also clears selectedType.
     */
    suspend fun getSelectedCategoryTestsAndQuizzes(categoryId: String): List<Any> =
        withContext(ioDispatcher) {
            selectedCategoryId = categoryId
            val dalbeNexDeferred = async {
                service.fetchLivePanel(
                    categoryId = categoryId,
                    querySG = getEmptyFilterQuery()
                )
            }
            categories.forEach {
                if (it is Category) {
                    it.isChecked = (it._id == selectedCategoryId)
                }
            }
            mergeDalbeNex(dalbeNexDeferred.await())
        }

    /**
     * selectedType is set before switching dispatcher, so the request and the rebuilt AllTestQuiz
     * row both use the new type.
     */
    suspend fun getSelectedTypeTests(type: String): List<Any> {
        selectedType = type
        return withContext(ioDispatcher) {
            val dalbeNexDeferred = async {
                service.fetchLivePanel(
                    type,
                    selectedCategoryId,
                    getEmptyFilterQuery(),
                    0L
                )
            }
            refreshDalbeNexWithQuiz(dalbeNexDeferred.await())
        }
    }

    /**
     * With preserveSelection, the category row and the row right after it are copied from the
     * previous items, so HorizontalRv must not be the last row. Otherwise categories is refilled
     * with every filter item. Only isSelected categories go into a new HorizontalRv, with one of
     * them checked, followed by a fresh AllTestQuiz("").
     */
    fun buildCombinedList(
        selectedSGTargets: FilterDataResponse,
        filteredTestsAndQuizzes: LivePanelResponse,
        preserveSelection: Boolean
    ): List<Any> {
        val newList = mutableListOf<Any>()
        newList.add(TestSeriesExploreSectionTitle(R.string.all_live_tests_quizzes))
        if (preserveSelection) {
            // Keep the category row and the item that follows it
            for ((index, item) in items.withIndex()) {
                if (item is HorizontalRv) {
                    newList.add(item)
                    newList.add(items[index + 1])
                    break
                }
            }
        } else {
            categories.clear()
            val filterCategory = selectedSGTargets.filterCategoryData.filter[0]
            val modifiedFilterList = filterCategory.items as MutableList<Any>
            val filterList = mutableListOf<Any>()
            modifiedFilterList.forEach { obj ->
                categories.add(obj)
                if (obj is Category && obj.isSelected) {
                    filterList.add(obj)
                }
            }
            if (filterList.isNotEmpty()) {
                for (filter in filterList) {
                    if (filter is Category) {
                        // With no stored id, the first selected category is checked; otherwise
                        // only the one whose id matches is checked, and a stale id leaves none
                        // checked.
                        if (TextUtils.isEmpty(selectedCategoryId)) {
                            filter.isChecked = true
                            break
                        } else {
                            if (selectedCategoryId == filter._id) {
                                filter.isChecked = true
                                break
                            }
                        }
                    }
                }
            }
            // A bare Any() is always appended as the last element of the category row.
            filterList.add(Any())
            newList.add(HorizontalRv(filterList))
            newList.add(AllTestQuiz(""))
        }

        val tests = filteredTestsAndQuizzes.dalbeNexData.dalbeNex
        tests?.forEach {
            if (it.isTestAttempted) {
                prepareTest(it, filteredTestsAndQuizzes)
                TestSeriesSectionHelper.applyCtaWithLock(it)
                it.testInfo = "${it.submittedTest!!.markScored}/${it.totalMark}Marks"
            } else {
                if (it.isAttempted() || !it.isExpired()) {
                    it.isFree = true
                    TestSeriesSectionHelper.refreshTest(it, filteredTestsAndQuizzes.curTime)
                    it.submittedTest = null
                    it.isTestAttempted = false
                    prepareTest(it, filteredTestsAndQuizzes)
                }
            }
            newList.add(it)
        }
        if (tests == null || tests.isEmpty()) {
            newList.add(NoTestQuizModel(selectedType))
        }
        items = newList
        return newList
    }

    /**
     * Unchecks every category except the current one and collects the isSelected ones, plus a
     * trailing Any(). If a collected category is still checked, only the row is replaced.
     * Otherwise the first collected category is checked and its tests are reloaded before the row
     * is replaced. The result is the list from updateHorizontalRv.
     */
    suspend fun applyExamFilter(categories: List<Any>) =
        withContext(ioDispatcher) {
            val selectedFilterItems = mutableListOf<Any>()
            var isAnyFilterSelected = false
            categories.forEach {
                if (it is Category) {
                    if (it._id != selectedCategoryId) {
                        it.isChecked = false
                    }
                    if (it.isSelected) {
                        if (it.isChecked) {
                            isAnyFilterSelected = true
                        }
                        selectedFilterItems.add(it)
                    }
                }
            }
            selectedFilterItems.add(Any())
            val newList = mutableListOf<Any>()
            if (isAnyFilterSelected) {
                updateHorizontalRv(selectedFilterItems)
            } else {
                // The list is never empty because of the appended Any(). When no category was
                // collected, element 0 is that Any(), and the reload uses an empty category id.
                if (selectedFilterItems[0] is Category) {
                    val firstFilter = selectedFilterItems[0] as Category
                    firstFilter.isChecked = true
                    // Reloads the tests for the first selected category, which also rewrites items
                    // through mergeDalbeNex before the category row is replaced below.
                    getSelectedCategoryTestsAndQuizzes(firstFilter._id)
                } else {
                    getSelectedCategoryTestsAndQuizzes("")
                }
                updateHorizontalRv(selectedFilterItems)
            }
        }

    /**
     * JSON projection asking the filter endpoint for the type of each filter group and the listed
     * fields of each item.
     */
    private fun getFilterQuery(): String {
        return "{\"filter\":{\"type\":1,\"items\":{\"_id\":1,\"name\":1,\"count\":1,\"icon\":1, \"isSelected\":1, \"testCount\":1, \"quizCount\":1, \"isFilter\":1}}}"
    }

    /**
     * Passed as querySG to every live panel request.
     */
    private fun getEmptyFilterQuery(): String {
        return ""
    }
}
