/*
 * Builds the item list for the test series landing screen from several network calls. getList
 * awaits the suggested test first, because its test series id drives an extra lookup. It then
 * fetches enrolled tests, mock tests and previous-year targets in parallel and passes all results
 * to buildLandingItems. addMockTestSections stores the full mock test and previous-year lists in
 * fields. getPypItems and getTestSeriesItems later cut further batches from those fields, so they
 * only return data after getList has run.
 */
package app.testseries.landing

import android.content.res.Resources
import android.util.ArrayMap
import app.course.helpers.BatchSizeHolder
import app.network.api.ExamService
import app.network.api.TargetService
import app.testseries.domain.SuperTestSeriesRepo
import app.testseries.model.RoundedTabModel
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTestsResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext

class SuperTestSeriesRepoImpl(
    private val resources: Resources
): SuperTestSeriesRepo,TestSeriesRepo() {

    // Separate base repository instance, created on first use
    private val repoLazy = lazy<TestSeriesRepo> { TestSeriesRepo() }
    /**
     * Both service clients come from the inherited retrofit instance and are built once per
     * repository.
     */
    private val testSeriesApi2 = retrofit.create(ExamService::class.java)
    private val pypApi = retrofit.create(TargetService::class.java)
    /**
     * Holds the full previous-year target list from the last getList call, kept for later batch
     * paging.
     */
    private var pypTargets: List<Any>? = null
    /**
     * Holds the full mock test series list from the last getList call, kept for later batch
     * paging.
     */
    private var testSeriesItems: List<Any>? = null

    override suspend fun getList(goalId: String) = withContext(ioDispatcher) {
        // The suggested test is awaited before the other requests start, since its testSeriesId is
        // needed to choose the follow-up lookup.
        val recentTestDeferred = safeAsync { getBaseRepo().getSuggestedTests(goalId) }
        val recentlyTestResponse = recentTestDeferred.await()

        // This is null when there is no suggested test or no testSeriesId, and no series lookup is
        // made. Otherwise the lookup result is awaited at the end of the call.
        val testSeriesSuggestionsCount =
            recentlyTestResponse?.suggestedTests?.testSeriesId?.let {
                getBaseRepo().getTestSeriesById(it)
            }

        // These three requests depend only on goalId, so they are started together and awaited
        // only when the landing items are built.
        val enrolledTestsDeferred = safeAsync {
            getEnrolledTests(section = "", categoryId = goalId)
        }
        val testSeriesDeferred = safeAsync {
            testSeriesApi2.getAllMockTests(goalId, true, 0, 0)

        }
        val pypDeferred = safeAsync {
            pypApi.getPreviousYearTargetsByGoal(goalId, 0, 0)
        }

        buildLandingItems(
            enrolledTests = enrolledTestsDeferred.await(),
            recentlyTestResponse = recentlyTestResponse,
            testSeriesResponse = testSeriesDeferred.await(),
            pypResponse = pypDeferred.await(),
            testSeriesSuggestionsResponse = testSeriesSuggestionsCount?.await()
        )
    }

    /**
     * Copies a batch of the stored previous-year targets into a new list, using the visible
     * position. It reads pypTargets, which stays null until getList finds targets.
     */
    override fun getPypItems(visibleItemPosition: Int): List<Any> {
        val objList: MutableList<Any> = mutableListOf()
        BatchSizeHolder.instance.addInBatches(
            visibleItemPosition,
            objList,
            pypTargets
        )
        return objList
    }

    /**
     * Works like getPypItems, but reads testSeriesItems, which is filled by the mock test step in
     * getList.
     */
    override fun getTestSeriesItems(visibleItemPosition: Int): List<Any> {
        val objList: MutableList<Any> = mutableListOf()
        BatchSizeHolder.instance.addInBatches(
            visibleItemPosition,
            objList,
            testSeriesItems
        )
        return objList
    }

    private fun getBaseRepo(): TestSeriesRepo {
        return repoLazy.value
    }

    private fun addResumableTest(
        recentlyTestResponse: SuggestedTestsResponse?,
        testSeriesSuggestionsResponse: TestSeriesResponse?,
        objList: MutableList<Any>
    ) {
        // A test is resumable only when the suggestion is flagged resumable and has a section
        // test. The attached series details must also be present, or nothing is added.
        val isResumableTest =
            recentlyTestResponse?.suggestedTests?.isResumbleTest == true && recentlyTestResponse.suggestedTests?.testSeriesSectionTest !== null
        if (isResumableTest && testSeriesSuggestionsResponse?.testSeries != null) {
            // Copies the separately fetched series onto the section test, because the parent
            // product fields below read their details from it.
            recentlyTestResponse?.suggestedTests?.testSeriesSectionTest?.testSeries =
                testSeriesSuggestionsResponse.testSeries!!
            recentlyTestResponse?.suggestedTests?.testSeriesSectionTest?.let {
                it.curTime = recentlyTestResponse.curTime
                it.cta = R.string.resume_test
                it.module = ""
                it.testSection = ""
                it.testSubSection = ""
                it.testPrimaryExam = ""
                it.testExamCategory = ""
                it.parentProductName = it.testSeries!!.details!!.name
                it.parentProductId = it.testSeries!!.details!!.id
                it.parentProductCategory = "Test Series"
                it.parentProductType = "Test Series"
                it.isParentFree = it.testSeries!!.details!!.isFree
                // isParentInPass is set true when any purchase info entry has type "TBPass". It is
                // never reset to false here.
                for (info in it.testSeries!!.details!!.purchaseInfo.orEmpty()) {
                    if (info?.type == "TBPass") {
                        it.isParentInPass = true
                    }
                }
                it.testExpiry = it.endTime
                it.isResumable = true
            }
            // A resumable test adds two items: the continue heading, then the whole suggestedTests
            // object.
            objList.add(
                SyriLinScreenHeading(
                    R.string.continue_test
                )
            )
            objList.add(
                recentlyTestResponse?.suggestedTests!!
            )
        }
    }

    private fun addMockTestSections(
        objList: MutableList<Any>,
        testSeriesResponse: BaseResponse<TestSeriesList>?,
        pypResponse: SuperGroupTargets_PyPResponse?
    ) {
        var addTestSection = false
        // Maps a string resource id to that tab's first batch of items, with tab keys pyp and
        // test_series.
        val updatedPyPItems = ArrayMap<Int, MutableList<Any>>()

        if (pypResponse?.data?.targets?.isNotEmpty() == true) {
            addTestSection = true
            pypTargets = (pypResponse?.data?.targets as? List<Any>)?.toMutableList()
                ?: mutableListOf()
            val mList = mutableListOf<Any>()
            // Each tab starts with a batch taken from its full list, using a fixed position of 7.
            // A ViewAllModel entry is appended after the batch.
            BatchSizeHolder.instance.addInBatches(7, mList, pypTargets)
            updatedPyPItems[R.string.pyp] = mList
            if (pypTargets?.isNotEmpty() == true) {
                val pypViewMore =
                    resources.getString(R.string.view_all)
                mList.add(ViewAllModel(pypViewMore, R.string.pyp))
            }
        }

        if (testSeriesResponse?.data?.testSeries.isNullOrEmpty().not()) {
            addTestSection = true
            testSeriesItems =
                (testSeriesResponse?.data?.testSeries as? List<Any>)?.toMutableList()
                    ?: mutableListOf()
            val ts = mutableListOf<Any>()
            BatchSizeHolder.instance.addInBatches(7, ts, testSeriesItems)
            updatedPyPItems[R.string.test_series] = ts
            if (testSeriesItems?.isNotEmpty() == true) {
                val pypViewMore =
                    resources.getString(R.string.view_more) +
                            " " +
                            resources.getString(R.string.test_series)
                ts.add(ViewAllModel(pypViewMore, R.string.test_series))
            }
        }

        // The heading and tab model are added only if at least one tab has data. For example, with
        // no targets and some test series, only the test_series tab is shown.
        if (addTestSection) {
            objList.add(SyriLinScreenHeading(R.string.all_mock_tests))
            objList.add(RoundedTabModel(updatedPyPItems))
        }
    }

    private fun buildLandingItems(
        enrolledTests: EnrolledTestsResponse?,
        recentlyTestResponse: SuggestedTestsResponse?,
        testSeriesResponse: BaseResponse<TestSeriesList>?,
        pypResponse: SuperGroupTargets_PyPResponse?,
        testSeriesSuggestionsResponse: TestSeriesResponse?
    ): MutableList<Any> {
        // The order is fixed: resumable test, enrolled series, the attempted-tests card, then mock
        // test tabs. The attempted card is always added, so the list is never empty.
        val objList: MutableList<Any> = mutableListOf()
        addResumableTest(recentlyTestResponse, testSeriesSuggestionsResponse, objList)

        // The enrolled heading and data are shown only when the enrolled response has at least one
        // test series.
        if (enrolledTests?.data?.testSeries.isNullOrEmpty().not()) {
            objList.add(SyriLinScreenHeading(R.string.enrolled_test_series))
            objList.add(enrolledTests?.data!!)
        }

        objList.add(ViewAttemptedTestCard(R.string.all_attempted_tests))
        addMockTestSections(objList, testSeriesResponse, pypResponse)

        return objList
    }
}
