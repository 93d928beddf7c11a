/*
 * Describes a paged search: a term, a kind taken from the companion constants, and skip/limit
 * defaulting to 0 and 100.
 */
package com.dornerio.tbapp.models.galveVan.request

import androidx.annotation.Keep

@Keep
data class SearchRequest(
    var type: String = "",
    var term: String = "",
    var skip: Int = 0,
    var limit: Int = 100,
    var searchId: String = "",
    var __projection: String = "",
    var singleScreen: Int? = null
) {
    /**
     * Candidate values for the type field.
     */
    companion object {
        const val TYPE_CHAPTERS = "galveVanChapter"
        const val TYPE_LESSONS = "galveVanLesson"
        const val TYPE_PRACTICE = "galveVanPractice"
        const val TYPE_STUDY_NOTES = "galveVanNote"
    }
}
