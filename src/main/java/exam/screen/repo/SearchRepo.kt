/*
 * Runs the app's search: it calls SearchApi, turns the responses into tabs and mixed row lists for
 * the search screen, and reports clicks and page exits through SearchAnalyticsRepository. A global
 * search runs loadSearchTabs, then getGlobalSearch, then getSearchTabTypeList. That last step
 * walks the server's type order, adds headers, prepared rows and tabs for the non-empty types, and
 * leaves the rows in currentItems. Paging inside one tab runs getIndividualSearch, then
 * getFinalListFromIndSearch, which appends each page to a per-type cache field. Search IDs, click
 * counts and the last response per type are shared state: loadSearchTabs resets the IDs and
 * counts, and onSearchPageExit posts and clears the responses.
 */
package exam.screen.repo

import android.content.res.Resources
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsResponse
import app.course.helpers.TestSeriesSectionHelper
import app.database.SearchTermDao
import app.goalstate.AppPreferences
import app.network.api.SearchApi
import app.section.SectionRepo
import app.galvevan.chapter.ChapterRepository
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.TestSearchExtraDetails
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.search.belbeTo.BelbeToData
import com.dornerio.tbapp.models.search.belbeTo.BelbeToResponse
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SearchAnalyticsRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The constructor's searchPage is a raw screen key that init maps to a page name. The resources go
 * to the SectionRepo and ChapterRepository used to prepare tests and practice text. State below is
 * keyed by result-type strings such as tests, quizzes or pyp, so callers of getIndividualSearch
 * and onSearchPageExit must pass those same strings.
 */
class SearchRepo(searchPage: String?, private val resources: Resources) : BaseRepo() {
    /**
     * Readable from outside but assigned only in initSearchPage, which runs from init, so after
     * construction it always holds one of the four names chosen there. It is copied onto each
     * global response and onto stored individual responses when a page is left.
     */
    var searchPage: String? = searchPage
        private set

    /**
     * Click counter per result type, sent with every click event. It has to stay above the init
     * block: Kotlin runs property initialisers and init blocks in the order written, so moving it
     * below init would make initializeCounts touch a field that is not yet set.
     */
    private val counts = HashMap<String, Int>()

    /**
     * Both calls touch only fields declared above this block. Fields declared below it are not yet
     * set while it runs, so anything added here must not read searchDao, searchApi or the caches.
     */
    init {
        initSearchPage()
        initializeCounts()
    }

    /**
     * Recent search terms are stored and read through this dao, taken from the shared AppDatabase
     * instance at construction.
     */
    private var searchDao: SearchTermDao = AppDatabase.getInstance().newsCardDao
    /**
     * Set from the global response's total count each time getSearchTabTypeList runs, so reading
     * it before the first global search has been mapped throws
     * UninitializedPropertyAccessException. A missing count becomes the text null, because
     * toString on a null Kotlin value gives that text.
     */
    lateinit var totalCount: String
    /**
     * Last global response, kept so onSearchPageExit can post it when the all-results page is
     * left; it is set back to null right after posting.
     */
    private var globalResponse: GlobalSearchResponse? = null
    /**
     * Built from the retrofit instance inherited from BaseRepo; internal, so code in the same
     * module can call the API directly.
     */
    internal val searchApi: SearchApi = retrofit.create(SearchApi::class.java)
    private val sectionRepo = SectionRepo(resources)
    private val chapterRepository = ChapterRepository(resources)
    /**
     * Rows for the all-results page: headers, prepared result items and the single BelbeToData row
     * for exams. Each mapped global response replaces it as a whole rather than appending to it,
     * so callers should read it only after the Single from loadSearchTabs emits.
     */
    var currentItems: ArrayList<Any> = arrayListOf()
        private set
    private var searchItemRepository = SearchAnalyticsRepository()
    /**
     * Last individual-search response per result type. getFinalListFromIndSearch fills it and
     * onSearchPageExit consumes it, posting the response and storing null. Several methods declare
     * a local also named list for their tab list, and inside those methods the local hides this
     * field.
     */
    private var list = HashMap<String, IndividualSearchResponse?>()
    /**
     * Search ID per result type, reused when paging that type and when reporting clicks. It is
     * cleared at the start of each global search, and storeSearchId never writes null, so a
     * response without an ID keeps the earlier one.
     */
    private val searchIdsMap = HashMap<String, String>()
    /**
     * Exams last returned by the target search that runs alongside a pyp request; addStoredTargets
     * reuses them when a later pyp load arrives without a fresh target response.
     */
    private var targets: ArrayList<Target> = arrayListOf()
    /**
     * This field and the ones below hold every item loaded so far for one individual tab, so each
     * new page can be appended to the earlier ones. Each is replaced by the list
     * getFinalListFromIndSearch builds for its type.
     */
    private var lessons: ArrayList<SimpleCard> = arrayListOf()
    private var practiceCards: ArrayList<Practice> = arrayListOf()
    private var tests: ArrayList<TestSeriesSectionTest> = arrayListOf()
    private var quizzes: ArrayList<TestSeriesSectionTest> = arrayListOf()
    private var testSeries: ArrayList<PopularTestSeries> = arrayListOf()
    private var courses: ArrayList<Course> = arrayListOf()
    private var articles: ArrayList<BlogPost> = arrayListOf()
    private var videos: ArrayList<Entity> = arrayListOf()
    /**
     * Exams shown on the individual exam tab, kept apart from targets, which serves only the pyp
     * tab.
     */
    private var targetsData: ArrayList<Target> = arrayListOf()
    private var facultyData: ArrayList<Faculty> = arrayListOf()
    /**
     * Holds the pyp tab's rows, including its header and, after a global request, the exam header
     * and exam list; that mix is why it is typed Any. Whether it is empty decides if the next
     * non-global page adds the question paper header.
     */
    private var pypData: ArrayList<Any> = arrayListOf()
    private var freeTests: ArrayList<TestSeriesSectionTest> = arrayListOf()

    /**
     * Maps the raw key to the page name sent with analytics. For example, test_page becomes
     * TestSeriesPage, and null or any unknown key becomes HomePage.
     */
    private fun initSearchPage() {
        searchPage = when (searchPage) {
            "course_page" -> "IndividualCoursesSearchPage"
            "test_page" -> "TestSeriesPage"
            "select_page" -> "SelectPage"
            else -> "HomePage"
        }
    }

    /**
     * Builds the all-results tab list and, as side effects, replaces currentItems, globalResponse
     * and totalCount and saves the global search ID. The list always starts with the all tab, and
     * other tabs follow in the server's order. Example: order tests, courses with two tests, no
     * courses and a server time gives the tabs all and tests, and the rows are a tests header plus
     * the two tests.
     */
    private fun getSearchTabTypeList(searchResponse: GlobalSearchResponse?): ArrayList<SearchTabType> {
        globalResponse = searchResponse
        // Saved so onSearchPageExit can later put this ID on individual responses before posting
        // them; the value is passed even when it is null.
        AppPreferences.setGlobalSearchId(searchResponse?.data?.searchId)
        val list: ArrayList<SearchTabType> = arrayListOf()

        val finalList = ArrayList<Any>()

        totalCount = searchResponse?.data?.totalCount?.value.toString()

        list.add(SearchTabType(R.string.all_title, "all_result"))

        val lessons = searchResponse?.data?.results?.galveVanLesson
        val practices = searchResponse?.data?.results?.galveVanPractice
        val tests = searchResponse?.data?.results?.tests
        val courses = searchResponse?.data?.results?.courses
        val articles = searchResponse?.data?.results?.articles
        val videos = searchResponse?.data?.results?.videos
        val targets = searchResponse?.data?.results?.targets
        val test_series = searchResponse?.data?.results?.testSeries
        val faculties = searchResponse?.data?.results?.faculties

        // Types with no branch below are skipped. A null response or order leaves only the all tab
        // and an empty currentItems.
        val order = searchResponse?.data?.order
        if (searchResponse != null && order != null) {
            for (type in order) {
                when (type) {
                    "targets" -> if (targets != null && targets.isNotEmpty()) {
                        // The header row goes in before the section's items, and only inside the
                        // non-empty check, so an empty section leaves no header.
                        finalList.add(ViewMoreItemViewType(R.string.exams, "targets"))
                        storeSearchId("targets", searchResponse.data?.searchId)
                        addTargetSection(
                            targets,
                            finalList,
                            list,
                            "AllResultsPage",
                            searchResponse.data?.searchId
                        )
                    }
                    "faculties" -> if (faculties != null && faculties.isNotEmpty()) {
                        // Faculties get a stored ID and a tab but no header, and addFacultySection
                        // adds no rows on AllResultsPage, so on this page faculties appear only as
                        // a tab.
                        storeSearchId("faculties", searchResponse.data?.searchId)
                        addFacultySection(
                            faculties,
                            finalList,
                            list,
                            "AllResultsPage",
                            searchResponse.data?.searchId
                        )
                    }
                    "articles" -> if (articles != null && articles.isNotEmpty()) {
                        finalList.add(ViewMoreItemViewType(R.string.title_article, "articles"))
                        storeSearchId("articles", searchResponse.data?.searchId)
                        addArticleSection(
                            articles,
                            finalList,
                            list,
                            "AllResultsPage",
                            searchResponse.data?.searchId
                        )
                    }
                    "videos" -> if (videos != null && videos.isNotEmpty()) {
                        finalList.add(ViewMoreItemViewType(R.string.videos, "videos"))
                        storeSearchId("videos", searchResponse.data?.searchId)
                        addVideoSection(
                            videos,
                            finalList,
                            list,
                            "AllResultsPage",
                            searchResponse.data?.searchId,
                            searchResponse.curTime
                        )
                    }
                    "galveVanLesson" -> if (lessons != null && lessons.size > 0) {
                        // Lessons only record their search ID here; no header, rows or tab is
                        // added on this page.
                        storeSearchId("galveVanLesson", searchResponse.data?.searchId)
                    }
                    "galveVanPractice" -> if (practices != null && practices.size > 0) {
                        finalList.add(ViewMoreItemViewType(R.string.practice_title, "galveVanPractice"))
                        storeSearchId("galveVanPractice", searchResponse.data?.searchId)
                        addPracticeCards(
                            practices,
                            finalList,
                            list,
                            searchResponse.data?.extraDetails,
                            "AllResultsPage",
                            searchResponse.data?.searchId,
                            searchResponse.term
                        )
                    }
                    "tests" -> if (tests != null && tests.size > 0) {
                        // The header is added before addTestSection runs, and addTestSection adds
                        // nothing when the response has no server time. In that case the header is
                        // still in currentItems, and no tests rows or tests tab are made.
                        finalList.add(ViewMoreItemViewType(R.string.tests, "tests"))
                        storeSearchId("tests", searchResponse.data?.searchId)
                        addTestSection(
                            tests,
                            searchResponse.curTime,
                            finalList,
                            list,
                            searchResponse.data?.extraDetails,
                            "AllResultsPage",
                            searchResponse.data?.searchId,
                            "TEST"
                        )
                    }
                    "courses" -> if (courses != null && courses.isNotEmpty()) {
                        finalList.add(ViewMoreItemViewType(R.string.courses, "courses"))
                        storeSearchId("courses", searchResponse.data?.searchId)
                        addCourseSection(
                            courses,
                            finalList,
                            list,
                            "AllResultsPage",
                            searchResponse.data?.searchId
                        )
                    }
                    "testSeries" -> if (test_series != null && test_series.size > 0) {
                        // Test series are passed with actTest false, so addTestSeriesSection adds
                        // their rows but no tab on this page.
                        finalList.add(
                            ViewMoreItemViewType(
                                R.string.test_series,
                                "tests"
                            )
                        )
                        storeSearchId("testSeries", searchResponse.data?.searchId)
                        addTestSeriesSection(
                            test_series,
                            finalList,
                            list,
                            "AllResultsPage",
                            searchResponse.data?.searchId,
                            false
                        )
                    }
                }
            }
        }

        // The rows replace currentItems in one assignment at the end, so during this call the
        // field keeps the previous list until the new one is complete.
        currentItems = finalList
        return list
    }

    /**
     * Builds the tabs for the tests screen from the freeTests, testSeries, quizzes and pyp
     * results, in the server's order. Unlike getSearchTabTypeList, it leaves currentItems,
     * globalResponse and the stored search IDs unchanged and returns only the tab list. The items
     * are still prepared in place on the response objects.
     */
    private fun getTabType(searchResponse: GlobalSearchResponse?): List<SearchTabType> {

        val list: ArrayList<SearchTabType> = arrayListOf()

        val finalList = ArrayList<Any>()

        val test_series = searchResponse?.data?.results?.testSeries
        val pyp = searchResponse?.data?.results?.pyp
        val tests = searchResponse?.data?.results?.quizzes
        val freeTests = searchResponse?.data?.results?.freeTests

        val order = searchResponse?.data?.order
        if (searchResponse != null && order != null) {
            for (type in order) {
                when (type) {
                    "freeTests" -> if (freeTests != null && freeTests.size > 0) {
                        finalList.add(
                            ViewMoreItemViewType(
                                R.string.free_tests,
                                "freeTests"
                            )
                        )
                        // FREE_TEST picks the free tests tab in addTestSection and is also the
                        // type set on each prepared test.
                        addTestSection(
                            freeTests,
                            searchResponse.curTime,
                            finalList,
                            list,
                            searchResponse.data?.extraDetails,
                            "AllResultsPage",
                            searchResponse.data?.searchId,
                            "FREE_TEST"
                        )
                    }
                    "testSeries" -> if (test_series != null && test_series.size > 0) {
                        finalList.add(
                            ViewMoreItemViewType(
                                R.string.test_series,
                                "testSeries"
                            )
                        )
                        // The default actTest of true makes addTestSeriesSection add the test
                        // series tab here, unlike on the all-results page.
                        addTestSeriesSection(
                            test_series,
                            finalList,
                            list,
                            "AllResultsPage",
                            searchResponse.data?.searchId
                        )
                    }
                    "quizzes" -> if (tests != null && tests.size > 0) {
                        finalList.add(
                            ViewMoreItemViewType(
                                R.string.quizzes,
                                "quizzes"
                            )
                        )
                        addTestSection(
                            tests,
                            searchResponse.curTime,
                            finalList,
                            list,
                            searchResponse.data?.extraDetails,
                            "AllResultsPage",
                            searchResponse.data?.searchId,
                            "QUIZ"
                        )
                    }
                    "pyp" -> if (pyp != null && pyp.size > 0) {
                        finalList.add(
                            ViewMoreItemViewType(
                                R.string.pyp,
                                "pyp"
                            )
                        )
                        // addPypSection gives each paper the search ID, the user's status from
                        // extraDetails and an unlock flag, then adds the pyp tab.
                        addPypSection(
                            pyp,
                            searchResponse.curTime,
                            finalList,
                            list,
                            searchResponse.data?.extraDetails,
                            "AllResultsPage",
                            searchResponse.data?.searchId
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * Puts the search ID, the page and a running index on each course, then adds the courses as
     * rows. A null or empty list adds neither rows nor a tab. The tab is added only when a tab
     * list is passed, which the paging path never does.
     */
    private fun addCourseSection(
        courses: ArrayList<Course>?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        page: String,
        searchId: String?
    ) {
        if (!courses.isNullOrEmpty()) {
            addSearchIdsAddPageName_SearchCourses(courses, page, searchId)
            finalList.addAll(courses)
            list?.add(SearchTabType(R.string.courses, "courses"))
        }
    }

    /**
     * Works like the course section, but for blog posts. The index restarts at 0 on each call, so
     * on a second page the new posts are numbered from 0 again.
     */
    private fun addArticleSection(
        articles: ArrayList<BlogPost>?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        page: String,
        searchId: String?
    ) {
        if (!articles.isNullOrEmpty()) {
            addSearchIdsAddPageName_SearchArticles(articles, page, searchId)
            finalList.addAll(articles)
            list?.add(SearchTabType(R.string.articles, "articles"))
        }
    }

    /**
     * actTest decides only whether the test series tab is added; rows are added either way when
     * the list is non-empty.
     */
    private fun addTestSeriesSection(
        test_series: ArrayList<PopularTestSeries>?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        page: String,
        globalSearchId: String?,
        actTest: Boolean = true
    ) {
        if (!test_series.isNullOrEmpty()) {
            addSearchIdsAddPageName_SearchTestSeries(test_series, page, globalSearchId)
            finalList.addAll(test_series)
            if (actTest) {
                list?.add(SearchTabType(R.string.test_series, "testSeries"))
            }
        }
    }

    /**
     * Prepares the given tests and adds them as rows. When a tab list is given, it also adds the
     * tab picked by the tests string: QUIZ, TEST or FREE_TEST. Any other string adds rows but no
     * tab. Nothing is added for a null or empty list, or when preparation returns nothing.
     */
    private fun addTestSection(
        test_series: ArrayList<TestSeriesSectionTest>?,
        curTime: String?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        extraDetails: TestSearchExtraDetails?,
        page: String,
        searchId: String?,
        tests: String
    ) {
        // prepareTests runs inside the condition for its side effects: it changes each test in
        // place, and its result is non-empty only when the server sent a time. With no time,
        // nothing is prepared and the section is skipped.
        if (!test_series.isNullOrEmpty() && prepareTests(
                test_series,
                curTime,
                extraDetails,
                page,
                searchId,
                tests
            ).size > 0
        ) {
            // The original list is added, not the one prepareTests returned. Both hold the same
            // objects, because prepareTest returns the test it was given after changing it.
            finalList.addAll(test_series)
            when (tests) {
                "QUIZ" -> list?.add(SearchTabType(R.string.quizzes, "quizzes"))
                "TEST" -> list?.add(SearchTabType(R.string.tests, "tests"))
                "FREE_TEST" -> list?.add(
                    SearchTabType(
                        R.string.free_tests,
                        "freeTests"
                    )
                )
            }
        }
    }

    // Tests without a current time from the server are left out.
    private fun prepareTests(
        test_series: ArrayList<TestSeriesSectionTest>,
        curTime: String?,
        extraDetails: TestSearchExtraDetails?,
        page: String,
        searchId: String?,
        testType: String
    ): ArrayList<TestSeriesSectionTest> {
        val preparedTests = ArrayList<TestSeriesSectionTest>()
        if (curTime != null) {
            // Only the final element gets isLastItem true. With three tests, index 2 is last,
            // because size 3 minus 1 is 2.
            test_series.forEachIndexed { index, test ->
                preparedTests.add(
                    prepareTest(
                        test_series.size - 1 == index,
                        test,
                        curTime,
                        extraDetails,
                        page,
                        searchId,
                        testType
                    )
                )
            }
        }
        return preparedTests
    }

    /**
     * Fills in a test's display state for search and returns the same object. The order matters:
     * the submission and resumable flags are set before setTestCta, because getQuizCta reads
     * submittedTest and isResumable to choose the button text.
     */
    private fun prepareTest(
        isLastItem: Boolean,
        test: TestSeriesSectionTest,
        curTime: String,
        extraDetails: TestSearchExtraDetails?,
        page: String,
        searchId: String?,
        testType: String
    ): TestSeriesSectionTest {
        sectionRepo.updateDaysToExpire(test)
        TestSeriesSectionHelper.applyTestVariables(test)
        TestSeriesSectionHelper.applyCtaWithLock(test, true)
        TestSeriesSectionHelper.setTestType(test, testType)
        sectionRepo.updateDaysToExpireText(test, curTime)
        attachSubmission(test, curTime, extraDetails)
        markResumable(test, extraDetails)
        markRegistered(test, extraDetails)
        setTestCta(test)
        sectionRepo.updateTestInfo(test)
        setLastItem(isLastItem, test)
        markSearchedItem(test)
        test.searchPage = page
        test.searchId = searchId
        return test
    }

    /**
     * Sets isRegistered when the test's id is in either the registered tests or the registered
     * quizzes list. It never sets false, so a flag already true stays true. Null extraDetails or
     * null lists leave the flag unchanged.
     */
    private fun markRegistered(test: TestSeriesSectionTest, extraDetails: TestSearchExtraDetails?) {
        extraDetails?.registeredData?.registeredTests?.forEach { id ->
            if (id == test.id) {
                test.isRegistered = true
            }
        }
        extraDetails?.registeredData?.registeredQuizzes?.forEach { id ->
            if (id == test.id) {
                test.isRegistered = true
            }
        }
    }

    private fun markSearchedItem(test: TestSeriesSectionTest) {
        test.isSearchedItem = true
    }

    /**
     * Follows the same pattern as markRegistered: a match sets isResumable, and no match changes
     * nothing.
     */
    private fun markResumable(test: TestSeriesSectionTest, extraDetails: TestSearchExtraDetails?) {
        extraDetails?.resumableTests?.forEach { id ->
            if (test.id == id) {
                test.isResumable = true
            }
        }
    }

    /**
     * When several submissions share the test's id, the last one in the list is the one kept.
     */
    private fun attachSubmission(
        test: TestSeriesSectionTest,
        curTime: String,
        extraDetails: TestSearchExtraDetails?
    ) {
        extraDetails?.submissions?.forEach { submission ->
            if (test.id == submission.id) {
                test.submittedTest = submission
            }
        }
    }

    /**
     * The first match wins. A live test gets the live CTA even if it is also a test or a free
     * test, and only a test that is none of live, test or free test falls through to the quiz CTA.
     */
    private fun setTestCta(test: TestSeriesSectionTest) {
        if (test.isLive) {
            test.cta = TestSeriesSectionHelper.getLiveTestCta(test)
        } else if (test.isTest()) {
            test.cta = R.string.open_test_series
        } else if (test.isFreeTest()) {
            test.cta = TestSeriesSectionHelper.getFreeTestCta(test)
        } else {
            test.cta = getQuizCta(test)
        }
    }

    /**
     * A submission wins over resuming. A submitted quiz gives view; otherwise a resumable one
     * gives resume; otherwise the text is start.
     */
    private fun getQuizCta(test: TestSeriesSectionTest): Int {
        return if (test.submittedTest == null) {
            if (test.isResumable) R.string.resume_quiz else R.string.start_quiz
        } else {
            R.string.view_quiz
        }
    }

    private fun setLastItem(isLastItem: Boolean, test: TestSeriesSectionTest) {
        test.isLastItem = isLastItem
    }

    /**
     * Used by getTabType. Items are stamped with AllResultsPage whatever page is passed, then
     * given a user status and an unlock state before being added along with the pyp tab.
     */
    private fun addPypSection(
        test_series: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?,
        curTime: String?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>,
        extraDetails: TestSearchExtraDetails?,
        page: String,
        searchId: String?
    ) {
        if (!test_series.isNullOrEmpty()) {
            preparePypItems(test_series, "AllResultsPage", searchId)
            applyUserStatus(extraDetails, test_series)
            applyUnlockState(extraDetails?.canUnlockPyp, test_series)
            finalList.addAll(test_series)
            list.add(SearchTabType(R.string.pyp, "pyp"))
        }
    }

    /**
     * Paging counterpart of addPypSection: it does the same preparation with the given page name
     * but never adds a tab.
     */
    private fun addPypItems(
        test_series: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        page: String,
        searchId: String?,
        extraDetail: TestSearchExtraDetails?
    ) {
        if (!test_series.isNullOrEmpty()) {
            preparePypItems(test_series, page, searchId)
            applyUserStatus(extraDetail, test_series)
            applyUnlockState(extraDetail?.canUnlockPyp, test_series)
            finalList.addAll(test_series)
        }
    }

    /**
     * Puts the page and search ID on each paper, so later clicks on it can be reported against
     * this search.
     */
    private fun preparePypItems(
        test_series: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>,
        page: String,
        searchId: String?
    ) {
        for (item in test_series) {
            item.searchPage = page
            item.searchId = searchId
        }
    }

    // Marks each previous year paper as resumable, completed or unattempted from the user's details.
    private fun applyUserStatus(
        extraDetails: TestSearchExtraDetails?,
        listToShow: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test?>?
    ) {
        val resumableTests = extraDetails?.resumableTests
        val resumableMap = HashMap<String?, String>()
        val rankMap = HashMap<String?, Int?>()
        val marksMap = HashMap<String?, Double?>()
        resumableTests?.forEach { id ->
            resumableMap[id] = "resumable"
        }
        val submissions = extraDetails?.submissions
        submissions?.forEach { _ ->
            for (submission in submissions) {
                if (submission != null) {
                    rankMap[submission.id] = submission.rank
                    marksMap[submission.id] = submission.markScored
                }
            }
        }
        // Resumable takes precedence over completed: a paper listed as resumable keeps that status
        // even when it has a submission. Marks come from the submission map in all three cases, so
        // unattempted papers always get null marks. Example: id A, listed as resumable and with a
        // submission scoring 40, gets the status resumable and marks of 40.
        listToShow?.forEach { test ->
            if (resumableMap.containsKey(test?.id)) {
                test?.status = "resumable"
                test?.marksOfUser = marksMap[test?.id]
            } else if (rankMap.containsKey(test?.id)) {
                test?.status = "completed"
                test?.userRank = rankMap[test?.id]
                test?.marksOfUser = marksMap[test?.id]
            } else {
                test?.status = "unattempted"
                test?.marksOfUser = marksMap[test?.id]
            }
        }
    }

    /**
     * Free papers can always be unlocked. For the rest, the server's canUnlockPyp is copied as it
     * is, which is null when extraDetails is missing.
     */
    private fun applyUnlockState(
        canUnlock: Boolean?,
        listToShow: ArrayList<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>
    ) {
        for (test in listToShow) {
            if (test.isFree == true) {
                test.canUnlockTest = true
            } else {
                test.canUnlockTest = canUnlock
            }
        }
    }

    /**
     * Puts the search ID, the page, the server time and the position on each video, then adds the
     * videos as rows and, when a tab list is given, adds the videos tab.
     */
    private fun addVideoSection(
        videos: ArrayList<Entity>?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        page: String,
        searchId: String?,
        curTime: String?
    ) {
        if (!videos.isNullOrEmpty()) {
            addSearchIdsAddPageName_SearchVideos(videos, page, searchId, curTime)
            finalList.addAll(videos)
            list?.add(SearchTabType(R.string.videos, "videos"))
        }
    }

    /**
     * On AllResultsPage, faculties add only a tab; on any other page, they are also added as rows.
     */
    private fun addFacultySection(
        data: ArrayList<Faculty>?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        page: String,
        searchId: String?
    ) {
        if (!data.isNullOrEmpty()) {
            if (page != "AllResultsPage") {
                finalList.addAll(data)
            }
            list?.add(SearchTabType(R.string.faculties, "faculties"))
        }
    }

    private fun addTargetSection(
        data: ArrayList<Target>?,
        finalList: ArrayList<Any>,
        list: ArrayList<SearchTabType>?,
        page: String,
        searchId: String?
    ) {
        // The exams are stamped before they are placed, so they carry the search ID, page and
        // index whether they go into the combined row or into separate rows.
        if (!data.isNullOrEmpty()) {
            addSearchIdsAddPageName_Targets(data, page, searchId)
            // On the combined page, all exams go into one BelbeToData row. On individual
            // pages, each exam becomes its own row.
            if (page == "AllResultsPage") {
                finalList.add(BelbeToData(targets = data))
            } else {
                finalList.addAll(data)
            }
            list?.add(SearchTabType(R.string.exams, "targets"))
        }
    }

    /**
     * Adds an exam header and then the whole exam list as one element, not one row per exam. A
     * fresh target response with exams replaces the remembered targets. A null response reuses the
     * last remembered list and adds nothing when that list is empty. A non-null response with no
     * exams adds nothing and keeps the old list.
     */
    private fun addStoredTargets(targetResponse: IndividualSearchResponse?, finalList: ArrayList<Any>) {
        if (targetResponse != null) {
            val targetsList = targetResponse.data?.results?.targets
            if (targetsList != null && targetsList.size > 0) {
                finalList.add(ViewMoreItemViewType(R.string.exams, "pyp", null, false, 0, false))
                finalList.add(targetsList)
                targets = targetsList
            }
        } else {
            if (targets.size > 0) {
                finalList.add(ViewMoreItemViewType(R.string.exams, "pyp", null, false, 0, false))
                finalList.add(targets)
            }
        }
    }

    /**
     * isLastItem is true only for the final series of this batch; after that, every series gets
     * the page and the search ID.
     */
    private fun addSearchIdsAddPageName_SearchTestSeries(
        test_series: ArrayList<PopularTestSeries>?,
        page: String,
        globalSearchId: String?
    ) {
        test_series?.onEachIndexed { i, entity ->
            entity.isLastItem = test_series.size == i + 1
        }
        test_series?.forEach { item ->
            item.searchPage = page
            item.searchId = globalSearchId
        }
    }

    /**
     * The index counts from 0 within this batch only, so it gives a course's position in the page
     * that brought it, not in the whole tab.
     */
    private fun addSearchIdsAddPageName_SearchCourses(
        courses: ArrayList<Course>?,
        page: String,
        searchId: String?
    ) {
        var index = 0
        courses?.forEach { item ->
            item.searchId = searchId
            item.searchPage = page
            item.index = index++
        }
    }

    private fun addSearchIdsAddPageName_SearchArticles(
        articles: ArrayList<BlogPost>?,
        page: String,
        searchId: String?
    ) {
        var index = 0
        articles?.forEach { item ->
            item.searchId = searchId
            item.searchPage = page
            item.index = index++
        }
    }

    /**
     * A null server time is stored as an empty string. As with the other stamping methods, index
     * and isLastItem refer to this batch alone: with 10 videos, the index runs from 0 to 9 and
     * only index 9 is last.
     */
    private fun addSearchIdsAddPageName_SearchVideos(
        videos: ArrayList<Entity>?,
        page: String,
        searchId: String?,
        curTime: String?
    ) {
        var index = 0
        videos?.onEachIndexed { i, entity ->
            entity.searchId = searchId
            entity.searchPage = page
            entity.curTime = curTime ?: ""
            entity.isLastItem = videos.size == i + 1
            entity.index = index++
        }
    }

    /**
     * Gives each exam the search ID, the page and its position within this batch.
     */
    private fun addSearchIdsAddPageName_Targets(
        targets: ArrayList<Target>?,
        page: String,
        searchId: String?
    ) {
        var index = 0
        targets?.forEach { item ->
            item.searchId = searchId
            item.searchPage = page
            item.index = index++
        }
    }

    /**
     * Loads one page of one result type and returns a Single of the combined list for that tab,
     * built by getFinalListFromIndSearch. The search ID stored for the type, or an empty string if
     * there is none, goes with the request. For pyp with skipPyp, a target search runs alongside
     * and the two results are combined; otherwise a single request is made, and it carries
     * targetId.
     */
    fun getIndividualSearch(
        term: String,
        type: String,
        skip: Int,
        limit: Int,
        isGlobal: Boolean,
        skipPyp: Boolean,
        targetId: String
    ): Single<Any> {
        val searchId = if (searchIdsMap[type] != null) searchIdsMap[type].toString() else ""
        var skipList = skip
        var limitList = limit
        // With isGlobal, the request restarts at offset 0 and, when skip is positive, asks for
        // skip items instead of limit. Example: skip 20 and limit 10 become skip 0 and limit 20,
        // while skip 0 and limit 10 keep limit 10. Without isGlobal, both values pass through
        // unchanged. These adjusted values are the ones written back onto the response.
        if (isGlobal) {
            skipList = 0
            if (skip > 0) {
                limitList = skip
            }
        }
        // Single.zip waits for both requests, each subscribed on the io scheduler, and fails if
        // either one fails. The target search always asks for the first 100 exams and does not use
        // skip, limit or targetId. t1 is that target response and t2 is the pyp page.
        return if (type == "pyp" && skipPyp) {
            val targetSearch = searchApi.getIndividualSearch(
                "targets", term, 0, 100, searchId, getTargetSearchFields(),
                searchType = "pyp"
            ).subscribeOn(Schedulers.io())
            Single.zip<IndividualSearchResponse, IndividualSearchResponse, Any>(
                targetSearch,
                searchApi.getIndividualSearch(
                    type,
                    term,
                    skipList,
                    limitList,
                    searchId,
                    getIndividualSearchFields()
                ).subscribeOn(
                    Schedulers.io()
                )
            ) { t1, t2 ->
                t2.term = term
                t2.skip = skipList
                t2.limit = limitList
                getFinalListFromIndSearch(type, t2, t1, isGlobal)
            }
        } else {
            // Here targetId is sent with the request and also written onto the response, which the
            // zipped pyp branch does not do.
            searchApi.getIndividualSearch(
                type,
                term,
                skipList,
                limitList,
                searchId,
                getIndividualSearchFields(),
                targetId = targetId
            )
                .map<Any> { t1 ->
                    t1.term = term
                    t1.skip = skipList
                    t1.limit = limitList
                    t1.targetId = targetId
                    getFinalListFromIndSearch(
                        type,
                        t1,
                        isGlobal = isGlobal
                    )
                }
        }
    }

    /**
     * Turns an individual-search response into the full list for that tab. For each handled type,
     * it records the response for onSearchPageExit and, for most types, stores the search ID. It
     * then prepends the items already loaded, prepares and appends the new page, and saves the
     * result into that type's cache field. Example for tests: with 10 cached and a server time, a
     * non-global page of 10 returns 20, and the cache becomes those 20.
     */
    private fun getFinalListFromIndSearch(
        searchType: String,
        searchResponse: IndividualSearchResponse?,
        targetResponse: IndividualSearchResponse? = null,
        isGlobal: Boolean
    ): ArrayList<Any> {
        when (searchType) {
            "tests" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val testsList = searchResponse?.data?.results?.tests

                storeSearchId("tests", searchResponse?.data?.searchId)

                if (testsList != null && testsList.size > 0) {
                    // As with quizzes, free tests and test series, previously loaded tests are
                    // not prepended when isGlobal is set.
                    if (!isGlobal) {
                        newList.addAll(tests)
                    }
                    addTestSection(
                        testsList,
                        searchResponse.curTime,
                        newList,
                        null,
                        searchResponse.data?.extraDetails,
                        "IndividualTestSearchPage",
                        searchResponse.data?.searchId,
                        "TEST"
                    )
                    // The cache is replaced only when the page had tests. An empty page returns an
                    // empty list and leaves the earlier tests cached.
                    tests = newList as ArrayList<TestSeriesSectionTest>
                }
                return newList
            }
            "quizzes" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val testsList = searchResponse?.data?.results?.quizzes

                // Quiz IDs are stored under the tests key, and the quiz click in trackSearchClick
                // reads that same key.
                storeSearchId("tests", searchResponse?.data?.searchId)

                if (testsList != null && testsList.size > 0) {
                    if (!isGlobal) {
                        newList.addAll(quizzes)
                    }
                    addTestSection(
                        testsList,
                        searchResponse.curTime,
                        newList,
                        null,
                        searchResponse.data?.extraDetails,
                        "IndividualQuizzesSearchPage",
                        searchResponse.data?.searchId,
                        "QUIZ"
                    )
                    quizzes = newList as ArrayList<TestSeriesSectionTest>
                }
                return newList
            }
            "testSeries" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val testSeries = searchResponse?.data?.results?.testSeries

                storeSearchId("testSeries", searchResponse?.data?.searchId)

                // Unlike tests, a non-null but empty page still replaces the cache with an empty
                // list, so the next non-global page starts from nothing. The same holds for
                // videos, articles and courses.
                if (testSeries != null) {
                    if (testSeries.size > 0) {
                        if (!isGlobal) {
                            newList.addAll(this.testSeries)
                        }
                        addTestSeriesSection(
                            testSeries,
                            newList,
                            null,
                            "IndividualTestSeriesSearchPage",
                            searchResponse.data?.searchId
                        )
                    }
                    this.testSeries = newList as ArrayList<PopularTestSeries>
                }
                return newList
            }
            "videos" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val videos = searchResponse?.data?.results?.videos
                if (videos != null) {
                    if (videos.size > 0) {
                        // Videos are always prepended, whatever isGlobal says. The same holds for
                        // practice, articles, courses, lessons, exams and faculties.
                        newList.addAll(this.videos)
                        addVideoSection(
                            videos,
                            newList,
                            null,
                            "IndividualVideosSearchPage",
                            searchResponse.data?.searchId,
                            searchResponse.curTime
                        )
                    }
                    this.videos = newList as ArrayList<Entity>
                }
                return newList
            }
            "galveVanPractice" -> {
                list[searchType] = searchResponse

                val newList = arrayListOf<Any>()
                val practiceCards = searchResponse?.data?.results?.galveVanPractice

                storeSearchId("galveVanPractice", searchResponse?.data?.searchId)

                if (practiceCards != null && practiceCards.size > 0) {
                    newList.addAll(this.practiceCards)
                    addPracticeCards(
                        practiceCards,
                        newList,
                        null,
                        searchResponse.data?.extraDetails,
                        "IndividualGalveVanPracticeSearchPage",
                        searchResponse.data?.searchId,
                        searchResponse.term
                    )
                    this.practiceCards = newList as ArrayList<Practice>
                }
                return newList
            }

            "pyp" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val pypResponse = searchResponse?.data?.results?.pyp

                storeSearchId("pyp", searchResponse?.data?.searchId)

                // On a global pyp load, the exam header and the exam list come first, taken from
                // the zipped target response or from the remembered exams.
                if (isGlobal) {
                    addStoredTargets(targetResponse, newList)
                }

                // A null pyp result returns a new empty list, so any exam rows just added above
                // are not returned either.
                if (pypResponse == null) {
                    return arrayListOf()
                }

                // On a non-global page, the question paper header is added only while pypData is
                // still empty, so a second page gets no second header, because the cached rows
                // already start with one. A global load always adds the header, after the exam
                // rows.
                if (pypResponse.isNotEmpty() && pypResponse.size > 0) {
                    if (!isGlobal) {
                        if (pypData.isEmpty()) {
                            newList.add(
                                ViewMoreItemViewType(
                                    R.string.question_paper_caps,
                                    "pyp",
                                    null,
                                    false,
                                    0,
                                    false
                                )
                            )
                        }
                        newList.addAll(pypData)
                    } else {
                        newList.add(
                            ViewMoreItemViewType(
                                R.string.question_paper_caps,
                                "pyp",
                                null,
                                false,
                                0,
                                false
                            )
                        )
                    }
                    addPypItems(
                        pypResponse,
                        newList,
                        null,
                        "IndividualPypSearchPage",
                        searchResponse.data?.searchId,
                        searchResponse.data?.extraDetails
                    )
                    // pypData keeps headers and exam rows along with the papers, and it is
                    // replaced only when the page had papers.
                    pypData = newList
                }
                return newList
            }

            "freeTests" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val testSeries = searchResponse?.data?.results?.freeTests

                storeSearchId("freeTests", searchResponse?.data?.searchId)

                if (testSeries != null && testSeries.size > 0) {
                    if (!isGlobal) {
                        newList.addAll(freeTests)
                    }
                    addTestSection(
                        testSeries,
                        searchResponse.curTime,
                        newList,
                        null,
                        searchResponse.data?.extraDetails,
                        "IndividualTestSearchPage",
                        searchResponse.data?.searchId,
                        "FREE_TEST"
                    )
                    freeTests = newList as ArrayList<TestSeriesSectionTest>
                }
                return newList
            }

            "articles" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val articlesList = searchResponse?.data?.results?.articles

                // Articles and courses store no search ID here, so their click reports use the ID
                // stored by the global search, if there is one.
                if (articlesList != null) {
                    if (articlesList.size > 0) {
                        newList.addAll(articles)
                        addArticleSection(
                            articlesList,
                            newList,
                            null,
                            "IndividualBlogsSearchPage",
                            searchResponse.data?.searchId
                        )
                    }
                    articles = newList as ArrayList<BlogPost>
                }
                return newList
            }

            "courses" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val coursesList = searchResponse?.data?.results?.courses

                if (coursesList != null) {
                    if (coursesList.size > 0) {
                        newList.addAll(courses)
                        addCourseSection(
                            coursesList,
                            newList,
                            null,
                            "IndividualCoursesSearchPage",
                            searchResponse.data?.searchId
                        )
                    }
                    courses = newList as ArrayList<Course>
                }
                return newList
            }
            "galveVanLesson" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val lessonCards = searchResponse?.data?.results?.galveVanLesson

                storeSearchId("galveVanLesson", searchResponse?.data?.searchId)

                // Lessons are turned into cards by ChapterRepository, and a lesson for which no
                // card comes back is left out.
                if (lessonCards != null && lessonCards.size > 0) {
                    newList.addAll(lessons)
                    addLessonCards(
                        lessonCards,
                        newList,
                        null,
                        searchResponse.data?.extraDetails,
                        "IndividualGalveVanLessonSearchPage",
                        searchResponse.data?.searchId
                    )
                    lessons = newList as ArrayList<SimpleCard>
                }
                return newList
            }

            "targets" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val targetsList = searchResponse?.data?.results?.targets

                storeSearchId("targets", searchResponse?.data?.searchId)

                // Exams reach addTargetSection with an individual page name, so each one becomes
                // its own row rather than part of a single BelbeToData row.
                if (targetsList != null && targetsList.size > 0) {
                    newList.addAll(targetsData)
                    addTargetSection(
                        targetsList,
                        newList,
                        null,
                        "IndividualTargetSearchPage",
                        searchResponse.data?.searchId
                    )
                    targetsData = newList as ArrayList<Target>
                }
                return newList
            }

            "faculties" -> {
                list[searchType] = searchResponse
                val newList = arrayListOf<Any>()
                val facultyList = searchResponse?.data?.results?.faculties

                storeSearchId("faculties", searchResponse?.data?.searchId)

                if (facultyList != null && facultyList.size > 0) {
                    newList.addAll(facultyData)
                    // On the individual page, faculties are added as rows, unlike on the
                    // all-results page.
                    addFacultySection(
                        facultyList,
                        newList,
                        null,
                        "IndividualFacultySearchPage",
                        searchResponse.data?.searchId
                    )
                    facultyData = newList as ArrayList<Faculty>
                }
                return newList
            }
        }
        // A type with no branch, for example all_result, records nothing and returns an empty
        // list.
        return arrayListOf()
    }

    /**
     * Converts each practice into a ChapterPracticeCard row tagged with the search ID and the
     * term. When a tab list is given, it adds the practice tab once, after the loop. An empty list
     * adds nothing.
     */
    private fun addPracticeCards(
        practiceCards: ArrayList<Practice>,
        finalList: MutableList<Any>,
        list: ArrayList<SearchTabType>?,
        extraDetails: TestSearchExtraDetails?,
        page: String,
        searchId: String?,
        searchTerm: String?
    ) {
        if (practiceCards.size > 0) {
            practiceCards.forEach {
                // sectionId and title fall back to empty text when null.
                val sectionId = it.sectionId ?: ""
                val practiceId = it.id
                val title = it.title ?: ""
                val textToDisplay = chapterRepository.getPracticeQuestionText(it)
                // accuracy, iconUrl and groupTitle are turned into text with toString, which gives
                // the text null when the value is null.
                val accuracy = it.accuracy.toString()
                val speed = it.speed
                val accuracyStage = it.accuracyStage
                val chapterTitle = it.chapterTitle
                val speedStage = it.speedStage
                val questionCount = it.quesCount
                val completedQuestionsCount = it.completedQuestionsCount
                val studentImages = it.studentImages
                val iconUrl = it.iconUrl.toString()
                // completedStudentCount falls back to 0; the remaining fields are passed through
                // as they are.
                val completedStudentCount = it.completedStudentCount ?: 0
                val languages = it.languages

                val practiceCard =
                    ChapterPracticeCard(
                        id = practiceId,
                        sectionId = sectionId,
                        title = title,
                        chapterTitle = chapterTitle,
                        subTitle = textToDisplay,
                        accuracy = accuracy,
                        speed = speed,
                        totalProgress = questionCount,
                        progress = completedQuestionsCount,
                        accuracyStage = accuracyStage,
                        speedStage = speedStage,
                        studentProfileImage = studentImages,
                        iconUrl = iconUrl,
                        completedStudentCount = completedStudentCount,
                        type = "search", languages = languages
                    )
                practiceCard.groupName = it.groupTitle.toString()
                practiceCard.searchId = searchId ?: ""
                practiceCard.searchTerm = searchTerm ?: ""
                // category is fixed to practice, which is separate from the card's type of search.
                practiceCard.category = "practice"
                finalList.add(practiceCard)
            }
            list?.add(SearchTabType(R.string.practice_title, "galveVanPractice"))
        }
    }

    /**
     * Asks ChapterRepository for a card per lesson, with search as the type, and skips null cards.
     * The lessons tab is still added when the input list is non-empty, even if every card came
     * back null.
     */
    private fun addLessonCards(
        lessons: ArrayList<Lesson>,
        finalList: MutableList<Any>,
        list: ArrayList<SearchTabType>?,
        extraDetails: TestSearchExtraDetails?,
        page: String,
        searchId: String?
    ) {
        if (lessons.size > 0) {
            lessons.forEach { item ->
                val card = chapterRepository.getVerticalLessonCard(item, "search")
                card?.searchId = searchId ?: ""
                if (card != null) finalList.add(card)
            }
            list?.add(SearchTabType(R.string.lessons_title, "galveVanLesson"))
        }
    }

    /**
     * Null IDs are ignored, so the earlier ID for the type stays in place.
     */
    private fun storeSearchId(type: String, searchId: String?) {
        if (searchId != null) {
            searchIdsMap[type] = searchId
        }
    }

    /**
     * Counts the click first and tracks it second, so the count sent includes this click. After a
     * fresh global search, the first video click is reported with a count of 1.
     */
    fun onSearchAnalytics(searchAnalyticsEvent: AnalyticsEvent): Single<AnalyticsResponse>? {
        countSearchClick(searchAnalyticsEvent)
        return trackSearchClick(searchAnalyticsEvent)
    }

    private fun trackSearchClick(searchAnalyticsEvent: AnalyticsEvent): Single<AnalyticsResponse>? {
        var searchAnalyticsResponse: Single<AnalyticsResponse>? = null
        // The plain search event is reported against AllResultsPage: the payload's runtime type
        // picks the tracker, the count is all_result's, and the ID comes from the item itself. The
        // other event names cast their payload directly, so a payload of another type throws
        // ClassCastException.
        when (searchAnalyticsEvent.getEvent()) {
            "search" -> {
                searchAnalyticsResponse = when (val events = searchAnalyticsEvent.getPayload()) {
                    is PopularTestSeries -> {
                        searchItemRepository.trackTestSeriesClick(
                            events, "AllResultsPage", counts["all_result"], events.searchId
                        )
                    }
                    is TestSeriesSectionTest -> {
                        searchItemRepository.trackTestClick(
                            events, "AllResultsPage", counts["all_result"], events.searchId
                        )
                    }
                    is Course -> {
                        searchItemRepository.trackCourseClick(
                            events, "AllResultsPage", counts["all_result"], events.searchId
                        )
                    }
                    is BlogPost -> {
                        searchItemRepository.trackBlogClick(
                            events,
                            "AllResultsPage",
                            counts["all_result"],
                            events.searchId
                        )
                    }
                    is Entity -> {
                        searchItemRepository.trackVideoClick(
                            events, "AllResultsPage", counts["all_result"], events.searchId
                        )
                    }
                    is Target -> {
                        searchItemRepository.trackTargetClick(
                            events, "AllResultsPage", counts["all_result"], events.searchId
                        )
                    }
                    is ChapterPracticeCard -> {
                        searchItemRepository.trackPracticeClick(
                            cta = "", events, "AllResultsPage", counts["all_result"],
                            events.searchId
                        )
                    }
                    is VerticalCard -> {
                        searchItemRepository.trackLessonClick(
                            cta = "", events, "AllResultsPage", counts["all_result"],
                            events.searchId
                        )
                    }
                    is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
                        // pyp items are the exception within the plain search event: they are
                        // reported against the individual pyp page, with the pyp count.
                        searchItemRepository.trackPypClick(
                            itemClicked = "", events, "IndividualPypSearchPage",
                            counts["pyp"],
                            events.searchId
                        )
                    }
                    else -> null
                }
            }

            "search_blog_click" -> {
                // For individual pages, the search ID comes from searchIdsMap, and toString turns
                // a missing ID into the text null rather than failing.
                searchAnalyticsResponse = searchItemRepository.trackBlogClick(
                    searchAnalyticsEvent.getPayload() as BlogPost,
                    "IndividualBlogsSearchPage",
                    counts["articles"],
                    searchIdsMap["articles"].toString()
                )
            }

            "search_target_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackTargetClick(
                    searchAnalyticsEvent.getPayload() as Target,
                    "IndividualTargetSearchPage",
                    counts["targets"],
                    searchIdsMap["targets"].toString()
                )
            }

            "search_video_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackVideoClick(
                    searchAnalyticsEvent.getPayload() as Entity,
                    "IndividualVideosSearchPage",
                    counts["videos"],
                    searchIdsMap["videos"].toString()
                )
            }

            "search_test_series_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackTestSeriesClick(
                    searchAnalyticsEvent.getPayload() as PopularTestSeries,
                    "IndividualTestSeriesSearchPage",
                    counts["testSeries"],
                    searchIdsMap["testSeries"].toString()
                )
            }

            "search_test_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackTestClick(
                    searchAnalyticsEvent.getPayload() as TestSeriesSectionTest,
                    "IndividualTestSearchPage",
                    counts["tests"],
                    searchIdsMap["tests"].toString()
                )
            }

            "search_quiz_click" -> {
                // Quizzes are reported with the quizzes count but with the search ID stored under
                // tests, which is where getFinalListFromIndSearch saves quiz IDs.
                searchAnalyticsResponse = searchItemRepository.trackTestClick(
                    searchAnalyticsEvent.getPayload() as TestSeriesSectionTest,
                    "IndividualQuizzesSearchPage",
                    counts["quizzes"],
                    searchIdsMap["tests"].toString()
                )
            }

            "search_pyp_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackPypClick(
                    itemClicked = "",
                    searchAnalyticsEvent.getPayload() as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
                    "IndividualPypSearchPage",
                    counts["pyp"],
                    searchIdsMap["pyp"].toString()
                )
            }

            "search_course_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackCourseClick(
                    searchAnalyticsEvent.getPayload() as Course,
                    "IndividualCoursesSearchPage",
                    counts["courses"],
                    searchIdsMap["courses"].toString()
                )
            }

            "search_practice_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackPracticeClick(
                    cta = "", searchAnalyticsEvent.getPayload() as ChapterPracticeCard,
                    "IndividualPracticeSearchPage",
                    counts["galveVanPractice"],
                    searchIdsMap["galveVanPractice"].toString()
                )
            }

            "search_lesson_click" -> {
                searchAnalyticsResponse = searchItemRepository.trackLessonClick(
                    cta = "", searchAnalyticsEvent.getPayload() as VerticalCard,
                    "IndividualLessonSearchPage",
                    counts["galveVanLesson"],
                    searchIdsMap["galveVanLesson"].toString()
                )
            }
        }
        // null when the event name matches no branch, or when the plain search payload is of a
        // type with no branch.
        return searchAnalyticsResponse
    }

    /**
     * Maps the event name to a counts key and adds 1 to that count. Example: search_pyp_click maps
     * to pyp, raising counts[pyp] from 0 to 1. Unknown event names change nothing.
     */
    private fun countSearchClick(searchAnalyticsEvent: AnalyticsEvent) {
        var type: String? = null
        when (searchAnalyticsEvent.getEvent()) {
            "search" -> {
                type = "all_result"
            }
            "search_blog_click" -> {
                type = "articles"
            }
            "search_target_click" -> {
                type = "targets"
            }
            "search_video_click" -> {
                type = "videos"
            }
            "search_test_series_click" -> {
                type = "testSeries"
            }
            "search_test_click" -> {
                type = "tests"
            }
            "search_quiz_click" -> {
                type = "quizzes"
            }
            "search_pyp_click" -> {
                type = "pyp"
            }
            "search_course_click" -> {
                type = "courses"
            }
            "search_practice_click" -> {
                type = "galveVanPractice"
            }
            "search_lesson_click" -> {
                type = "galveVanLesson"
            }
        }
        // A key is incremented only if it already exists. initializeCounts puts every one of these
        // keys in with 0, so the increment applies from construction on.
        if (type != null) {
            when (type) {
                "all_result" -> {
                    val seCount = counts["all_result"]
                    if (seCount != null) counts["all_result"] = seCount + 1
                }
                "videos" -> {
                    val seCount = counts["videos"]
                    if (seCount != null) counts["videos"] = seCount + 1
                }
                "articles" -> {
                    val seCount = counts["articles"]
                    if (seCount != null) counts["articles"] = seCount + 1
                }
                "tests" -> {
                    val seCount = counts["tests"]
                    if (seCount != null) counts["tests"] = seCount + 1
                }
                "quizzes" -> {
                    val seCount = counts["quizzes"]
                    if (seCount != null) counts["quizzes"] = seCount + 1
                }
                "testSeries" -> {
                    val seCount = counts["testSeries"]
                    if (seCount != null) counts["testSeries"] = seCount + 1
                }
                "targets" -> {
                    val seCount = counts["targets"]
                    if (seCount != null) counts["targets"] = seCount + 1
                }
                "courses" -> {
                    val seCount = counts["courses"]
                    if (seCount != null) counts["courses"] = seCount + 1
                }
                "galveVanPractice" -> {
                    val seCount = counts["galveVanPractice"]
                    if (seCount != null) counts["galveVanPractice"] = seCount + 1
                }
                "galveVanLesson" -> {
                    val seCount = counts["galveVanLesson"]
                    if (seCount != null) counts["galveVanLesson"] = seCount + 1
                }
                "pyp" -> {
                    val seCount = counts["pyp"]
                    if (seCount != null) counts["pyp"] = seCount + 1
                }
            }
        }
    }

    /**
     * Posts the stored response for a tab when its page is left. all_result posts the global
     * response and drops it. Any other known type posts its last individual response with that
     * page name and drops it, so a second exit without a new page posts nothing. An unknown type
     * maps to an empty page name.
     */
    fun onSearchPageExit(type: String) {
        try {
            val response = list[type]
            val page = when (type) {
                "targets" -> "IndividualTargetSearchPage"
                "faculties" -> "IndividualFacultySearchPage"
                "articles" -> "IndividualBlogsSearchPage"
                "videos" -> "IndividualVideosSearchPage"
                "freeTests" -> "IndividualFreeTestSearchPage"
                "galveVanPractice" -> "IndividualGalveVanPracticeSearchPage"
                "pyp" -> "IndividualPypSearchPage"
                "tests" -> "IndividualTestSearchPage"
                "quizzes" -> "IndividualQuizzesSearchPage"
                "courses" -> "IndividualCoursesSearchPage"
                "all_result" -> {
                    // This runs while the page name is being chosen, so the global post happens
                    // before the check of list below. list never holds an all_result entry, so
                    // nothing more is posted for it.
                    searchItemRepository.postGlobalSearch(globalResponse)
                    globalResponse = null
                    "AllResultsPage"
                }
                "testSeries" -> "IndividualTestSeriesSearchPage"
                "galveVanLesson" -> "GalveVanIndividualLessonSearchPage"
                else -> ""
            }
            if (response != null) {
                // The response is stamped with this repo's page name and, when one is saved, with
                // the global search ID from AppPreferences, which replaces the ID the individual
                // search returned.
                response.searchPage = searchPage
                if (AppPreferences.getGlobalSearchId() != null) {
                    response.data?.searchId = AppPreferences.getGlobalSearchId()
                }
                searchItemRepository.postIndividualSearch(response, page)
                list[type] = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the term with the current time in milliseconds and the type wrapped in a one-element
     * list, or null when no type is given. It returns what the dao's insert returns.
     */
    fun saveSearchTerm(query: String, type: String?): Long {
        return searchDao.insertSearchTerm(
            SearchTerm(
                System.currentTimeMillis(),
                query,
                type?.let { arrayListOf(it) }
            )
        )
    }

    fun getRecentSearches(searchType: String): Single<List<Any>> {
        // Gives the last three stored terms with the newest first, as the dao returns them newest
        // first. searchType is not used. The dao is read when the Single is subscribed to, on the
        // subscriber's thread. An ArrayList, as the search screen keeps it as its list of items.
        return Single.create { emitter ->
            emitter.onSuccess(ArrayList(searchDao.getSearchTerms().take(3)))
        }
    }

    /**
     * Starts a global search for the tabs. The search IDs and click counts from the previous
     * search are cleared first, so paging and click reports start fresh.
     */
    fun loadSearchTabs(query: String?, targetId: String): Single<ArrayList<SearchTabType>> {
        return if (query == null) {
            Single.create {}
        } else {
            searchIdsMap.clear()
            initializeCounts()
            getGlobalSearch(getSearchOrderTypes(), query, targetId)
        }
    }

    /**
     * The mapping step puts the query and the page name on the response and then builds the tabs,
     * which also replaces currentItems. This happens when the Single emits, not when it is
     * created.
     */
    private fun getGlobalSearch(
        searchFields: String,
        query: String,
        targetId: String
    ): Single<ArrayList<SearchTabType>> {
        return searchApi.getGlobalSearch(searchFields, query, targetId, getIndividualSearchFields())
            .map { searchResponse ->
                searchResponse.term = query
                searchResponse.searchPage = searchPage
                getSearchTabTypeList(searchResponse)
            }
    }

    /**
     * Runs the tests-screen global search on ioDispatcher, asking for the default tab types and
     * passing currentType, then builds the tabs with getTabType. The async block is awaited at
     * once, so a failed request is thrown from this call.
     */
    suspend fun getSearchTabListForTests(
        query: String?, currentType: String?
    ): List<SearchTabType> {
        return withContext(ioDispatcher) {
            val searchResponse = async {
                searchApi.getGlobalSearchCoroutine(
                    getDefaultSearchTabs(),
                    query,
                    currentType,
                    getIndividualSearchFields()
                )
            }

            getTabType(searchResponse.await())
        }
    }

    /**
     * Suspends until the API returns, asking only for the fields named in getTrendingExamFields.
     */
    suspend fun getBelbeTo(): BelbeToResponse {
        return searchApi.getBelbeTo(fields = getTrendingExamFields())
    }

    /**
     * Sets every count key to 0, including faculties, which no click event raises. It runs at
     * construction and on each new global search.
     */
    private fun initializeCounts() {
        listOf(
            "tests",
            "testSeries",
            "quizzes",
            "courses",
            "articles",
            "videos",
            "targets",
            "all_result",
            "galveVanPractice",
            "galveVanLesson",
            "faculties",
            "pyp"
        ).forEach { counts[it] = 0 }
    }

    /**
     * JSON field selection asking for each exam's id and its title and logo properties.
     */
    private fun getTrendingExamFields(): String {
        return "{\"targets\":{\"_id\":1,\"properties\":{\"title\":1,\"logo\":1}}}"
    }

    /**
     * Field selection for the target search that is zipped with pyp pages: the search ID, the
     * total count, and each exam's id, stage, properties and stats.
     */
    private fun getTargetSearchFields(): String {
        return "{\"searchId\":1,\n\"results\":\n{\"targets\" : \n{\n\"_id\": 1,\n\"stage\" : 1,\n\"properties\" : 1,\n\"stats\" : 1\n}\n},\"totalCount\":1}"
    }

    private fun getSearchOrderTypes(): String {
        return SEARCH_ORDER_TYPES
    }

    /**
     * The four types that getTabType has branches for; this is also the list of tab types
     * requested for the tests screen.
     */
    internal fun getDefaultSearchTabs(): String {
        return "freeTests,testSeries,quizzes,pyp"
    }

    /**
     * Field selection shared by the global search, the tests-screen search and the individual
     * searches, so changing it changes the fields requested by all three.
     */
    internal fun getIndividualSearchFields(): String {
        return "{\"count\":1,\"filterDetails\":{\"filterName\":1,\"filterTitle\":1,\"filterQueryKey\":1},\"extraDetails\":1,\"filters\":1,\"order\":1,\"results\":{\"galveVanLesson\":1,\"galveVanChapter\":1,\"galveVanPractice\":1,\"articles\":{\"post_date\":1,\"post_title\":1,\"post_id\":1,\"post_name\":1,\"post_excerpt\":1,\"post_modified\":1,\"featured_image_url\":1,\"permalink\":1,\"meta\":1,\"terms\":{\"Category\":{\"name\":1,\"term_taxonomy_id\":1}}},\"courses\":{\"_id\":1,\"courses\":1,\"title\":1,\"titles\":1,\"oldCost\":1,\"purchaseInfo\":1,\"m\":{\"count\":1,\"filterDetails\":{\"filterName\":1,\"filterTitle\":1,\"filterQueryKey\":1},\"extraDetails\":1,\"filters\":1,\"order\":1,\"results\":{\"galveVanLesson\":1,\"galveVanChapter\":1,\"galveVanPractice\":1,\"articles\":{\"post_date\":1,\"post_title\":1,\"post_id\":1,\"post_name\":1,\"post_excerpt\":1,\"post_modified\":1,\"featured_image_url\":1,\"permalink\":1,\"meta\":1,\"terms\":{\"Category\":{\"name\":1,\"term_taxonomy_id\":1}}},\"courses\":{\"_id\":1,\"courses\":1,\"purchaseInfo\":1,\"title\":1,\"titles\":1,\"oldCost\":1,\"minCost\":1,\"cost\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"lastFreezedOn\":1,\"createdOn\":1,\"isRecommended\":1,\"quantity\":1,\"freeTestCount\":1,\"courseLogo\":1,\"items\":1,\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"materialLangInfo\":1,\"languagesInfo\":1,\"showIxbeVexTag\":1,\"color\":1,\"contentDuration\":1,\"slug\":1,\"isCoachNotAvailable\":1,\"deeplink\":1},\"classInfo\":{\"velviRaImage\":1,\"facultiesImage\":1,\"classFeature\":{\"text\":1,\"features\":1}},\"isDemoModuleAvail\":1,\"lastUpdatedOn\":1,\"isPremium\":1,\"isSkillCourse\":1},\"examPages\":{\"_id\":1,\"heading\":1,\"icon\":1,\"slug\":1},\"freeTests\":{\"labelTags\":1,\"id\":1,\"title\":1,\"isFree\":1,\"course\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"description\":1,\"totalAttempts\":1,\"status\":1,\"languages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"pyp\":{\"labelTags\":1,\"id\":1,\"title\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1},\"status\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1},\"quizzes\":{\"labelTags\":1,\"id\":1,\"title\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"isQuiz\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1}},\"tests\":{\"labelTags\":1,\"id\":1,\"title\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"targets\":{\"_id\":1,\"properties\":{\"title\":1,\"subTitle\":1,\"description\":1,\"logo\":1,\"superGroupInfo\":1,\"groupInfo\":1,\"isEnrollable\":1},\"stats\":{\"studentCount\":1,\"popularity\":1,\"monthlyPopularity\":1,\"pypCount\":1,\"yearWisePypCount\":1},\"slug\":1,\"coursesCount\":1,\"testsCount\":1},\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"nameAlias\":1,\"photo\":1,\"qualification\":1,\"examsCleared\":1,\"email\":1,\"subjects\":1,\"designation\":1,\"experience\":1,\"shortBio\":1,\"fullBio\":1,\"lang\":1,\"goals\":1,\"courses\":1,\"isSuperEducator\":1,\"cta\":1}, \"marketingProperties\":{\"slug\":1,\"pitch\":1,\"review\":1},\"promotionalLessonIds\":1,\"tbUserId\":1},\"testSeries\":{\"id\":1,\"slug\":1,\"name\":1,\"icon\":1,\"colorHex\":1,\"languages\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"totalAttempts\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1}},\"studentStats\":1},\"videos\":{\"_id\":1,\"name\":1,\"type\":1,\"addressUrl\":1,\"availableFrom\":1,\"availableTill\":1,\"startTime\":1,\"statistics\":{\"viewCount\":1},\"duration\":1,\"tags\":{\"type\":1,\"name\":1},\"url\":1,\"createdOn\":1,\"updatedOn\":1}},\"searchId\":1,\"totalCount\":1},\"inCost\":1,\"cost\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"lastFreezedOn\":1,\"createdOn\":1,\"isRecommended\":1,\"quantity\":1,\"freeTestCount\":1,\"courseLogo\":1,\"items\":1,\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"materialLangInfo\":1,\"languagesInfo\":1,\"showIxbeVexTag\":1,\"color\":1,\"contentDuration\":1,\"slug\":1,\"isCoachNotAvailable\":1,\"deeplink\":1},\"classInfo\":{\"velviRaImage\":1,\"facultiesImage\":1,\"classFeature\":{\"text\":1,\"features\":1}},\"isDemoModuleAvail\":1,\"lastUpdatedOn\":1,\"isPremium\":1,\"isSkillCourse\":1},\"examPages\":{\"_id\":1,\"heading\":1,\"icon\":1,\"slug\":1},\"freeTests\":{\"labelTags\":1,\"id\":1,\"title\":1,\"isFree\":1,\"course\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"description\":1,\"totalAttempts\":1,\"status\":1,\"languages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"pyp\":{\"labelTags\":1,\"id\":1,\"title\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1},\"status\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1},\"quizzes\":{\"labelTags\":1,\"id\":1,\"title\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"isQuiz\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1}},\"tests\":{\"labelTags\":1,\"id\":1,\"title\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"targets\":{\"_id\":1,\"properties\":{\"title\":1,\"subTitle\":1,\"description\":1,\"logo\":1,\"superGroupInfo\":1,\"groupInfo\":1,\"isEnrollable\":1},\"stats\":{\"studentCount\":1,\"popularity\":1,\"monthlyPopularity\":1,\"pypCount\":1,\"yearWisePypCount\":1},\"slug\":1,\"coursesCount\":1,\"testsCount\":1},\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"nameAlias\":1,\"photo\":1,\"qualification\":1,\"examsCleared\":1,\"email\":1,\"subjects\":1,\"designation\":1,\"experience\":1,\"shortBio\":1,\"fullBio\":1,\"lang\":1,\"goals\":1,\"courses\":1,\"isSuperEducator\":1,\"cta\":1}, \"marketingProperties\":{\"slug\":1,\"pitch\":1,\"review\":1},\"promotionalLessonIds\":1,\"tbUserId\":1},\"testSeries\":{\"id\":1,\"slug\":1,\"name\":1,\"icon\":1,\"colorHex\":1,\"languages\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"totalAttempts\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1}},\"studentStats\":1},\"videos\":{\"_id\":1,\"name\":1,\"type\":1,\"addressUrl\":1,\"availableFrom\":1,\"availableTill\":1,\"startTime\":1,\"statistics\":{\"viewCount\":1},\"duration\":1,\"tags\":{\"type\":1,\"name\":1},\"url\":1,\"createdOn\":1,\"updatedOn\":1}},\"searchId\":1,\"totalCount\":1}"
    }

    /**
     * In instance methods, names such as tests, courses or articles resolve to the instance
     * fields, not to these constants, because the instance is searched before its companion.
     * Inside the companion, as in SEARCH_ORDER_TYPES, they mean the constants.
     */
    companion object {
        private const val galveVanPractice = "galveVanPractice"
        private const val articles = "articles"
        private const val courses = "courses"
        private const val pyp = "pyp"
        private const val quizzes = "quizzes"
        private const val tests = "tests"
        private const val targets = "targets"
        private const val faculties = "faculties"
        private const val testSeries = "testSeries"
        private const val videos = "videos"
        private const val galveVanLesson = "galveVanLesson"
        private const val galveVanChapter = "galveVanChapter"
        private const val lessons_title = "lessons"

        /**
         * Comma-separated list of the 13 types requested by a global search. getSearchTabTypeList
         * has no branch for galveVanChapter or lessons, so those are skipped if they appear in the
         * server's order.
         */
        private const val SEARCH_ORDER_TYPES =
            "$targets,$testSeries,$courses,$galveVanLesson,$galveVanChapter,$lessons_title,$tests,$quizzes,$videos,$articles," +
                    "$pyp,$galveVanPractice,$faculties"
    }
}
