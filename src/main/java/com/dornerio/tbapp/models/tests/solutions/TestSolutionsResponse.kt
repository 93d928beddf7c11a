package com.dornerio.tbapp.models.tests.solutions

/**
 * The solutions screen's content: the test's name, its rows (section headers and questions), the
 * question-type filter chips, whether the test has sections (then the section filter shows) and
 * whether it has no whole-test analysis.
 */
data class TestSolutionsResponse(
    val testName: String?,
    val questionsList: List<Any>,
    val filtersList: List<Any>,
    val shouldShowSectionFilter: Boolean,
    val noOverallAnalysis: Boolean = false
)
