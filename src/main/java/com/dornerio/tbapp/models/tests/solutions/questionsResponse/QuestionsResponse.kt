package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam

/**
 * A submitted test's result with every question, answer and response, section by section, as the
 * solutions, analysis and re-attempt screens read it. Times are in seconds.
 */
@Keep
data class QuestionsResponse(
    @c_2("success") val success: Boolean,
    @c_2("message") val message: String?,
    @c_2("curTime") val curTime: String?,
    @c_2("data") val data: Data
) {
    @Keep
    data class Data(
        @c_2("title") val testName: String?,
        @c_2("courseId") val courseId: String?,
        @c_2("createdOn") val createdOn: String?,
        @c_2("isAsm") val isAsm: Boolean,
        @c_2("isFree") val isFree: Boolean,
        @c_2("isLive") val isLive: Boolean,
        @c_2("containsSections") val containsSections: Boolean,
        @c_2("containsPartialMarkingQues") val doesContainPartialQues: Boolean,
        @c_2("noOverallAnalysis") val noOverallAnalysis: Boolean,
        @c_2("hasSectionalRank") val hasSectionalRank: Boolean,
        @c_2("showCalculator") val showCalculator: Boolean,
        @c_2("sectionTimeSharedFlag") val sectionalTimeSharedFlag: Boolean,
        @c_2("optionalQuesPresent") val optionalQuesPresent: Boolean,
        @c_2("maxAttemptableCount") val maxAttemptableCount: Int?,
        @c_2("totalQuestions") val totalQues: Int,
        @c_2("totalAttemptedQues") val totalAttemptedQues: Int,
        @c_2("totalTimeSpent") val totalTimeSpent: Float,
        @c_2("totalTimeAllotted") val totalTimeAllotted: Float,
        @c_2("tscore") val tScore: Float?,
        @c_2("savedTestLang") val savedTestLang: String?,
        @c_2("languages") val languages: ArrayList<String>?,
        @c_2("editorNote") val editorNote: String?,
        @c_2("pdfUrl") val pdfUrl: String?,
        @c_2("analysis") val analysis: Analysis?,
        @c_2("filters") val filters: List<HashMap<String, String>>?,
        @c_2("subjectFilters") val subjectFilters: List<String>?,
        @c_2("targets") val targets: ArrayList<SpecificExam>?,
        @c_2("exams") val exams: ArrayList<SpecificExam>?,
        @c_2("sections") val sections: ArrayList<SectionsItem>?
    )

    /** The student's overall result; accuracy is a fraction (0.72 for 72 %). */
    @Keep
    data class Analysis(
        @c_2("marks") val marks: Float,
        @c_2("accuracy") val accuracy: Double,
        @c_2("percentile") val percentile: Double,
        @c_2("rank") val rank: Int,
        @c_2("correct") val correct: Int,
        @c_2("inCorrect") val inCorrect: Int,
        @c_2("partiallyCorrect") val partiallyCorrect: Int
    )
}
