package com.dornerio.tbapp.models.tests.analysis2.compareGraph

/**
 * The compare graph of a test analysis: the topper's, the student's and the average's rows with
 * the maxima the bars are drawn against (marks, questions, minutes, T-score). A sectional graph
 * also carries its section chips, the chip to scroll to and its section id.
 */
data class CompareGraphItem(
    val doesContainPartialQuestions: Boolean,
    val topperStats: CompareGraphStats?,
    val userStats: CompareGraphStats?,
    val avgStats: CompareGraphStats?,
    val maxMarks: Float,
    val maxQues: Int,
    val maxTime: Float,
    val isASM: Boolean,
    val maxTScore: Int?,
    val isSectionalAnalysis: Boolean = false,
    val sectionList: List<Any>? = null,
    val scrollToPosition: Int? = null,
    val sectionId: String = ""
)
