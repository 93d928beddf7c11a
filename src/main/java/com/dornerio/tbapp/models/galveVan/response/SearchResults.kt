package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import json.JsonName
import java.util.ArrayList

/**
 * Each list defaults to empty, yet may still be null; the JSON keys differ from lesson and note
 * field names.
 */
@Keep
data class SearchResults(
    @JsonName("galveVanLesson") val galveVanLesson: ArrayList<Lesson>? = arrayListOf(),
    @JsonName("galveVanChapter") val chapters: ArrayList<Chapter>? = arrayListOf(),
    @JsonName("galveVanPractice") val practices: ArrayList<Practice>? = arrayListOf(),
    @JsonName("galveVanNote") val galveVanNote: ArrayList<Note>? = arrayListOf()
)
