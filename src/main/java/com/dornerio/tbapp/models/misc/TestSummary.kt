package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.analysis2.analysis.StrengthAndWeaknesses
import com.google.gson.annotations.SerializedName

/**
 * The test summary ("ts") part of a test's analysis: the student's T-score, the result per
 * subject and the chapters grouped by strength.
 */
@Keep
data class TestSummary(
    @SerializedName("tscore") val tscore: Double?,
    @SerializedName("subjectAnalysis") val subjectAnalysis: ArrayList<SubjectAnalysis>?,
    @SerializedName("strengthAndWeaknesses") val strengthAndWeaknesses: List<StrengthAndWeaknesses?>?
) {
    /** One subject of the test, as the doubts service takes it to find doubts on it. */
    @Keep
    data class SubjectAnalysis(
        @SerializedName("_id") val id: String?,
        @SerializedName("title") val title: String?
    )
}
