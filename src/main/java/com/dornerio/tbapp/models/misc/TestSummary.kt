package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.tests.analysis2.analysis.StrengthAndWeaknesses

/**
 * The test summary ("ts") part of a test's analysis: the student's T-score, the result per
 * subject and the chapters grouped by strength.
 */
@Keep
data class TestSummary(
    @c_2("tscore") val tscore: Double?,
    @c_2("subjectAnalysis") val subjectAnalysis: ArrayList<SubjectAnalysis>?,
    @c_2("strengthAndWeaknesses") val strengthAndWeaknesses: List<StrengthAndWeaknesses?>?
) {
    /** One subject of the test, as the doubts service takes it to find doubts on it. */
    @Keep
    data class SubjectAnalysis(
        @c_2("_id") val id: String?,
        @c_2("title") val title: String?
    )
}
