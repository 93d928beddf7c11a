package com.dornerio.tbapp.models.tests.solutions

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent

/**
 * A question row of the solutions list: its number and text, the time and correct-share line
 * (metaData), how it was answered, the speed icon, label and graph (drawable and string ids), the
 * topper's, average and student's times in seconds, its content in every language, whether it is
 * bookmarked, and the test, section and filters it was listed under.
 */
data class TestSolutionQuestionItem(
    val quesId: String,
    val quesNo: String,
    val question: String,
    val metaData: String,
    val isCorrect: Boolean,
    val isPartiallyCorrect: Boolean,
    val isWrong: Boolean,
    val isSkipped: Boolean,
    val isOverTime: Boolean,
    val iconToShow: Int?,
    val textToShow: Int?,
    val topperTime: Double,
    val avgTime: Double,
    val yourTime: Double,
    val graphColorToShow: Int?,
    val isTipsAvailable: Boolean,
    val allLangContent: SavedQuestionAllLangContent,
    var isBookmarked: Boolean,
    val sectionName: String,
    val testName: String,
    val testId: String,
    val filterSectionName: String?,
    val filterSubjectName: String?,
    val filterChapterName: String?,
    val sectionType: String?,
    val bookmarkControlFlag: Boolean,
    val exams: ArrayList<SpecificExam>?,
    val testType: String,
    val isASM: Boolean,
    val isPersonalityQuestion: Boolean
) {
    /** The language the question is shown in. */
    var selectedLang: String = "English"
}
