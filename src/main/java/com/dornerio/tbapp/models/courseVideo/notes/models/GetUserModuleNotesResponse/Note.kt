package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One part of a saved note: text, or an image URL (value), as PostNoteList sends it. */
@Keep
data class Note(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String
)
