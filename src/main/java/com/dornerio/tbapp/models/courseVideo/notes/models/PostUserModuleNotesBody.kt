package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A module's notes as they are posted: the parts in order, whose they are, and where they were
 * written (the course, or the test or lesson with the source type).
 */
@Keep
data class PostUserModuleNotesBody(
    @SerializedName("moduleId")
    val moduleId: String,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("notes")
    val notes: List<PostNoteList>,
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("entityId")
    val entityId: String?
)
