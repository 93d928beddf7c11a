package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

/** Posted on the event bus when a test in a section is saved or unsaved, with its row position. */
data class BookmarkTest(
    val sectionId: String,
    val position: Int,
    val isSaved: Boolean
)
