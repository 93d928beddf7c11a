package com.dornerio.tbapp.models.tests.solutions

/**
 * A section header of the solutions list: its name and question count, and, under the
 * "Unattempted" filter, whether it has optional questions and how many more could have been
 * attempted.
 */
data class TestSolutionSectionItem(
    val sectionName: String?,
    val sectionDetails: String
) {
    var couldHaveAttempted: Int? = null
    var hasOptionalQuestions: Boolean? = null
}
