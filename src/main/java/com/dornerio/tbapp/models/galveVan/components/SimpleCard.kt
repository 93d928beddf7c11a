/*
 * Describes one card with ids, title text, icon, type, category and target screen, and every
 * constructor field has a default, so a card can be built with no arguments.
 */
package com.dornerio.tbapp.models.galveVan.components

import androidx.annotation.Keep

@Keep
data class SimpleCard(
    val id: String = "",
    val subjectId: String = "",
    val chapterId: String = "",
    val sectionId: String = "",
    val title: String = "",
    val subTitle: String = "",
    val icon: String = "",
    var screen: String = LESSON_SCREEN,
    val groupTitle: String? = "",
    val type: String = "",
    val category: String = "",
    var singleScreen: Int? = null,
    var isSuper : Boolean = false
) {

    /**
     * These search fields sit outside the constructor, so the data-class equals, hashCode, copy
     * and toString ignore them.
     */
    var searchId: String = ""
    var searchTerm: String = ""
    var onScreen: String = ""
    var examName: String = ""

    companion object {
        const val TYPE_CONTINUE = "continue"
        const val TYPE_ALL = "all"
        const val TYPE_SEARCH = "search"

        const val SCREEN_SUBJECT = "screen_subject"
        const val SCREEN_CHAPTER = "screen_chapter"
        const val SCREEN_LANDING = "screen_landing"

        /**
         * LESSON_SCREEN is the default value of the constructor's screen field.
         */
        const val PRACTICE_SCREEN = "practice"
        const val LESSON_SCREEN = "lesson"
        const val STUDY_NOTES_SCREEN = "drariRo"
    }
}
