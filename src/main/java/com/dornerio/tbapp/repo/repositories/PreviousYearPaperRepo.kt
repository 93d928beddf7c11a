/*
 * Builds the item lists that the pyp screens display, from responses of the Retrofit PypApi
 * service and a few other repositories. The lists are heterogeneous List<Any> rows: a home list of
 * sections, target and paper search results, year-by-year paper rows with filter chips, and PDF
 * resource and language lists. Calls share mutable state in the instance. The accumulating lists
 * and the per-year test map reset when the query, group or filter changes and grow on later pages.
 * getPypSectionWiseData has to fill viewItems before selectSuperGroup can run, and a normal page
 * load has to fill testItems before getTestInfo indexes into them.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.JumpBackInResponse
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.PYPTarget
import android.content.res.Resources
import android.util.Log
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypFiltersViewType
import com.dornerio.tbapp.models.common.pyp.PypBelbeToResponse
import com.dornerio.tbapp.models.common.pyp.TestResponse
import com.dornerio.tbapp.models.exam.ExamOverviewResponse
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.pass.notice.PassNoticeHelper
import app.goalstate.AppPreferences
import app.network.api.PypApi

/**
 * All paging and selection state lives in this instance, so a caller must keep using the same repo
 * for pages to append and for selections to persist. resources is used only to read the search
 * placeholder text.
 */
class PreviousYearPaperRepo(private val resources: Resources) : BaseRepo() {
    suspend fun jumpBackIn(): JumpBackInResponse = previousYearPaperService.getJumpBackInSection()

    suspend fun tbPasses(): EventGsonTBPasses = targetCache.getEventPasses()

    suspend fun superGroupFirstTarget(id: String): SuperGroupTargets_PyPResponse =
        pypCache.getSuperGroupTargets(id)

    suspend fun examCategories(): TargetSuperGroupResponse = pypCache.getExamCategories("")

    suspend fun pdfSearch(id: String, query: String): PdfResourceData =
        previousYearPaperService.getPdfResource(id, query)

    suspend fun pdfLanguageSearch(id: String, language: String): PdfResourceData =
        previousYearPaperService.getPdfResource(id, language)

    /**
     * Returns the raw response and leaves the cached year state alone, unlike
     * getIndividualYearsListData. With fetchFilterData the stage-filter projection goes with the
     * given filterType. Without it, the year projection goes with the joined filter query, or an
     * empty string if no filter was ever set.
     */
    suspend fun individualYearFiltersTargets(
        fetchFilterData: Boolean,
        targetId: String,
        filterType: String,
        year: Int?,
        from: Int,
        size: Int
    ): IndividualYearFiltersTargetResponse {
        return if (fetchFilterData) {
            previousYearPaperService.getTargetPypByYear(
                targetId,
                filterType,
                year,
                from,
                size,
                getStageFiltersJson()
            )
        } else {
            // Without filter data the repo's own filter query is used instead of the given type
            previousYearPaperService.getTargetPypByYear(
                targetId,
                getFilterQuery().orEmpty(),
                year,
                from,
                size,
                getYearFiltersJson()
            )
        }
    }

    suspend fun individualSuperGroupTarget(
        id: String
    ): SuperGroupTargets_PyPResponse =
        pypCache.getSuperGroupTargets(id)

    suspend fun studentPassDetails(): UserPassDetailsData = studentTargetCache.fetchUserPassDetails()

    suspend fun referralCard(): ReferralCardResponse = searchCache.getReferralCard("", "", "testSeries")

    /**
     * fro and a fixed 10 are passed as the last two arguments, so every page requests ten targets
     * from offset fro, along with the projection from getSearchTargetsJson.
     */
    suspend fun searchExamTargets(
        targetId: String,
        fro: Int
    ): PYPTarget = previousYearPaperService.searchTargets(targetId, "targets", getSearchTargetsJson(), "pyp", fro, 10)

    /**
     * Index into the super group list. It picks which group is marked selected and whose id loads
     * the targets section. It must be a valid index of that list, or get throws.
     */
    private var selectedIndex: Int = 0
    /**
     * The selected filters joined by ", ", for example "A, B". It stays null until setFilterQuery
     * first runs, and it becomes "" once every filter has been removed.
     */
    private var filterQuery: String? = null
    /**
     * Written by computeSelectedGroupId each time the home list loads, as the string form of the
     * selected group's id.
     */
    private var selectedGroupId: String = ""
    /**
     * internal so callers outside this class can reach the same Retrofit-created PypApi proxy.
     */
    internal val previousYearPaperService = getRetrofit().create(PypApi::class.java)
    private val pypCache = CourseMetaStore()
    private val targetCache = ProductsRepo()
    private val studentTargetCache = StudentRepository()
    private val searchCache = ReferralsRepo()
    /**
     * The last home list built. selectSuperGroup searches it for the exam categories response.
     */
    private var viewItems: MutableList<Any> = mutableListOf()
    /**
     * The current year rows. A full load replaces the list, and paging or refresh replaces single
     * rows inside it.
     */
    private var yearItems: MutableList<Any> = mutableListOf()
    /**
     * The stage filter chip rows from the last filter-data load.
     */
    private var filterItems: MutableList<Any> = mutableListOf()
    /**
     * The tests per year, accumulated across pages. The key is nullable because a YearWiseTest's
     * year can be null.
     */
    private var yearWiseTestsMap: HashMap<Int?, YearWiseTest?> = HashMap()

    /**
     * The filterQuery that yearWiseTestsMap was last built for. It starts as "", so the first
     * build with a null filterQuery counts as a change and clears the map.
     */
    private var lastFilterKey: String? = ""

    /**
     * The unlock flag from the last year response. A different flag in a later response re-flags
     * every cached year through emitYearWiseData.
     */
    private var canUnlockTest: Boolean? = true
    /**
     * Kept in insertion order. Adding the same filter twice stores it twice, and remove drops only
     * the first copy.
     */
    private val selectedFilters = mutableListOf<String>()

    //Target Query

    private val searchTargets = mutableListOf<Any>()
    /**
     * The query the target results in searchTargets belong to. A different query clears them.
     */
    private var lastTargetQuery = ""

    //Pyp Query

    private val testItems = mutableListOf<Any>()
    /**
     * The query the rows in testItems belong to. A different query clears them on the next normal
     * load.
     */
    private var lastTestQuery = ""
    /**
     * The unlock flag last applied to testItems. A refresh compares against it to decide whether
     * to re-flag.
     */
    private var canUnlockPyp: Boolean? = false
    /**
     * The DAO is taken from the AppDatabase singleton when the repo is built.
     */
    private var searchTermDao = AppDatabase.getInstance().pypSearchTermDao()

    /**
     * With fetchSearch false this is a page load: the query is checked, then flags and stats are
     * applied to the new page, which is appended. For example, "ssc" page 1 with 10 results and
     * page 2 with 10 more leave 20 rows, and a later "bank" load starts again from empty. With
     * fetchSearch true no rows are added, and existing rows are only re-flagged if the unlock flag
     * changed. The shared testItems list is returned itself, so later calls change what callers
     * already hold.
     */
    private fun buildTestItems(
        pyp: PYPTest,
        pypQuery: String,
        fetchSearch: Boolean
    ): List<Any> {
        if (!fetchSearch) {
            canUnlockPyp = pyp.data?.extraDetails?.canUnlockPyp
            if (pypQuery != lastTestQuery) {
                testItems.clear()
                lastTestQuery = pypQuery
            }
            // Set Unlock to locked tests
            // Merge Stats Data with tests
            applyUnlockFlags(pyp)
            // The flags and stats are set on the response's own test objects before they are
            // added, so the appended rows already carry them.
            mergeSubmissionStats(pyp)
            pyp.data?.results?.pyp?.let {
                testItems.addAll(it)
            }
            // An empty result still yields one SearchQuery row holding the query, so the list is
            // never empty.
            if (testItems.size == 0)
                testItems.add(SearchQuery(pypQuery))
        } else if (canUnlockPyp != pyp.data?.extraDetails?.canUnlockPyp) {
            canUnlockPyp = pyp.data?.extraDetails?.canUnlockPyp
            setUnlockForLockedTests(testItems, canUnlockPyp)
        }

        return testItems
    }

    /**
     * Free tests are always unlockable. Tests with isFree false or null take the response's
     * canUnlockPyp, which may itself be null.
     */
    private fun applyUnlockFlags(pyp: PYPTest) {
        pyp.data?.results?.pyp?.forEach {
            if (it?.isFree == true)
                it.canUnlockTest = true
            else
                it?.canUnlockTest = pyp.data?.extraDetails?.canUnlockPyp
        }
    }

    /**
     * Only Test rows with isFree exactly false change. Free rows, rows with a null isFree and rows
     * of other types such as SearchQuery keep their flag.
     */
    private fun setUnlockForLockedTests(
        itemsList: MutableList<Any>?,
        canUnlockPyp: Boolean?
    ) {
        itemsList?.forEach { item ->
            if (item is Test) {
                if (item?.isFree == false)
                    item?.canUnlockTest = canUnlockPyp
            }

        }
    }

    //Stats Data
    private fun mergeSubmissionStats(pyp: PYPTest?) {
        val submittedTests =
            HashMap<Any?, SubmittedTest?>()
        pyp
            ?.data
            ?.extraDetails
            ?.summary?.forEach { submission ->
                submittedTests[submission.id] = submission
            }
        pyp
            ?.data
            ?.results?.pyp?.forEach { pypTest ->
                if (submittedTests.containsKey(pypTest.id) && submittedTests[pypTest.id] != null) {
                    pypTest.marksOfUser = submittedTests[pypTest.id]?.markScored
                    pypTest.userRank = submittedTests[pypTest.id]?.rank
                }
            }

    }

    /**
     * Same reset-or-append rule as buildTestItems, keyed on lastTargetQuery, with no unlock or
     * stats step. A search with no targets leaves a single SearchQuery row.
     */
    private fun buildTargetItems(
        pyp: PYPTarget,
        pypQuery: String
    ): List<Any> {
        if (pypQuery != lastTargetQuery) {
            searchTargets.clear()
            lastTargetQuery = pypQuery
        }
        pyp.data?.results?.targets?.let {
            searchTargets.addAll(it)

        }
        if (searchTargets.size == 0)
            searchTargets.add(SearchQuery(pypQuery))
        return searchTargets
    }

    /**
     * Sent when the filter chips are wanted. getYearFiltersJson is sent instead for the year rows.
     */
    private fun getStageFiltersJson(): String {
        return "{\"stageFilters\": 1}"
    }

    /**
     * Sent with each search page so the response carries extraDetails.canUnlockPyp, which
     * buildTestItems reads.
     */
    private fun getExtraDetailsJson(): String {
        return "{\"extraDetails\":{\"canUnlockPyp\":1}}"
    }

    /**
     * Sent by searchExamTargets for each page of target results.
     */
    private fun getSearchTargetsJson(): String {
        return "{\"searchId\":1,\n" +
                "\"results\":\n" +
                "{\"targets\" : \n" +
                "{\n" +
                "\"_id\": 1,\n" +
                "\"stage\" : 1,\n" +
                "\"properties\" : 1,\n" +
                "\"stats\" : 1\n" +
                "}\n" +
                "},\"totalCount\":1}"
    }

    /**
     * Sent by getSectionItemsData. isFree and the ids must be present, because applyUnlockFlags
     * and mergeSubmissionStats read them.
     */
    private fun getPypSearchJson(): String {
        return "{\"searchId\":1,\"results\":{\"pyp\"" +
                " : {\n" +
                "\"description\" : 1,\n" +
                "\"duration\" : 1,\n" +
                "\"id\" : 1,\n" +
                "\"languages\" : 1,\n" +
                "\"questionCount\" : 1,\n" +
                "\"title\" : 1,\n" +
                "\"isPdfAvailable\" : 1,\n" +
                "\"isTestAvailable\" : 1,\n" +
                "\"pdfId\" : 1,\n" +
                "\"totalAttempts\" : 1,\n" +
                "\"totalMark\" : 1,\n" +
                "\"isFree\": 1,\n" +
                "\"isLive\": 1,\n" +
                "\"pdfLanguages\": 1,\n" +
                "\"target\": 1,\n" +
                "\"labelTags\" : 1,\n" +
                "\"status\" : 1\n" +
                "}\n" +
                "},\"totalCount\":1}"
    }

    /**
     * Asks for the fields buildIndividualYearItems reads: year filters, year-wise tests, summary,
     * resumable ids and canUnlockTest.
     */
    private fun getYearFiltersJson(): String {
        return "{\"yearFilters\":1," +
                "\"yearWiseTests\":1," +
                "\"summary\":1," +
                "\"resumableIds\":1," +
                "\"canUnlockTest\":1}"
    }

    /**
     * Wraps every cached year in a synthetic response only to pass it through applyUnlockToTests.
     * The response is not returned, so the call matters only for the canUnlockTest it sets on the
     * tests reached through the map. The HashMap order of years does not matter here.
     */
    private fun emitYearWiseData(unlock: Boolean?) {
        var yearWiseList = mutableListOf<YearWiseTest>()
        yearWiseTestsMap.entries.forEach {
            yearWiseList.add(YearWiseTest(it.value?.tests, it.key))
        }
        val data = IndividualYearFiltersTargetResponse.Data(
            null, null, yearWiseList, unlock, null,
            null
        )
        applyUnlockToTests(
            IndividualYearFiltersTargetResponse(null, data, null, true),
            unlock
        )
    }

    // Swaps the cached test at the given position of a year with the freshly loaded one
    private fun replaceTestInYear(
        testSeriesTest: YearWiseTest?,
        testPosition: Int,
        yearFilter: Int
    ) {
        // A year with no cached list, or whose list is not a MutableList, is left as it is.
        if (yearWiseTestsMap[yearFilter]?.tests is MutableList<*>) {
            val oldList = yearWiseTestsMap[yearFilter]?.tests as MutableList<Test?>
            // testPosition must be a valid index in that year's list, or removeAt throws.
            oldList.removeAt(testPosition)
            // The fresh response must contain at least one test, or get(0) throws. If its tests
            // list is null, a null row is inserted in place of the old test.
            val test = testSeriesTest?.tests?.get(0)
            oldList.add(testPosition, test)
            // The year is stored again as a new YearWiseTest wrapping the same edited list.
            yearWiseTestsMap[yearFilter] = YearWiseTest(oldList, yearFilter)
        }

    }

    /**
     * The first five parameters go to getTargetPypByYear in the positions
     * individualYearFiltersTargets uses for target, filter type, year, from and size. An empty
     * superGroupId is replaced by the filter query. targetId also becomes the year given to
     * buildIndividualYearItems. A null targetId rebuilds the whole list, while a value updates
     * only that year's row.
     */
    suspend fun getIndividualYearsListData(
        courseId: String,
        superGroupId: String,
        targetId: Int?,
        testPosition: Int,
        yearFilter: Int,
        isFilterDataFetchRequired: Boolean,
        canUnlockTest: Boolean?,
        fetchSearch: Boolean? = false
    ): List<Any> =
        withContext(getIoDispatcher()) {
            // The request is awaited before the build, so the items always come from this one
            // response.
            val filterResponse = async {
                previousYearPaperService.getTargetPypByYear(
                    courseId,
                    superGroupId.ifEmpty { filterQuery.orEmpty() },
                    targetId,
                    testPosition,
                    yearFilter,
                    if (isFilterDataFetchRequired) getStageFiltersJson() else getYearFiltersJson()
                )
            }.await()
            return@withContext buildIndividualYearItems(
                filterResponse,
                targetId,
                superGroupId,
                isFilterDataFetchRequired,
                canUnlockTest,
                fetchSearch,
                testPosition
            )
        }

    /**
     * There are two modes. When yearFilter is set, the single row for that year in yearItems is
     * updated in place for paging or refresh. When it is null, either the stage filter chips or
     * the whole list of year rows is rebuilt. The return value is the stored filterItems or
     * yearItems list, not a copy.
     */
    private fun buildIndividualYearItems(
        individualYearResponse: IndividualYearFiltersTargetResponse?,
        yearFilter: Int?,
        groupID: String?,
        isFilterDataFetchRequired: Boolean,
        canUnlockTest: Boolean?,
        fetchSearch: Boolean?,
        testPosition: Int
    ): List<Any> {
        val filterItems = mutableListOf<Any>()
        val items = mutableListOf<Any>()
        // The year cache is cleared when a group id is given or the filter query changed since the
        // last build, unless this is a refresh. For example, turning on filter "A" makes
        // filterQuery "A" differ from lastFilterKey "", so the map is cleared. A null fetchSearch
        // skips both this reset and every map write in applyChange.
        if ((!groupID.isNullOrEmpty() || lastFilterKey != filterQuery) && fetchSearch == false) {
            lastFilterKey = filterQuery
            yearWiseTestsMap.clear()
        }
        if (yearFilter != null) {
            // Statuses and flags are applied to the fresh tests before they are merged into the
            // cache.
            applyTestStatuses(false, individualYearResponse, null)
            applyUnlockToTests(
                individualYearResponse,
                individualYearResponse?.data?.canUnlockTest
            )
            // When the response's unlock flag differs from the stored one, all tests already
            // cached in other years are re-flagged too.
            if (this.canUnlockTest != individualYearResponse?.data?.canUnlockTest) {
                this.canUnlockTest = individualYearResponse?.data?.canUnlockTest
                emitYearWiseData(individualYearResponse?.data?.canUnlockTest)
            }
            // Merges only the first entry of yearWiseTests into the map. On a normal page load the
            // page is appended to a cached year, or stored as new if the year is not cached yet.
            // On a refresh the test at testPosition is replaced instead.
            fun applyChange() {
                val response: List<Test?>? =
                    individualYearResponse?.data?.yearWiseTests?.get(0)?.tests
                if (response != null) {
                    if (yearWiseTestsMap.containsKey(yearFilter)
                        && yearWiseTestsMap[yearFilter] != null && fetchSearch == false
                    ) {
                        // paginated tests are appended to the cached ones
                        val newList =
                            individualYearResponse?.data?.yearWiseTests?.get(0)?.tests?.let {
                                // plus makes a new list, so 10 cached tests and a page of 10 give
                                // a 20-test YearWiseTest that replaces the map entry.
                                getYearWiseTestsMap()[yearFilter]?.tests?.plus(it)
                            }
                        yearWiseTestsMap[yearFilter] =
                            YearWiseTest(newList, yearFilter)
                    } else if (fetchSearch == false) {
                        yearWiseTestsMap[yearFilter] =
                            individualYearResponse?.data?.yearWiseTests?.get(0)
                    } else if (fetchSearch == true) {
                        replaceTestInYear(
                            individualYearResponse?.data?.yearWiseTests?.get(0),
                            testPosition,
                            yearFilter
                        )
                    }
                }
            }
            // Finds the row whose year matches, collapsed or expanded, merges the page into the
            // cache and swaps in a new view type built from the updated cache entry. Years with no
            // row are not merged.
            for (i in 0 until this.yearItems.size) {
                if (this.yearItems[i] is PypCollapsedStateViewType) {
                    val type = this.yearItems[i] as PypCollapsedStateViewType
                    if (type.yearFilters?.year == yearFilter) {
                        applyChange()
                        val collapsedStateViewType =
                            PypCollapsedStateViewType(
                                type.yearFilters,
                                yearWiseTestsMap[yearFilter], true
                            )
                        this.yearItems[i] = collapsedStateViewType
                    }

                }
                if (this.yearItems[i] is PypExpandedStateViewType) {
                    val type = this.yearItems[i] as PypExpandedStateViewType
                    if (type.yearWiseTests?.year == yearFilter) {
                        applyChange()
                        val expandedStateViewType =
                            PypExpandedStateViewType(yearWiseTestsMap[yearFilter])
                        this.yearItems[i] = expandedStateViewType
                    }
                }

            }
        } else {
            // The filter chips are built from stageFilters alone. The year rows and the cache stay
            // as they were.
            if (isFilterDataFetchRequired) {
                // Adding View Type
                individualYearResponse?.data?.stageFilters?.forEach { filterList ->
                    filterItems.add(PypFiltersViewType(filterList))
                }
                this.filterItems = filterItems
            } else {
                // A full rebuild drops every old year row before adding new ones.
                if (this.yearItems.size > 0)
                    this.yearItems.clear()
                applyTestStatuses(false, individualYearResponse, null)
                // The flag is stored without calling emitYearWiseData, because the cache is
                // rebuilt from this response just below.
                this.canUnlockTest = individualYearResponse?.data?.canUnlockTest
                applyUnlockToTests(
                    individualYearResponse,
                    individualYearResponse?.data?.canUnlockTest
                )
                val filtersCount: MutableList<Int> = mutableListOf()

                individualYearResponse?.data?.let { data ->
                    computeYearCounts(individualYearResponse).forEach { count ->
                        if (count.value == 1)
                            filtersCount.add(count.key)
                    }
                    // Every returned year with tests becomes an expanded row and, except on a
                    // refresh, replaces that year's cache entry.
                    data.yearWiseTests?.forEach {
                        if (fetchSearch == false)
                            getYearWiseTestsMap()[it?.year] = it

                        items.add(PypExpandedStateViewType(it))
                    }
                    // Collapsed rows are added only for filter years counted once overall, that
                    // is, years with no tests entry. For example, tests for [2023] and filters
                    // [2023, 2022, 2021] give an expanded 2023 row followed by collapsed 2022 and
                    // 2021 rows, in the filter list's order.
                    data.yearFilters?.forEach { syf ->
                        filtersCount.forEach { count ->
                            if (syf?.year == count)
                                items.add(PypCollapsedStateViewType(syf))
                        }

                    }
                }
                // The upload row always comes last, even when the response had no data.
                addUploadItem(items)
                this.yearItems = items
            }
        }
        return if (isFilterDataFetchRequired) this.filterItems else this.yearItems
    }

    // Years that appear only once across the year-wise tests and the year filters
    private fun computeYearCounts(
        individualYearResponse: IndividualYearFiltersTargetResponse
    ): Map<Int, Int> {
        return mutableListOf<Int>().apply {
            individualYearResponse.data?.yearWiseTests!!.forEach {
                it?.year?.let { add(it) }
            }
            individualYearResponse.data?.yearFilters!!.forEach {
                it?.year?.let { add(it) }
            }
        }.groupingBy { it }
            .eachCount()
            .filterValues { it == 1 }
    }

    /**
     * Adding "A" and then "B" stores "A, B", and removing "A" leaves "B". When no filters remain,
     * "" is stored but null is returned. Because "" differs from the previous value, the next full
     * year build clears the cache.
     */
    fun setFilterQuery(add: Boolean, filterData: String): String? {
        if (add) {
            selectedFilters.add(filterData)
        } else {
            selectedFilters.remove(filterData)
        }
        filterQuery = selectedFilters.joinToString { s -> s }
        return filterQuery.takeIf { !it.isNullOrEmpty() }
    }

    /**
     * Only tests with isFree exactly false take the given flag. Free tests and tests with a null
     * isFree are set to true, unlike applyUnlockFlags, where a null isFree takes the flag.
     */
    private fun applyUnlockToTests(individualYearResponse: IndividualYearFiltersTargetResponse?, canUnlockTest: Boolean?) {
        individualYearResponse?.data?.yearWiseTests?.forEach { yearWiseTest ->
            yearWiseTest?.tests?.forEach {
                if (it?.isFree == false) {
                    it.canUnlockTest = canUnlockTest
                } else {
                    it?.canUnlockTest = true
                }
            }
        }
    }

    /**
     * Each target's setCustomProperties runs before the response is returned, so callers always
     * receive prepared targets.
     */
    private suspend fun getStudentTargetsResponse(): StudentTargetsResponse {
        val response = previousYearPaperService.getEnrolledExamComponent()
        response.studentTargetsData.targets.forEach {
            it.setCustomProperties()
        }
        return response
    }

    /**
     * Returns a list read by position: the URL list, the target list, then entity id, isFree,
     * deeplink or "", isAvailable and isUnlockable. Null optional values are skipped, not padded,
     * so later entries shift. For example, a null id puts isFree at index 2 and the deeplink at 3.
     */
    private fun buildPdfResourceItems(pdfUrls: PdfResourceData, s: String): List<Any> {

        val idList = mutableListOf<Any>()
        val resourceList = mutableListOf<Any>()
        val pdfList = mutableListOf<Any>()
        pdfUrls.data?.resources?.urls?.forEach {
            it?.let {
                resourceList.add(it)
            }
        }
        idList.add(resourceList)
        pdfUrls.data?.resources?.target?.forEach {
            it?.let {
                pdfList.add(it)

            }
        }
        idList.add(pdfList)
        pdfUrls.data?.resources?.entityInfo?.id?.let {
            idList.add(it)
        }
        pdfUrls.data?.resources?.entityInfo?.isFree?.let {
            idList.add(it)
        }
        if (pdfUrls.data?.resources?.deeplink != null) {
            idList.add(pdfUrls.data?.resources?.deeplink!!)
        } else {
            idList.add(
                ""
            )
        }

        pdfUrls.data?.resources?.entityInfo?.isAvailable?.let {
            idList.add(it)
        }
        pdfUrls.data?.resources?.entityInfo?.isUnlockable?.let {
            idList.add(it)
        }
        return idList
    }

    /**
     * id is sent as the search term and also keys the testItems reset in buildTestItems.
     * sectionLoad true takes the refresh path, where only unlock flags may change.
     */
    suspend fun getSectionItemsData(
        id: String,
        type: Int,
        sectionLoad: Boolean = false
    ): List<Any> {
        return withContext(Dispatchers.IO) {
            val pypData = previousYearPaperService.getPypSearchData(
                id,
                type,
                getPypSearchJson(),
                getExtraDetailsJson()
            )
            buildTestItems(pypData, id, sectionLoad)
        }
    }

    /**
     * The whole response is added as one row. Its first and last targets are marked for edge
     * styling, so a single target gets both flags.
     */
    private fun addSuperGroupTargets(
        superGroups: SuperGroupTargets_PyPResponse,
        itemList: MutableList<Any>
    ) {

        itemList.add(superGroups)
        superGroups.data?.targets?.let { targets ->
            if (targets.isNotEmpty()) {
                targets[targets.lastIndex]?.lastItem = true
                targets[0]?.firstItem = true
            }
        }
    }

    /**
     * Awaits the group's targets on the IO dispatcher. Any failure from superGroupFirstTarget
     * propagates to the caller.
     */
    suspend fun getIndividualSuperGroupTargetResponse(
        groupId: String
    ): SuperGroupTargets_PyPResponse? = withContext(getIoDispatcher()) {
        val deferredSGTargets = async {
            superGroupFirstTarget(groupId)
        }
        deferredSGTargets.await()
    }

    /**
     * The same SearchQuery type doubles as the empty-result row in the search lists. Here it
     * carries the localized placeholder text.
     */
    private fun addSearchQueryItem(itemList: MutableList<Any>) {
        val searchText = resources.getString(R.string.search_pyp_text)
        itemList.add(SearchQuery(searchText))
    }

    /**
     * Nothing is added while the preferences report an active pass. A coupon card is added only
     * when the resolved item is a TBPass, so other pass notices appear alone.
     */
    private fun addPassItems(
        userPassDetails: UserPassDetailsData,
        eventPasses: EventGsonTBPasses?,
        itemList: MutableList<Any>
    ) {
        if (!AppPreferences.isActiveTbPass()) {
            val passItem = eventPasses?.let { PassNoticeHelper.resolveReferralStart(
                it, userPassDetails
            ) }
            passItem?.let {
                itemList.add(
                    it
                )
            }
            // a TBPass item is followed by the test pass coupon card
            if (passItem is TBPass) {
                itemList.add(TestPassCouponItem())
            }
        }
    }

    /**
     * A trending title row is added, then every target, numbered from 1 and with its first and
     * last entries flagged. An empty target list adds nothing, not even the title.
     */
    private fun addBelbeTo(
        belbeToResp: PypBelbeToResponse,
        itemList: MutableList<Any>
    ) {
        Log.d("CHECk", "addBelbeTo: ")
        belbeToResp.data?.let { data ->
            data.targets?.let { targets ->
                if (targets.isNotEmpty()) {
                    val belbeTo = SectionTitleViewType2(
                        null,
                        R.string.trending_exams,
                        com.dornerio.tbapp.repo.R.style.CaptionSecondaryLeft,
                        "source_app_strings",
                        null,
                        null
                    )
                    belbeTo.type = "pyp"

                    itemList.add(belbeTo)
                    targets[targets.lastIndex].lastItem = true
                    targets[0].firstItem = true
                    targets.forEachIndexed { index, item ->
                        item.position = index + 1
                        itemList.add(item)
                    }
                }
            }
        }
    }


    /**
     * Statuses are applied to the tests before they are added, so each row already shows
     * resumable, completed or unattempted.
     */
    private fun addJumpBackInItems(
        jumpBackInResp: JumpBackInResponse?,
        itemList: MutableList<Any>
    ) {
        jumpBackInResp?.let {
            it.data?.tests?.let { tests ->
                if (tests.isNotEmpty()) {
                    applyTestStatuses(true, null, jumpBackInResp)
                    val jumpBackIn = SectionTitleViewType2(
                        null,
                        R.string.jump_back_in,
                        com.dornerio.tbapp.repo.R.style.CaptionSecondaryLeft,
                        "source_app_strings",
                        null,
                        null
                    )
                    jumpBackIn.type = "pyp"
                    itemList.add(jumpBackIn)
                    tests.forEach { item ->
                        itemList.add(item)
                    }
                }
            }
        }
    }

    /**
     * Reads from jumpBackInResp when isUserInfoRequired, otherwise from individualYearResponse.
     * Resumable wins over completed, and completed wins over unattempted. For example, resumable
     * [t1] and summary {t2, rank 5, 80.0} give t1 "resumable" with null marks, t2 "completed" with
     * rank 5 and 80.0, and t3 "unattempted". Marks are copied in every branch, so a test missing
     * from the summary gets null.
     */
    private fun applyTestStatuses(
        isUserInfoRequired: Boolean,
        individualYearResponse: IndividualYearFiltersTargetResponse?,
        jumpBackInResp: JumpBackInResponse?
    ) {
        val resumableTestIds: MutableMap<Any?, String> = hashMapOf()
        val completedTestIds: MutableMap<Any?, Int?> = hashMapOf()
        val completedTestScores: MutableMap<Any?, Double?> = hashMapOf()

        if (isUserInfoRequired) {
            val resumableIds = jumpBackInResp?.data?.resumableIds
            resumableIds?.forEach {
                resumableTestIds[it] = "resumable"
            }
            val summary = jumpBackInResp?.data?.summary
            summary?.forEach { submittedTest ->
                summary.forEach { submittedTest1 ->
                    completedTestIds[submittedTest1.id] = submittedTest1.rank
                    completedTestScores[submittedTest1.id] = submittedTest1.markScored
                }
            }

            val tests = jumpBackInResp?.data?.tests
            tests?.forEach { test ->
                if (resumableTestIds.containsKey(test.id)) {
                    test.status = resumableTestIds[test.id]
                    test.marksOfUser = completedTestScores[test.id]
                } else if (completedTestIds.containsKey(test.id)) {
                    test.status = "completed"
                    test.userRank = completedTestIds[test.id]
                    test.marksOfUser = completedTestScores[test.id]
                } else {
                    test.status = "unattempted"
                    test.marksOfUser = completedTestScores[test.id]
                }
            }
        } else {
            val resumableIds = individualYearResponse?.data?.resumableIds
            resumableIds?.forEach {
                resumableTestIds[it] = "resumable"
            }
            val summary = individualYearResponse?.data?.summary
            summary?.forEach { submittedTest ->
                summary.forEach { submittedTest1 ->
                    if (submittedTest1 != null) {
                        completedTestIds[submittedTest1.id] = submittedTest1.rank
                        completedTestScores[submittedTest1.id] = submittedTest1.markScored
                    }
                }
            }
            val yearWiseTests = individualYearResponse?.data?.yearWiseTests
            yearWiseTests?.forEach { yearWiseTest ->
                yearWiseTest?.tests?.let { tests ->
                    tests.forEach {
                        if (resumableTestIds.containsKey(it?.id)) {
                            it?.status = resumableTestIds[it?.id]
                            it?.marksOfUser = completedTestScores[it?.id]
                        } else if (completedTestIds.containsKey(it?.id)) {
                            it?.status = "completed"
                            it?.userRank = completedTestIds[it?.id]
                            it?.marksOfUser = completedTestScores[it?.id]
                        } else {
                            it?.status = "unattempted"
                            it?.marksOfUser = completedTestScores[it?.id]
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the upload prompt row, used as the last row of the home list and of the year list.
     */
    private fun addUploadItem(itemList: MutableList<Any>) {
        val uploadItemText = PreviousYearPaperUploadViewType()
        itemList.add(uploadItemText)
    }

    /**
     * A card is shown only to paid users, and only when it has a non-empty id.
     */
    private fun addReferralCard(
        referralCardResponse: ReferralCardResponse,
        itemList: MutableList<Any>
    ) {
        if (referralCardResponse.data != null) {
            if (AppPreferences.getIsStudentPaidUser()) {
                if (referralCardResponse.data?.card?.id != null) {
                    if (!referralCardResponse.data?.card?.id.equals(""))
                        itemList.add(referralCardResponse)
                }
            }
        }
    }

    /**
     * The view_all action appears only when there are more than 500 targets. The whole response is
     * then added as a single row after the title.
     */
    private fun addStudentTargets(
        studentTargets: StudentTargetsResponse,
        itemList: MutableList<Any>
    ) {
        studentTargets.studentTargetsData
        val examCategories = SectionTitleViewType2(
            null,
            R.string.your_enrolled_exams,
            com.dornerio.tbapp.repo.R.style.CaptionSecondaryLeft,
            "source_app_strings",
            if (studentTargets.studentTargetsData.targets.size > 500) R.string.view_all else null,
            null
        )
        examCategories.type = "pyp"
        itemList.add(examCategories)
        itemList.add(studentTargets)
    }

    /**
     * superGroup must be non-null, or the view_all check throws. The group at selectedIndex is
     * marked selected here, but other groups' flags are not cleared. selectSuperGroup does that.
     */
    private fun addSuperGroupItems(
        teacherList: TargetSuperGroupResponse,
        itemList: MutableList<Any>
    ) {

        val examCategories = SectionTitleViewType2(
            null,
            R.string.exam_categories,
            com.dornerio.tbapp.repo.R.style.CaptionSecondaryLeft,
            "source_app_strings",
            R.string.view_all.takeIf { teacherList.data?.superGroup?.size!! > 200 },
            null
        )
        examCategories.type = "pyp"

        teacherList.data!!.superGroup?.get(selectedIndex)?.selected = true
        itemList.add(examCategories)
        itemList.add(teacherList)
    }

    /**
     * Sections always appear in this fixed order, and each appears only when its response has
     * data. The search row comes first and the upload row last. The list is kept in viewItems so
     * selectSuperGroup can find the categories row later.
     */
    private fun buildAllSectionItems(
        studentTargetsResponse: StudentTargetsResponse?,
        jumpBackInResponse: JumpBackInResponse?,
        userPassDetailsData: UserPassDetailsData?,
        belbeToResponse: PypBelbeToResponse?,
        eventsPassesResponse: EventGsonTBPasses?,
        referralCardResponse: ReferralCardResponse?,
        targetSuperGroupResponse: TargetSuperGroupResponse?,
        individualSuperGroupTargetResponse: SuperGroupTargets_PyPResponse?
    ): List<Any> {
        val itemList = ArrayList<Any>()
        addSearchQueryItem(itemList)
        if (studentTargetsResponse?.studentTargetsData != null
            && studentTargetsResponse.studentTargetsData.targets.isNotEmpty()
        ) {
            addStudentTargets(studentTargetsResponse, itemList)
        }
        if (jumpBackInResponse?.data != null) {
            addJumpBackInItems(jumpBackInResponse, itemList)
        }
        if (belbeToResponse?.data != null) {
            addBelbeTo(belbeToResponse, itemList)
        }
        if (userPassDetailsData?.data != null && eventsPassesResponse?.data != null) {
            addPassItems(userPassDetailsData, eventsPassesResponse, itemList)
        }
        if (referralCardResponse?.data != null) {
            addReferralCard(referralCardResponse, itemList)
        }
        if (targetSuperGroupResponse?.data != null) {
            addSuperGroupItems(targetSuperGroupResponse, itemList)
        }
        if (individualSuperGroupTargetResponse?.data != null) {
            addSuperGroupTargets(individualSuperGroupTargetResponse, itemList)
        }
        addUploadItem(itemList)
        viewItems = itemList
        return itemList
    }

    /**
     * Set only by selectSuperGroup. If viewItems holds no categories response, reading it there
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tsgResponse: TargetSuperGroupResponse
    /**
     * Seven requests start at once. Only the categories are awaited early, because the selected
     * group's id is needed to start the eighth request. If any request fails, the exception
     * cancels the others and is thrown from withContext.
     */
    suspend fun getPypSectionWiseData(): List<Any> {
        return withContext(getIoDispatcher()) {
            val studentTargetsResponseDeferred = async { getStudentTargetsResponse() }
            val jumpBackInResponseDeferred = async { previousYearPaperService.getJumpBackInSection() }
            val userPassDetailsDataDeferred = async { studentPassDetails() }
            val belbeToResponseDeferred = async { previousYearPaperService.getPypBelbeTo() }
            val eventsPassesResponseDeferred = async { tbPasses() }
            val referralCardResponseDeferred = async { referralCard() }
            val targetSuperGroupDeferred = async { examCategories() }
            // the super group targets need the id of the selected super group
            val groupId = computeSelectedGroupId(targetSuperGroupDeferred.await())
            val individualSuperGroupTargetResponseDeferred = async {
                getIndividualSuperGroupTargetResponse(groupId)
            }
            buildAllSectionItems(
                studentTargetsResponseDeferred.await(),
                jumpBackInResponseDeferred.await(),
                userPassDetailsDataDeferred.await(),
                belbeToResponseDeferred.await(),
                eventsPassesResponseDeferred.await(),
                referralCardResponseDeferred.await(),
                targetSuperGroupDeferred.await(),
                individualSuperGroupTargetResponseDeferred.await()
            )
        }
    }

    /**
     * Reads the id at selectedIndex and also stores it in selectedGroupId.
     */
    private fun computeSelectedGroupId(superGroupsResponse: TargetSuperGroupResponse): String {
        selectedGroupId =
            "${superGroupsResponse.data?.superGroup?.get(selectedIndex)?.id}"
        return selectedGroupId
    }

    /**
     * When viewItems holds more than one categories response, the last one is used. The group at
     * redirectedGroupIndex is selected and every other group cleared. An out-of-range index clears
     * all groups and leaves selectedIndex unchanged. The same mutated response object is returned.
     */
    fun selectSuperGroup(
        isFromRestoration: Boolean,
        redirectedGroupIndex: Int
    ): TargetSuperGroupResponse {
        viewItems.forEach {
            if (it is TargetSuperGroupResponse) {
                tsgResponse = it
            }
        }
        for (i in 0 until tsgResponse.data?.superGroup?.size!!) {
            val superGroups = tsgResponse.data?.superGroup
            if (i == redirectedGroupIndex) {
                setSelectedIndex(redirectedGroupIndex)
                superGroups?.get(i)?.selected = true
            } else superGroups?.get(i)?.selected = false
        }
        return tsgResponse
    }

    /**
     * Each page is appended to searchTargets while pypQuery stays the same.
     */
    suspend fun getExamData(
        pypQuery: String,
        page: Int
    ): List<Any> {
        return withContext(Dispatchers.IO) {
            val targetDeferred = async { searchExamTargets(pypQuery, page) }
            val searchData = targetDeferred.await()

            buildTargetItems(searchData, pypQuery)
        }
    }


    /**
     * Returns the language views first, then every non-null target title. A null target list
     * appends one "" instead, and an empty one appends nothing. Only "English" is marked true. Its
     * position comes from indexOf, so equal URL entries share the first one's index.
     */
    private fun buildPdfLanguageItems(pypData: PdfResourceData): List<Any> {
        val idList = mutableListOf<Any>()
        val languageList = mutableListOf<Any>()
        pypData.data?.resources?.urls?.let { urls ->
            urls.forEach {
                it?.language?.let { lang ->
                    var languageView =
                         if (lang == "English") {
                            LanguageView(
                                urls.indexOf(it),
                                lang,
                                true,
                                it.languageIcon
                            )
                        } else {
                            LanguageView(
                                urls.indexOf(it),
                                lang,
                                false,
                                it.languageIcon
                            )
                        }
                    languageList.add(languageView)

                }
            }
        }
        idList.add(languageList)
        pypData.data?.resources?.target?.let {
            it.forEach { pdfTarget ->
                pdfTarget?.title?.let { title ->
                    idList.add(title)
                }

            }
        } ?: idList.add("")

        return idList
    }

    /**
     * pypQuery goes first and id second in this request.
     */
    suspend fun getPdf(id: String, pypQuery: String): List<Any> {
        return withContext(Dispatchers.IO) {
            val pdfDataDeferred = async { previousYearPaperService.getPdfResource(pypQuery, id) }
            val pypData = pdfDataDeferred.await()
            buildPdfResourceItems(pypData, pypQuery)
        }
    }

    suspend fun getPdfLanguage(id: String, pypQuery: String): List<Any> {

        return withContext(Dispatchers.IO) {
            val pdfDataDeferred = async { previousYearPaperService.getPdfResource(pypQuery, id) }
            val pypData = pdfDataDeferred.await()
            buildPdfLanguageItems(pypData)
        }

    }

    suspend fun getTargetTitle(targetId: String): ExamOverviewResponse {
        return withContext(Dispatchers.IO) {
            previousYearPaperService.getTargetTitle(targetId)
        }
    }

    /**
     * Runs on the calling thread, unlike the suspend methods that switch to IO.
     */
    fun getSearchTerms(): List<PypSearchTerm> {
        return searchTermDao.getPypSearchTerms()
    }

    /**
     * The current time in milliseconds becomes the term's first field, and timestamp is wrapped in
     * a one-element list. A null timestamp stays a null element, because the unchecked cast checks
     * nothing at runtime.
     */
    fun saveSearchTerm(term: String, timestamp: String?): Long {
        val searchTerms = ArrayList<String?>()
        searchTerms.add(timestamp)
        return searchTermDao.insertPypSearchTerm(
            @Suppress("UNCHECKED_CAST")
            PypSearchTerm(System.currentTimeMillis(), term, searchTerms as ArrayList<String>)
        )
    }

    fun getSelectedIndex() = selectedIndex

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun getFilterQuery() = filterQuery
    /**
     * Returns the live map, not a copy. applyChange reads and writes through it.
     */
    fun getYearWiseTestsMap(): HashMap<Int?, YearWiseTest?> {
        return yearWiseTestsMap
    }

    /**
     * Fetches one test's details and updates the row at testPosition in testItems with them.
     */
    suspend fun getTestInfo(testId: String, testPosition: Int): List<Any> {
        return withContext(Dispatchers.IO) {
            val testDeferred = async { previousYearPaperService.getTestDetails(testId) }
            val responseData = testDeferred.await()
            buildTestResponseItems(responseData, testPosition)
        }
    }


    /**
     * testPosition must index a YearWiseTest.Test in testItems, or the cast throws. Resumable wins
     * over attempted. Marks and rank are written only when the status changes to completed, so a
     * row already marked completed keeps its old numbers.
     */
    private fun buildTestResponseItems(
        testData: BaseResponse<TestResponse>,
        testPosition: Int
    ): List<Any> {

        if (testData.data?.isResumable == true) {
            val test = (testItems[testPosition] as YearWiseTest.Test)
            if (test.status != "resumable")
                test.status = "resumable"
        } else if (testData.data?.submission?.isAttempted == true) {
            val test = (testItems[testPosition] as YearWiseTest.Test)
            if (test.status != "completed") {
                test?.status = "completed"
                test?.marksOfUser = testData.data?.submission?.markScored
                test?.userRank = testData.data?.submission?.rank
            }
        }
        return testItems
    }

    /** The pyp search projection (QuesDataLoader's form of getPypSearchJson). */
    internal fun pypSearchJsonOf(): String = getPypSearchJson()

    /** The extra-details projection (QuesDataLoader's form of getExtraDetailsJson). */
    internal fun extraDetailsJsonOf(): String = getExtraDetailsJson()

    /** A loaded pyp page's test rows (QuesDataLoader's form of buildTestItems). */
    internal fun loadTestItems(pyp: PYPTest, pypQuery: String, fetchSearch: Boolean): List<Any> =
        buildTestItems(pyp, pypQuery, fetchSearch)

    /**
     * A target's papers year by year (the view model's form of getIndividualYearsListData): stage
     * and year filter the request, skip and limit page it; individual asks for the stage filters
     * as well.
     */
    suspend fun getYearsListData(
        targetId: String,
        startDate: String?,
        endDate: Int?,
        skip: Int,
        limit: Int,
        individual: Boolean,
        fromPagination: Boolean?
    ): List<Any> = getIndividualYearsListData(targetId, startDate.orEmpty(), endDate, skip, limit, individual, fromPagination)

    /** A page of the papers that match the search text (getSectionItemsData's first load). */
    suspend fun getTestListData(query: String, skip: Int): List<Any> = getSectionItemsData(query, skip)

    /** The student's exams (targets), for the your-exams fetch. */
    suspend fun resumeGetStudentTargets(): StudentTargetsResponse = getStudentTargetsResponse()
}
