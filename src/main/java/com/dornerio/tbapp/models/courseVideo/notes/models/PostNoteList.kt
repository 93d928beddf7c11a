package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One part of a note as it is sent: text or an image URL (value). */
@Keep
data class PostNoteList(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("savedValue")
    val savedValue: Boolean
)
