package com.dornerio.tbapp.models.tests.analysis2

/**
 * The built rows of a test analysis screen, in display order, with the test's saved language and
 * whether the student has already rated the test.
 */
data class AnalysisData(
    val itemsList: List<Any>,
    val savedTestLang: String?,
    val isRatingAlreadyGiven: Boolean
)
