/*
 * Maps the sections reply: each section has an id, a title, and whichever lessons, notes or
 * practices the server sent.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SectionResponse call: a chapter's sections with their lessons, notes or practices. */
@Keep
data class SectionResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("sections")
    val sections: List<Section>? = null
) {
    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor and a missing key
     * keeps its default: an empty id and null lists.
     */
    @Keep
    data class Section(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("properties")
        val properties: Properties? = null,
        @SerializedName("lessons")
        val lessons: List<Lesson>? = null,
        @SerializedName("notes")
        val notes: List<Note>? = null,
        @SerializedName("practices")
        val practices: List<Practice>? = null
    )

    /**
     * The section's heading; it stays empty when title is absent.
     */
    @Keep
    data class Properties(
        @SerializedName("title")
        val title: String = ""
    )
}
