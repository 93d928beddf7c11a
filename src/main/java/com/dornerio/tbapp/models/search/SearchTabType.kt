/*
 * Pairs an Int title with a string tab id, and the companion object holds the known ids.
 */
package com.dornerio.tbapp.models.search

data class SearchTabType(
    val title: Int,
    val id: String,
) {
    companion object {
        /**
         * ALL_RESULT matches no SearchResults key.
         */
        const val ALL_RESULT = "all_result"

        /**
         * From here, most ids equal a SearchResults JSON key string.
         */
        const val TEST = "tests"
        const val COURSES = "courses"
        const val PYP = "pyp"
        const val TEST_SERIES = "testSeries"
        const val QUIZZES = "quizzes"
        const val ARTICLES = "articles"
        const val VIDEOS = "videos"
        const val STUDY_TAB_LESSON = "galveVanLesson"
        const val STUDY_TAB_CHAPTER = "galveVanChapter"
        /**
         * LESSON and PRACTICE differ from the galveVan ids, so they do not select a SearchResults
         * list.
         */
        const val LESSON = "lesson"
        const val PRACTICE = "practice"
        const val STUDY_TAB_PRACTICE = "galveVanPractice"
        const val FREE_TESTS = "freeTests"
        const val FACULTIES = "faculties"
        const val TARGETS = "targets"
        /**
         * The four libraryTab ids match no SearchResults key.
         */
        const val LIBRARY_TAB_LESSON = "libraryTabLesson"
        const val LIBRARY_TAB_NOTES = "libraryTabNotes"
        const val LIBRARY_TAB_QUESTION = "libraryTabQuestion"
        const val LIBRARY_TAB_ARTICLE = "libraryTabArticle"
    }
}
