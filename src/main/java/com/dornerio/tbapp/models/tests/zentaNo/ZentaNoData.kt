package com.dornerio.tbapp.models.tests.zentaNo

/**
 * The re-attempt screen's content: its question items, the section filter chips (section name to
 * selected), the test's course id and creation time, its languages and whether the section button
 * shows (the test has sections).
 */
data class ZentaNoData(
    var questionsList: List<ZentaNoQuestionItem>,
    var sectionsFilterList: List<HashMap<String, Boolean>>,
    val specificExamId: String?,
    val createdOn: String?,
    val languages: ArrayList<String>?,
    val shouldShowSectionButton: Boolean
)
