package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

/** The question rows shown under an open chapter of the strengths card. */
data class ChapterQuestionsListItem(
    val questionsList: List<Any>
)
