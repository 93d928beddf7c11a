/*
 * Groups search hits into four nullable lists of lessons, chapters, practices and notes, each read
 * from its own JSON key.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SearchResults(
    @SerializedName("galveVanLesson") val galveVanLesson: ArrayList<Lesson>? = arrayListOf(),
    @SerializedName("galveVanChapter") val chapters: ArrayList<Chapter>? = arrayListOf(),
    @SerializedName("galveVanPractice") val practices: ArrayList<Practice>? = arrayListOf(),
    @SerializedName("galveVanNote") val galveVanNote: ArrayList<Note>? = arrayListOf()
)
