/*
 * Holds string keys for search categories; ALL is uppercase while the other values are lowercase.
 */
package com.dornerio.tbapp.models.galveVan.components

class SearchCategory {

    companion object {
        const val NOTES = "note"
        const val LESSON = "lessons"
        const val CHAPTER = "chapters"
        const val PRACTICE = "practice"
        const val ALL = "ALL"

    }
}
