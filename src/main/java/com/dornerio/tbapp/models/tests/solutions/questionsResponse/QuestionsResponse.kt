/*
 * Gson fills these classes from the solutions JSON. The envelope holds success, message and
 * curTime around Data. Data holds the test-wide flags, counts and an optional Analysis, and its
 * sections list carries each SectionsItem with its ResponsesItem questions and answers. Each
 * @SerializedName gives the JSON key, so a Kotlin property can be renamed without changing
 * parsing, and @Keep stops shrinking from renaming or stripping classes that Gson reads by
 * reflection. Gson does not apply Kotlin nullability, so a missing key leaves a Boolean false, a
 * number 0 and an object null, even where the type is non-null.
 */
package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam
import com.google.gson.annotations.SerializedName

/**
 * A submitted test's result with every question, answer and response, section by section, as the
 * solutions, analysis and re-attempt screens read it. Times are in seconds.
 */
@Keep
data class QuestionsResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: Data
) {
    /**
     * Several properties differ from their JSON keys: title is read into testName,
     * containsPartialMarkingQues into doesContainPartialQues, sectionTimeSharedFlag into
     * sectionalTimeSharedFlag and totalQuestions into totalQues, so search by the annotation when
     * tracing a key. The lists sections, languages, filters, targets and exams are nullable and
     * may be absent, so readers need to handle null. Each filter is a map from string keys to
     * string values.
     */
    @Keep
    data class Data(
        @SerializedName("title") val testName: String?,
        @SerializedName("courseId") val courseId: String?,
        @SerializedName("createdOn") val createdOn: String?,
        @SerializedName("isAsm") val isAsm: Boolean,
        @SerializedName("isFree") val isFree: Boolean,
        @SerializedName("isLive") val isLive: Boolean,
        @SerializedName("containsSections") val containsSections: Boolean,
        @SerializedName("containsPartialMarkingQues") val doesContainPartialQues: Boolean,
        @SerializedName("noOverallAnalysis") val noOverallAnalysis: Boolean,
        @SerializedName("hasSectionalRank") val hasSectionalRank: Boolean,
        @SerializedName("showCalculator") val showCalculator: Boolean,
        @SerializedName("sectionTimeSharedFlag") val sectionalTimeSharedFlag: Boolean,
        @SerializedName("optionalQuesPresent") val optionalQuesPresent: Boolean,
        @SerializedName("maxAttemptableCount") val maxAttemptableCount: Int?,
        @SerializedName("totalQuestions") val totalQues: Int,
        @SerializedName("totalAttemptedQues") val totalAttemptedQues: Int,
        @SerializedName("totalTimeSpent") val totalTimeSpent: Float,
        @SerializedName("totalTimeAllotted") val totalTimeAllotted: Float,
        @SerializedName("tscore") val tScore: Float?,
        @SerializedName("savedTestLang") val savedTestLang: String?,
        @SerializedName("languages") val languages: ArrayList<String>?,
        @SerializedName("editorNote") val editorNote: String?,
        @SerializedName("pdfUrl") val pdfUrl: String?,
        @SerializedName("analysis") val analysis: Analysis?,
        @SerializedName("filters") val filters: List<HashMap<String, String>>?,
        @SerializedName("subjectFilters") val subjectFilters: List<String>?,
        @SerializedName("targets") val targets: ArrayList<SpecificExam>?,
        @SerializedName("exams") val exams: ArrayList<SpecificExam>?,
        @SerializedName("sections") val sections: ArrayList<SectionsItem>?
    )

    /** The student's overall result; accuracy is a fraction (0.72 for 72 %). */
    @Keep
    data class Analysis(
        @SerializedName("marks") val marks: Float,
        @SerializedName("accuracy") val accuracy: Double,
        @SerializedName("percentile") val percentile: Double,
        @SerializedName("rank") val rank: Int,
        @SerializedName("correct") val correct: Int,
        @SerializedName("inCorrect") val inCorrect: Int,
        @SerializedName("partiallyCorrect") val partiallyCorrect: Int
    )
}
