/*
 * Collects (context, payload, action) triples from BaseTestSeriesModule.getTriples() and
 * dispatches on the ACTIONS value through an if-else chain. The chain starts test-series,
 * scholarship, course-selling, pass, search, promotion, attempted-test, suggested-test,
 * test-launch or analysis screens. Each action fixes the payload type it expects, and most
 * branches assert it with a hard cast, so a mismatched payload or a first element that is not a
 * Context throws out of collect and ends handle. Triples are processed one after another, and
 * actions not listed do nothing.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import android.util.Pair
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.SuggestedTestsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule.ACTIONS
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity

class TestSeriesChannelHandler {

    suspend fun handle() {
        BaseTestSeriesModule.getTriples().collect { triple ->
            val context = triple.first as Context
            val payload = triple.second

            if (triple.third == ACTIONS.START_TEST_SERIES_SECTION_ACTIVITY) {
                // Four payload shapes open the sections screen: a raw id String, a live-panel
                // TestSeries, a section test, or a LatestTestSeries whose id is used. Any other
                // payload opens nothing.
                if (payload is String) {
                    TestSeriesSectionsActivity.start(context, payload)
                } else if (payload is TestSeries) {
                    TestSeriesSectionsActivity.startFromLivePanel(context, payload)
                } else if (payload is TestSeriesSectionTest) {
                    TestSeriesSectionsActivity.startFromSection(context, payload)
                } else if (payload is LatestTestSeries) {
                    TestSeriesSectionsActivity.start(context, payload.id)
                }
            } else if (triple.third == ACTIONS.START_SCHOLARSHIP_DETAILS_ACTIVITY) {
                // A bare cast statement both checks the type and smart-casts payload to
                // TestSeriesSectionTest for the lines below.
                payload as TestSeriesSectionTest
                val intent = Intent(context, ScholarshipTestDetailActivity::class.java).apply {
                    putExtra("test_id", payload.id)
                    putExtra("test_name", payload.title)
                    putExtra("scholarship_id", payload.scholarshipId)
                    // fromScreen reports the current analytics screen, except that "Home" is
                    // reported as "Live Tests". For example, "Home" gives "Live Tests" and
                    // "Search" stays "Search".
                    val currentScreen = Analytics.getFirebaseCurrentScreen()
                    putExtra(
                        "fromScreen",
                        if (currentScreen == "Home") {
                            "Live Tests"
                        } else {
                            currentScreen
                        }
                    )
                }
                context.startActivity(intent)
            } else if (triple.third == ACTIONS.START_COURSE_SELLING_ACTIVITY) {
                // The payload here is the imported android.util.Pair. Its first element is the
                // course id passed to startCourse.
                payload as Pair<*, *>
                val courseId = payload.first as String
                val goalId = payload.second as String

                VelviRaActivity.startCourse(context, courseId)
            } else if (triple.third == ACTIONS.START_PASS_ACTIVITY) {
                context.startActivity(Intent(context, PassesActivity::class.java))
            } else if (triple.third == ACTIONS.START_COURSE_SELLING_CLAIM_NOW_ACTIVITY) {
                // Unlike the course-selling branch above, this one receives ready-made start
                // params and passes them through unchanged.
                payload as VelviRaStartParams
                VelviRaActivity.start(context, payload)
            } else if (triple.third == ACTIONS.START_SEARCH_ACTIVITY) {
                SearchActivity.startWithScreenType(context, "test_page")
            } else if (triple.third == ACTIONS.START_ADD_EXAMS_ACTIVITY) {
                // No screen is started for this action
            } else if (triple.third == ACTIONS.START_TEST_PROMOTION_ACTIVITY) {
                TestPromotionActivity.start(context, payload as TestPromoStartParams)
            } else if (triple.third == ACTIONS.START_ATTEMPTED_TEST_ACTIVITY) {
                // The payload is a Triple of a Boolean and two Strings, forwarded to startExam in
                // the same order.
                payload as Triple<*, *, *>
                AttemptedTestActivity.startExam(
                    context,
                    payload.first as Boolean,
                    payload.second as String,
                    payload.third as String
                )
            } else if (triple.third == ACTIONS.START_ATTEMPTED_TEST_FOR_SUPER_ACTIVITY) {
                // Written as kotlin.Pair because the plain name Pair refers to the
                // android.util.Pair import; both elements must be Strings.
                payload as kotlin.Pair<*, *>
                AttemptedTestActivity.startSuper(
                    context,
                    payload.first as String,
                    payload.second as String
                )
            } else if (triple.third == ACTIONS.START_SUGGESTED_TEST_ACTIVITY) {
                SuggestedTestsActivity.start(context)
            } else if (triple.third == ACTIONS.START_SECTION_TEST_VIEW_HOLDER) {
                // These three branches hand test starts to TestLauncher, choosing the method by
                // action. The casts to a bundle or a section test fail at once on other payload
                // types.
                TestLauncher.launchBundleTest(context, payload as TestQuestionsActivityBundle)
            } else if (triple.third == ACTIONS.START_TEST_ATTEMPT_WITHOUT_PARENT_ID_ACTIVITY) {
                TestLauncher.launchAllQuizzesTest(context, payload as TestSeriesSectionTest)
            } else if (triple.third == ACTIONS.START_TEST_ATTEMPT_WITH_PARENT_ID_ACTIVITY) {
                TestLauncher.launchSearchTest(context, payload as TestSeriesSectionTest)
            } else if (triple.third == ACTIONS.START_TEST_ANALYSIS_ACTIVITY) {
                // This is the only soft cast in the chain: a null or non-String payload opens the
                // analysis with an empty id.
                TestAnalysis2Activity.launch(context, (payload as? String).orEmpty())
            }
        }
    }
}
