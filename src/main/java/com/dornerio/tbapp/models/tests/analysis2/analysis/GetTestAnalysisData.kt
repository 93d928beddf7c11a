/*
 * Gson model of the test-analysis reply, read as a tree: the root holds the success flag, the
 * server time and Data. Data splits into test details, exam cut-offs, the Analysis figures and the
 * test summary. Analysis holds the per-section averages (SectionalAnalysis to Average to Counts),
 * the top rankers and the marks-to-rank rows. Nearly every field is nullable, so a key the server
 * leaves out arrives as null, and each level must be checked before it is read.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.TestAnalysis
import com.dornerio.tbapp.models.misc.TestSummary
import com.dornerio.tbapp.models.tests.asm.ExamCutOffs
import com.google.gson.annotations.SerializedName

/**
 * A test's analysis for one student: the whole-test figures (averages, toppers, marks-to-rank
 * table, discussion videos), the exam's cut-offs and the test summary.
 */
@Keep
data class GetTestAnalysisData(
    @SerializedName("success") val success: Boolean,
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Data?
) {
    /**
     * JSON key "cutOffs" fills examCutOffs and "ts" fills ts; each of the four parts can be null
     * on its own.
     */
    @Keep
    data class Data(
        @SerializedName("testDetails") val testDetails: TestDetails?,
        @SerializedName("cutOffs") val examCutOffs: ExamCutOffs?,
        @SerializedName("analysis") val analysis: Analysis?,
        @SerializedName("ts") val ts: TestSummary?
    )

    /**
     * A nullable Boolean, so an absent flag reads as null, not false.
     */
    @Keep
    data class TestDetails(
        @SerializedName("hasPersonalitySection") val hasPersonalitySection: Boolean?
    )

    /**
     * Marks are Float but T-scores are Double; a list whose key is missing stays null rather than
     * empty.
     */
    @Keep
    data class Analysis(
        @SerializedName("maxMarks") val maxMarks: Float?,
        @SerializedName("avgMarks") val avgMarks: Float?,
        @SerializedName("totalStudents") val totalStudents: Int?,
        @SerializedName("maxTscore") val maxTscore: Double?,
        @SerializedName("avgTscore") val avgTscore: Double?,
        @SerializedName("sectionalAnalysis") val sectionalAnalysis: List<SectionalAnalysis>?,
        @SerializedName("rankers") val rankers: List<RankerData>?,
        @SerializedName("rankMarksData") val rankMarksData: List<RankMarks>?,
        @SerializedName("testDiscussion") val testDiscussion: List<TestAnalysis.TestDiscussion>?
    )

    /** The average student's figures in one section. */
    @Keep
    data class SectionalAnalysis(
        @SerializedName("average") val average: Average?
    )

    @Keep
    data class Average(
        @SerializedName("marks") val marks: Float?,
        @SerializedName("time") val time: Counts?,
        @SerializedName("questions") val questions: Counts?
    )

    /** Correct, incorrect, partially correct and skipped: question counts or seconds. */
    @Keep
    data class Counts(
        @SerializedName("correct") val correct: Float?,
        @SerializedName("incorrect") val incorrect: Float?,
        @SerializedName("partial") val partial: Float?,
        @SerializedName("skipped") val skipped: Float?
    )

    /** One row of the marks-to-rank table. */
    @Keep
    data class RankMarks(
        @SerializedName("marks") val marks: Double,
        @SerializedName("rank") val rank: Int
    )
}
