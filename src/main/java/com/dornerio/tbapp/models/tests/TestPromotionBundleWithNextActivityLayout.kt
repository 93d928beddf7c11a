package com.dornerio.tbapp.models.tests

import com.dornerio.tbapp.models.dashboard.QuizzesData
import java.util.Date

/**
 * Asks the test channel to open the test promotion screen after a quiz, with or without the
 * next-activity layout. The promotion screen reads it as a TestPromotionBundle: testLanguage is
 * its flag, isOverThirtyDays its full-analysis flag, startDate its time, testType its type,
 * courseEntity its course id, title its test name and isLiveTest its live flag; the section and
 * course fields say where the test was opened from.
 */
data class TestPromotionBundleWithNextActivityLayout(
    val testId: String,
    val testLanguage: Int,
    val isOverThirtyDays: Boolean,
    val startDate: Date,
    val testType: String,
    val courseEntity: String,
    val title: String,
    val shouldShowNextActivityLayout: Boolean,
    val shouldStartPromotionNow: Boolean,
    val testCategory: String,
    val isDemoTest: Boolean,
    val skipPromotion: Boolean,
    val currentTestLanguage: String?,
    val testIdOrName: String?,
    val testSlug: String?,
    val quizzesData: QuizzesData?,
    val isLiveTest: Boolean?,
    var shouldShowFeedback: Boolean = false,
    var isScholarshipTest: Boolean = false,
    var scholarshipId: String = "",
    var showTestTarget: Boolean = false,
    var sectionId: String = "",
    var sectionName: String = "",
    var instanceFrom: String = "",
    var courseName: String = ""
) {
    val flag: Int
        get() = testLanguage

    val isFullAnalysis: Boolean
        get() = isOverThirtyDays

    val endTime: Date
        get() = startDate

    val type: String
        get() = testType

    val courseId: String
        get() = courseEntity

    val testName: String
        get() = title

    val isLive: Boolean?
        get() = isLiveTest
}
