/*
 * Sets the view-state fields of a TestSeriesSectionTest in place: a CTA string resource (-1 for no
 * button), expiry counters, a footer flag and info text built from placeholder keys. refreshTest
 * and updateTestState run these steps in a fixed order. The stored curTime is set first, and
 * daysToExpire is computed before the footer check that reads it. applyTestVariables fills varMap
 * and the "varN" placeholder text, and buildTestInfo later turns those into localized text with a
 * Context, so it has to run afterwards. Access checks and section-to-model lookups share the
 * companion.
 */
package app.course.helpers

import android.content.Context
import app.goalstate.AppPreferences
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.resource_module.R
import java.util.Calendar

/** Test state/CTA logic and DTO mapping for the test-series section screens. */
class TestSeriesSectionHelper {

    /**
     * The companion is named TestSeriesSectionActions, and its actions property returns the
     * companion itself.
     */
    companion object TestSeriesSectionActions {

        /**
         * Branch order matters here. A free test goes through ctaForState even when it is live,
         * and that path skips the access check that liveCta applies. Paid tests that are not live
         * go to submittedOrAvailableCta.
         */
        fun applyCta(item: TestSeriesSectionTest) {
            item.cta = when {
                item.isFree -> ctaForState(item)
                item.isLive -> liveCta(item)
                else -> submittedOrAvailableCta(item)
            }
        }

        /**
         * The canAccess flag is only consulted after the free and live branches, so live tests are
         * locked by item.canAccess() instead. An expired test that is not live shows view results
         * whether or not it was submitted.
         */
        fun applyCtaWithLock(item: TestSeriesSectionTest, canAccess: Boolean = true) {
            item.cta = when {
                item.isFree -> ctaForState(item)
                item.isLive -> liveCta(item)
                !canAccess -> {
                    R.string.unlock_test
                }
                item.isExpired() -> {
                    if (!item.isLive) R.string.view_results else -1
                }
                else -> {
                    ctaForState(item)
                }
            }
        }

        fun setCurTime(test: TestSeriesSectionTest, curTime: String) {
            test.curTime = curTime
        }

        /**
         * Leaves the counters unchanged when either date is null. The day count is hours divided
         * by 24 as integers: for example, 50 hours gives daysToExpire 2 and hoursToExpire 50.
         */
        fun updateExpiryTime(test: TestSeriesSectionTest) {
            val expiryTime = AppUtils.parseServerTime(test.availTill)
            val currentTime = DateFormatting.now()

            if (expiryTime == null || currentTime == null) {
                return
            }

            test.daysToExpire = DateFormatting.hoursBetween(currentTime, expiryTime) / 24
            test.hoursToExpire = DateFormatting.hoursBetween(currentTime, expiryTime)
        }

        /**
         * This measures against the device clock (Calendar), not the test's server curTime.
         */
        fun updateEndsInDay(testSeriesSectionTest: TestSeriesSectionTest) {
            val endTime = AppUtils.parseServerTime(testSeriesSectionTest.endTime)
            testSeriesSectionTest.endsInDay = AppUtils.daysBetween(endTime, Calendar.getInstance().getTime())
        }

        /**
         * Forces testType to "TEST" and hides exam tags, which updateTestState does not do.
         * updateExpiryTime runs before updateFooterVisibility because the footer check reads
         * daysToExpire.
         */
        fun refreshTest(testSeriesSectionTest: TestSeriesSectionTest, curTime: String) {
            val testTestSeries = testSeriesSectionTest
            setCurTime(testTestSeries, curTime)
            applyCta(testTestSeries)
            setTestType(testTestSeries, "TEST")
            setShowExamTags(testTestSeries, false)
            updateExpiryTime(testTestSeries)
            updateFooterVisibility(testTestSeries)
            setCurTime(testTestSeries, curTime)
            applyTestVariables(testTestSeries)
        }

        fun setShowExamTags(test: TestSeriesSectionTest, hasCourse: Boolean) {
            test.showExamTags = hasCourse
        }

        fun updateFooterVisibility(test: TestSeriesSectionTest) {
            // This only ever switches the footer on. A later refresh with more than 15 days left
            // leaves an earlier true in place.
            if (test.daysToExpire <= 15) {
                test.showFooter = true
            }
        }

        /**
         * Reads the test's stored curTime, so setCurTime must run before this for the count to be
         * current.
         */
        fun updateDaysToStart(liveTest: TestSeriesSectionTest) {
            val startTime = AppUtils.parseServerTime(liveTest.startTime)
            val curTime = AppUtils.parseServerTime(liveTest.curTime)
            liveTest.daysToStart = AppUtils.daysBetween(startTime, curTime)
        }

        /**
         * Returns without changes until applyTestVariables has set varMap. Quizzes get a fresh
         * localized template with {totalQs} and {minutes} filled in. Other tests replace each
         * "varN" key in testInfo with the text of its string resource. With an empty varMap, as
         * for an unavailable live test, testInfo is written back unchanged.
         */
        fun buildTestInfo(context: Context, test: TestSeriesSectionTest) {
            val varMap = test.varMap ?: return

            var testInfo = test.testInfo ?: ""

            if (test.screen == "QUIZ") {
                testInfo = context.getString(R.string.quizInfo_unattempted)
                testInfo = testInfo.replace("{totalQs}", test.questionCount.toString())
                testInfo = testInfo.replace("{minutes}", test.duration.toString())
            } else if (varMap.size > 0) {
                val currentInfo = test.testInfo
                if (currentInfo != null) {
                    testInfo = currentInfo

                    for ((key, value) in varMap) {
                        testInfo = testInfo.replace(key, context.getString(value))
                    }
                }

                // A rank of 1000 or more is shortened with one decimal, for example 1250 becomes
                // "1.3K". The number's exact digit string is then replaced in the text.
                test.submittedTest?.rank?.let { rank ->
                    val viewableRank =
                        if (rank >= 1000) String.format("%.1f", rank / 1000.0f) + "K" else rank.toString()
                    testInfo = testInfo.replace(rank.toString(), viewableRank)
                }
            }

            test.testInfo = testInfo
        }

        /**
         * Builds the placeholder text that buildTestInfo resolves later, and picks the
         * testInfoString resource for each case. Available live tests and all non-live tests get
         * the question, duration and marks template with three varMap keys. Unavailable live tests
         * get a date range instead, with an empty varMap.
         */
        fun applyTestVariables(testSeriesSectionTest: TestSeriesSectionTest) {
            val varMap = HashMap<String, Int>()
            var testInfo: String? = null
            if (testSeriesSectionTest.isLive) {
                if (testSeriesSectionTest.isAvailable()) {
                    val questionCount = testSeriesSectionTest.questionCount
                    val duration = testSeriesSectionTest.duration
                    val totalMark = testSeriesSectionTest.totalMark
                    varMap.put("var1", R.string.question_qs)
                    varMap.put("var2", R.string.mins_dot)
                    varMap.put("var3", R.string.marks)
                    testSeriesSectionTest.testInfoString = R.string.testInfo_live_available_unattempted
                    // For example, 25 questions, 30 minutes and 100 marks give "25 var1 30 var2
                    // 100 var3".
                    testInfo = questionCount.toString() + " " + "var1" + " " +
                            duration + " " + "var2" + " " +
                            totalMark.toString() + " " + "var3"
                } else {
                    val availFromDate = AppUtils.parseServerTime(testSeriesSectionTest.availFrom)
                    val availFromString = AppUtils.formatLocalDate(availFromDate, "MMM dd, yyyy hh:mm a")
                    val availTillDate = AppUtils.parseServerTime(testSeriesSectionTest.availTill)
                    val availTillString = AppUtils.formatLocalDate(availTillDate, "MMM dd, yyyy hh:mm a")
                    testSeriesSectionTest.testInfoString = R.string.testInfo_live_unavailable_unattempted
                    // If availFrom cannot be formatted, testInfo stays null. If only availTill
                    // fails, the range shows just the start date.
                    if (availFromString != null) {
                        testInfo = if (availTillString != null) availFromString + " " + "to" + " " + availTillString else availFromString
                    }
                }
            } else {
                val questionCount = testSeriesSectionTest.questionCount
                val duration = testSeriesSectionTest.duration
                val totalMark = testSeriesSectionTest.totalMark
                varMap.put("var1", R.string.question_qs)
                varMap.put("var2", R.string.mins_dot)
                varMap.put("var3", R.string.marks)
                testSeriesSectionTest.testInfoString = R.string.testInfo_unattempted
                testInfo = questionCount.toString() + " " + "var1" + " " +
                        duration + " " + "var2" + " " +
                        totalMark.toString() + " " + "var3"
            }
            testSeriesSectionTest.varMap = varMap
            testSeriesSectionTest.testInfo = testInfo
        }

        fun setTestType(testSeriesSectionTest: TestSeriesSectionTest, testType: String) {
            testSeriesSectionTest.testType = testType
        }

        /**
         * Access is open for a free test or when either pass is active in AppPreferences.
         */
        fun canAccessTest(testSeriesSectionTest: TestSeriesSectionTest): Boolean {
            return testSeriesSectionTest.isFree || AppPreferences.hasActiveTbPass() || AppPreferences.hasActiveGlobalPass()
        }

        /**
         * Uses the series' own access details instead of the global passes.
         */
        fun canAccessInSeries(testSeries: TestSeries, testSeriesSectionTest: TestSeriesSectionTest): Boolean {
            return testSeriesSectionTest.isFree || testSeries.studentStats.accessDetails.canAccess
        }

        /**
         * Spans from the stored curTime to endTime, so curTime must be set first.
         */
        fun timeRemainingText(testSeriesSectionTest: TestSeriesSectionTest): String = AppUtils.formatHoursMinutes(
            AppUtils.parseServerTime(testSeriesSectionTest.curTime),
            AppUtils.parseServerTime(testSeriesSectionTest.endTime)
        ).toString()

        /**
         * Live tests go to registerCta without an access check, and expired tests get no button.
         * An unsubmitted, incomplete test shows resume before start, with quiz or test wording.
         * Everything else shows results, for example status "completed" with no submittedTest.
         */
        fun ctaForState(item: TestSeriesSectionTest): Int = when {
            item.isLive -> registerCta(item)
            item.isExpired() -> -1
            item.submittedTest == null && (item.status != "completed" || item.isExpired()) -> when {
                item.isResumable -> if (item.screen == "QUIZ") R.string.resume_quiz else R.string.resume_test
                item.isAvailable() -> if (item.screen == "QUIZ") R.string.start_quiz else R.string.start_test
                else -> -1
            }
            else -> R.string.view_results
        }

        /**
         * Walks through the live test's stages in order: unavailable, not started, running, ended
         * before results, then results out. Attempted tests show check status while running or
         * awaiting results, and view results once results are out unless expired.
         */
        fun registerCta(item: TestSeriesSectionTest): Int = when {
            !item.isAvailable() -> -1
            !item.isTestStarted() -> if (item.isRegistered) R.string.registered else R.string.register
            !item.isTestEnded() -> if (item.isAttempted()) R.string.check_status else R.string.start_now
            !item.isResultOut() -> if (item.isAttempted()) R.string.check_status else -1
            item.isExpired() -> -1
            item.isAttempted() -> R.string.view_results
            else -> -1
        }

        private fun liveCta(item: TestSeriesSectionTest): Int =
            if (item.canAccess()) registerCta(item) else R.string.unlock_test

        /**
         * A submitted test shows results before any access check, so it stays viewable without
         * access.
         */
        private fun submittedOrAvailableCta(item: TestSeriesSectionTest): Int = when {
            item.submittedTest != null -> R.string.view_results
            !item.canAccess() -> R.string.unlock_test
            item.isResumable -> R.string.resume_test
            item.isAvailable() -> R.string.start_test
            else -> -1
        }

        /**
         * The index is not checked, so an index outside the sections throws an index-out-of-bounds
         * exception.
         */
        fun sectionFromResponse(testSeriesRespnose: TestSeriesSectionsResponses, sectionIndex: Int): Section =
            sectionFromSeries(testSeriesRespnose.testSeriesResponse.testSeries, sectionIndex)

        fun sectionFromSeries(testSeries: TestSeries, sectionIndex: Int): Section =
            testSeries.details.sections[sectionIndex]

        /** Index of the first Section in the list, or 0 when there is none. */
        fun indexOfFirstSection(sectionItems: ArrayList<Any>): Int {
            // Stays 0 when no Section is found, which looks the same as a Section at position 0.
            var index = 0
            var count = 0
            for (item in sectionItems) {
                if (item is Section) {
                    index = count
                    break
                }
                count++
            }
            return index
        }

        fun timeSinceStartText(testSeriesSectionTest: TestSeriesSectionTest): String = AppUtils.formatHoursMinutes(
            AppUtils.parseServerTime(testSeriesSectionTest.curTime),
            AppUtils.parseServerTime(testSeriesSectionTest.startTime)
        ).toString()

        /**
         * Requires isFree to be non-null; a null value throws a NullPointerException at the !!
         * operator.
         */
        fun yearWiseToTest(yearWiseTest: IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test): Test {
            val target = Test()
            target.title = yearWiseTest.title
            target.id = yearWiseTest.id
            target.isFree = yearWiseTest.isFree!!
            return target
        }

        /**
         * Only title, id and isFree are copied into the new Test.
         */
        fun toTestModel(testSeriesSectionTest: TestSeriesSectionTest): Test {
            val target = Test()
            target.title = testSeriesSectionTest.title
            target.id = testSeriesSectionTest.id
            target.isFree = testSeriesSectionTest.isFree
            return target
        }

        /**
         * Brings a quiz or test's state up to the given server time: its CTA, expiry, footer and
         * info text. Unlike refreshTest it keeps the item's own test type and exam tags.
         */
        fun updateTestState(test: TestSeriesSectionTest, curTime: String) {
            // curTime is set before the CTA and counters are derived, for the same reason as in
            // refreshTest.
            setCurTime(test, curTime)
            applyCta(test)
            updateExpiryTime(test)
            updateFooterVisibility(test)
            applyTestVariables(test)
        }

        /** The CTA of a live test: the registration flow, or unlock without access. */
        fun getLiveTestCta(item: TestSeriesSectionTest): Int = liveCta(item)

        /** The CTA of a free test, from its state. */
        fun getFreeTestCta(item: TestSeriesSectionTest): Int = ctaForState(item)

        /** The actions, as callers name this companion. */
        val actions: TestSeriesSectionActions
            get() = this

        /** The time left until the test ends, in hours and minutes. */
        fun getEndsInText(testSeriesSectionTest: TestSeriesSectionTest): String =
            timeRemainingText(testSeriesSectionTest)

        /** The time left until the test starts, in hours and minutes. */
        fun getStartsInText(testSeriesSectionTest: TestSeriesSectionTest): String =
            timeSinceStartText(testSeriesSectionTest)
    }
}
