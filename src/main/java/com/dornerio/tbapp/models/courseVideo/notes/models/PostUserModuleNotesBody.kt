package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A module's notes as they are saved: the module, the student, the note parts, and what the notes
 * hang under (parentId and its type: a course, or the test or lesson of a module note). entityId
 * names the entity in the request path.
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
