package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One part of a module note as the server keeps it: its type ("text" or an image) and value. */
@Keep
data class Note(
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
)
