package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.misc.TestAnalysis
import com.dornerio.tbapp.models.misc.TestSummary
import com.dornerio.tbapp.models.tests.asm.ExamCutOffs

/**
 * A test's analysis for one student: the whole-test figures (averages, toppers, marks-to-rank
 * table, discussion videos), the exam's cut-offs and the test summary.
 */
@Keep
data class GetTestAnalysisData(
    @c_2("success") val success: Boolean,
    @c_2("curTime") val curTime: String?,
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("testDetails") val testDetails: TestDetails?,
        @c_2("cutOffs") val examCutOffs: ExamCutOffs?,
        @c_2("analysis") val analysis: Analysis?,
        @c_2("ts") val ts: TestSummary?
    )

    @Keep
    data class TestDetails(
        @c_2("hasPersonalitySection") val hasPersonalitySection: Boolean?
    )

    @Keep
    data class Analysis(
        @c_2("maxMarks") val maxMarks: Float?,
        @c_2("avgMarks") val avgMarks: Float?,
        @c_2("totalStudents") val totalStudents: Int?,
        @c_2("maxTscore") val maxTscore: Double?,
        @c_2("avgTscore") val avgTscore: Double?,
        @c_2("sectionalAnalysis") val sectionalAnalysis: List<SectionalAnalysis>?,
        @c_2("rankers") val rankers: List<RankerData>?,
        @c_2("rankMarksData") val rankMarksData: List<RankMarks>?,
        @c_2("testDiscussion") val testDiscussion: List<TestAnalysis.TestDiscussion>?
    )

    /** The average student's figures in one section. */
    @Keep
    data class SectionalAnalysis(
        @c_2("average") val average: Average?
    )

    @Keep
    data class Average(
        @c_2("marks") val marks: Float?,
        @c_2("time") val time: Counts?,
        @c_2("questions") val questions: Counts?
    )

    /** Correct, incorrect, partially correct and skipped: question counts or seconds. */
    @Keep
    data class Counts(
        @c_2("correct") val correct: Float?,
        @c_2("incorrect") val incorrect: Float?,
        @c_2("partial") val partial: Float?,
        @c_2("skipped") val skipped: Float?
    )

    /** One row of the marks-to-rank table. */
    @Keep
    data class RankMarks(
        @c_2("marks") val marks: Double,
        @c_2("rank") val rank: Int
    )
}
