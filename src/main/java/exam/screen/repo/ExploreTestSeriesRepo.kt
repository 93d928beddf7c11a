/*
 * Builds the lists of mixed view items for a test-series explore screen and its category pages,
 * pairing section titles with response objects, cards and single test series in a fixed order. The
 * main loaders start their requests with async inside withContext on the IO dispatcher, wait for
 * all of them, then hand the results to a private builder that decides which sections appear and
 * in what order. The builders read AppPreferences and set flags such as firstItem and isLastItem
 * on the fetched objects. buildExploreList also pushes pass attributes to Intercom. The testSeries
 * field is the only state that changes between calls, and only getEnrolledTestSeries fills it.
 */
package exam.screen.repo

import android.content.Context
import android.content.res.Resources

import app.goalstate.AppPreferences

import app.network.ResultCallback

import app.pass.notice.PassNoticeHelper

import app.testseries.livepanel.LivePanelRepository

import com.dornerio.tbapp.analytics.AnalyticsSetup

import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.livePanel.model.LivePanelResponse
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesUniqueFeatures
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestsResponse
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.ReferralsRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.volley.ProfileApi

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.reactivex.Single

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * resources is passed only to LivePanelRepository; the other helpers need no constructor
 * arguments.
 */
class ExploreTestSeriesRepo(private val resources: Resources): TestSeriesRepo() {

    /**
     * Each helper repository is created with this instance and never replaced.
     * getExploreTestSeriesData calls all of them except notificationRepo, which only
     * getNotificationCount uses.
     */
    private val referralRepo = ReferralsRepo()
    private val tbPassRepo = ProductsRepo()
    private val studentPassRepo = StudentRepository()
    private val livePanelRepo = LivePanelRepository(resources)
    private val notificationRepo = NotificationRepo()

    /**
     * Creates a new ProfileApi on every call; the result arrives only through dataCallback, and
     * this repository keeps no copy of it.
     */
    fun fetchProfile(dataCallback: ResultCallback<EventGsonTBPass>, context: Context) {
        ProfileApi().fetchTbPass(context, dataCallback)
    }

    /**
     * Holds the enrolled series from the most recent getEnrolledTestSeries call. It is empty after
     * a call whose response has no data or no series.
     */
    val testSeries = mutableListOf<TestSeries>()

    /**
     * Loads the enrolled and popular test series concurrently and returns them as one list.
     */

    suspend fun getCategoryDetailResponse(
        id: String,
        position: String,
        type: String
    ): List<Any> {

        // Both requests are children of this withContext block, so they run at the same time.
        // withContext returns only after both finish, and a failure in either cancels the other
        // and is rethrown here.
        return withContext(getIoDispatcher()) {

            val enrolledResponse = async { getEnrolledTests(id) }
            val popularResponse = async { getPopularTests(id, position, type) }

            // Awaiting enrolled first does not make the calls sequential, since both have already
            // started; the wait lasts as long as the slower request.
            val enrolled = enrolledResponse.await()
            val popular = popularResponse.await()


            buildEnrolledItems(enrolled, popular)
        }

    }

    /**
     * Produces at most one titled enrolled block followed by a titled run of popular items. A null
     * response, null data or an empty series list leaves that section out, so two empty inputs
     * give an empty list. Example: no enrolled series and popular [p1, null, p2] give [available
     * title, p1, p2].
     */
    private fun buildEnrolledItems(
        enrolled: EnrolledTestsResponse?,
        popular: PopularTestsResponse?
    ): List<Any> {
        val list = mutableListOf<Any>()

        enrolled?.data?.let {
            if (it.testSeries.isNotEmpty()) {
                list.add(TestSeriesExploreSectionTitle(R.string.enrolled_tests))
                // The whole enrolled data object is added as one item, while the popular section
                // below adds one item per test series.
                list.add(it)
            }
        }
        popular?.data?.let {
            // The == true check treats a null popularTestSeries like an empty one. A list holding
            // only null entries still adds the title, with no items after it.
            if (it.popularTestSeries?.isNotEmpty() == true) {
                list.add(TestSeriesExploreSectionTitle(R.string.available_test_series))
                it.popularTestSeries?.forEach {
                    it?.let { popular -> list.add(popular) }
                }
            }
        }
        return list
    }



    suspend fun getEnrolledTestSeries(
        id: String
    ): List<TestSeries> {
        // Unlike getCategoryDetailResponse, this runs on the caller's dispatcher, with no
        // withContext switch.
        val enrolledResponse = getEnrolledTests("", id, "10")
        // Clearing happens before the data check, so a null response or an empty series list
        // returns an empty list rather than the previous results.
        testSeries.clear()
        enrolledResponse?.data?.let {
            // Replaces the contents of the shared testSeries field with this call's results; the
            // returned list is a snapshot copy of that field.
            if (it.testSeries.isNotEmpty()) testSeries.addAll(it.testSeries)
        }
        return testSeries.toList()
    }

    /**
     * Starts eight requests at once and passes all their results to buildExploreList in a single
     * call. Nothing is returned until the slowest request finishes, and a failure in any one fails
     * the whole call.
     */
    suspend fun getExploreTestSeriesData(): List<Any> {
        return withContext(getIoDispatcher()) {
            val passesResponse = async { tbPassRepo.getEventPasses() }
            val studentPassResponse =  async { studentPassRepo.fetchUserPassDetails() }
            val enrolledResponse = async { getEnrolledTests("") }
            val livePanelResponse = async { livePanelRepo.fetchLivePanel() }
            // The your-exams section comes from the popular tests endpoint with the
            // "enrolledCourses" filter and the literal arguments "0" and "5". It calls api
            // directly rather than going through getPopularTests.
            val yourExamsResponse =
                async { api.getPopularTests(getPopularTestSeriesQuery(), "", "0", "5", "enrolledCourses") }
            val latestTestSeriesResponse =
                async { api.getLatestTestSeries(getLatestTestSeriesQuery()) }
            val examCategoriesResponse =
                async { getExamCategoriesResponse() }
            // One instance is created and passed on, so buildExploreList can use contains to see
            // whether the enrolled section already added it and avoid adding a second copy.
            val viewAttemptedTestCard = ViewAttemptedTestCard(R.string.all_attempted_tests)
            val referralResponse =
                async { referralRepo.getReferralCard("", "", "testSeries") }

            // The arguments must follow buildExploreList's parameter order, in which exam
            // categories and the attempted card come before the latest series. That differs from
            // the order in which the requests were started.
            buildExploreList(
                passesResponse.await(),
                studentPassResponse.await(),
                enrolledResponse.await(),
                livePanelResponse.await(),
                yourExamsResponse.await(),
                examCategoriesResponse.await(),
                viewAttemptedTestCard,
                latestTestSeriesResponse.await(),
                referralResponse.await(),
            )
        }
    }

    /**
     * Returns an empty list or a one-item list. The safe call runs list::add only when
     * buildExpiryNotice returns a non-null notice.
     */
    private fun buildPassNoticeItems(studentPassResponse: UserPassDetailsData) : List<Any> {
        val list = mutableListOf<Any>()
        PassNoticeHelper.buildExpiryNotice(studentPassResponse)?.apply(list::add)

        return list
    }

    /**
     * Orders the screen as: pass notice, enrolled, latest, your exams, live panel, unique
     * features, pass or referral start, exam categories, referral card. Most sections appear only
     * when their data is present and non-empty, with a title item placed before the content.
     */
    private fun buildExploreList(
        passesResponse : EventGsonTBPasses,
        studentPassResponse: UserPassDetailsData,
        enrolledResponse: EnrolledTestsResponse?,
        livePanelResponse: LivePanelResponse?,
        yourExamsResponse: PopularTestsResponse?,
        examCategoriesResponse: TestCategoryResponse,
        viewAttemptedTestCard: ViewAttemptedTestCard,
        latestTestSeriesResponse: LatestTestSeriesResponse,
        referralResponse: ReferralCardResponse): List<Any>{

        val list = mutableListOf<Any>()

        // Runs as a side effect of building the list, so the Intercom update repeats on every
        // explore load.
        updateIntercomPassAttributes(studentPassResponse)

        buildPassNoticeItems(studentPassResponse).forEach(list::add)

        enrolledResponse?.data?.let {
            if (it.testSeries.isNotEmpty()) {
                list.add(EnrolledExamsSectionTitleViewAllViewType(R.string.enrolled_tests))
                list.add(it)
                list.add(viewAttemptedTestCard)
            }
        }

        latestTestSeriesResponse.latestTestSeriesData?.latestTestSeriesList?.let {
            if (it.isNotEmpty()) {
                list.add(EnrolledExamsSectionTitleViewAllViewType(R.string.test_series_for_you, true))
                list.add(latestTestSeriesResponse)
            }
        }

        yourExamsResponse?.data?.popularTestSeries?.let {
            if (it.isNotEmpty()) {
                list.add(YourExamsSectionTitleViewAllViewType(R.string.your_exam))
                // Sets the flags on the response objects themselves before adding them, so the
                // same objects in the list carry them. With one item, index 0 and lastIndex are
                // the same entry, and it gets both flags. A null first or last entry is skipped,
                // and no other entry takes its flag.
                it[it.lastIndex]?.isLastItem = true
                it[0]?.firstItem = true
                it.forEach { popularTestSerie ->
                    popularTestSerie?.let { it1 -> list.add(it1) }
                }
            }
            // Runs whenever the your-exams list is non-null, even if it is empty. It adds the
            // attempted-tests card only if the enrolled section did not already add it.
            if (!list.contains(viewAttemptedTestCard)) list.add(viewAttemptedTestCard)
        }



        // The title is added when dalbeNex or liveQuizzes is non-null, even if collectWrappers
        // returns nothing; in that case the title appears alone. More than five wrappers are cut
        // to the first five, so eight wrappers give subList(0, 5), indices 0 to 4.
        if (livePanelResponse?.data?.dalbeNex != null || livePanelResponse?.data?.liveQuizzes != null) {
            list.add(LivePanelSectionTitleViewType(R.string.check_your_standing))
            val livePanelTests = livePanelRepo.collectWrappers(livePanelResponse)
            if (livePanelTests.size != 0) {
                if (livePanelTests.size > 5) {
                    list.add(LivePanelWrapper(
                            livePanelTests.subList(0, 5)
                    ))
                } else {
                    list.add(LivePanelWrapper(livePanelTests))
                }
            }
        }

        // The unique features section is skipped once the user is enrolled in at least two test series
        val shouldShowUniqueFeatures = enrolledResponse?.data?.testSeries?.let {
            // A null response, null data or an empty list gives false, so those users see the five
            // feature cards; exactly one enrolled series also gives false.
            it.isNotEmpty() && it.size >= 2
        } ?: false

        if (!shouldShowUniqueFeatures) {
            list.add(TestSeriesExploreSectionTitle(R.string.unique_features_of_test_series))
            list.add(TestSeriesUniqueFeatures(R.string.unique_features_test_series_heading_1,
                R.string.unique_features_test_series_sub_heading_1, R.drawable.ic_latest_exam_patterns, R.color.mint_cream))
            list.add(TestSeriesUniqueFeatures(R.string.unique_features_test_series_heading_2,
                R.string.unique_features_test_series_sub_heading_2, R.drawable.ic_save_tests_and_questions, R.color.alice_blue))
            list.add(TestSeriesUniqueFeatures(R.string.unique_features_test_series_heading_3,
                R.string.unique_features_test_series_sub_heading_3, R.drawable.ic_video_tips_and_tricks, R.color.white_smoke))
            list.add(TestSeriesUniqueFeatures(R.string.unique_features_test_series_heading_4,
                R.string.unique_features_test_series_sub_heading_4, R.drawable.ic_video_discussions, R.color.selago))
            list.add(TestSeriesUniqueFeatures(R.string.unique_features_test_series_heading_5,
                R.string.unique_features_test_series_sub_heading_5, R.drawable.ic_in_dept_performance_analysis, R.color.papaya_whip))
        }

        // Only users without an active pass, according to AppPreferences, get the referral-start
        // item. When that item is a TBPass, a coupon item follows it directly; other non-null
        // results are added alone.
        if (!AppPreferences.hasActiveTbPass()) {
            PassNoticeHelper.resolveReferralStart(passesResponse, studentPassResponse)?.apply {
                list.add(this)
                if (this is TBPass) {
                    list.add(TestPassCouponItem())
                }
            }
        }




        // Null data counts as empty, so no title is added. The whole response is added as one item
        // after the title.
        if (examCategoriesResponse.data?.isNotEmpty() == true) {
            list.add(TestSeriesExploreSectionTitle(R.string.exams_sub_section_title))
            examCategoriesResponse.let { list.add(it) }
        }

        // The referral card is added only when the data is non-null, AppPreferences reports a paid
        // student, and the card id is non-null and non-empty; every one of these checks must pass.
        if (referralResponse.data != null && AppPreferences.getIsStudentPaidUser() && referralResponse.data?.card?.id != null && !referralResponse.data?.card?.id.equals("")) list.add(referralResponse)

        return list
    }

    /**
     * Does nothing when intercomEnabled is false. Otherwise it sends productType and
     * productExpiryDate, using an empty string when passExpiry is null. data is read without a
     * null check.
     */
    private fun updateIntercomPassAttributes(studentPassResponse: UserPassDetailsData) {
        if (AnalyticsSetup.intercomEnabled) {
            Intercom.client().updateUser(
                UserAttributes.Builder()
                    .withCustomAttribute("productType", "pass")
                    .withCustomAttribute("productExpiryDate", studentPassResponse.data.passExpiry ?: "")
                    .build()
            )
        }
    }

    /**
     * Delegates directly, with no dispatcher switch in this method.
     */
    suspend fun getNotificationCount(): NotificationCountResponse = notificationRepo.getNotificationCount()
    /**
     * Wraps a single async inside withContext and awaits it at once, so it acts as one sequential
     * call on the IO dispatcher. category defaults to an empty string.
     */
    suspend fun getPopularTests2(
        subjectID: String,
        position: String,
        type: String,
        category: String = ""
    ): List<PopularTestSeries?> {
        return withContext(getIoDispatcher()) {
            val popularTestResponse =
                async { getPopularTests(subjectID, position, type, category) }

            val response = popularTestResponse.await()

            buildPopularItems(response, position)
        }
    }

    /**
     * Only position "0" marks the first entry with firstItem, and null entries are dropped.
     * Example: [a, null, b] at "0" gives [a with firstItem set, b]; at any other position it gives
     * [a, b] with a's flag unchanged.
     */
    private fun buildPopularItems(
        popular: PopularTestsResponse,
        position: String
    ): List<PopularTestSeries?> {
        val list = mutableListOf<PopularTestSeries?>()
           popular.data?.let { it ->
            it.popularTestSeries?.let {
                if (it.isNotEmpty()) {
                    if (position == "0") {
                        it[0]?.firstItem = true
                    }
                    it.forEach {
                        it?.let { popular -> list.add(popular) }
                    }
                }
            }
        }
        return list
    }

    /**
     * Passes id and type through and returns the live panel repository's Single unchanged, with no
     * scheduler or mapping added.
     */
    fun observeTestStatus(id: String, type: String): Single<Any> {
        return livePanelRepo.observeTest(id, type)
    }

    /**
     * One page of a category's popular test series (the pages after the first, which
     * getCategoryDetailResponse loads), without empty entries.
     */
    suspend fun getTestsByCategory(id: String, position: String, type: String): List<Any> =
        getPopularTests2(id, position, type).filterNotNull()

    /**
     * Declared with no members.
     */
    companion object
}
