package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.customGroups.Title
import com.google.gson.annotations.SerializedName

/**
 * A saved note in the library list: the lesson or video it was written on (entityId, entityName),
 * the course or series it sits in (parentId, parentType, className) and the lesson. The names come
 * per language.
 */
@Keep
data class StudentNote(
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("className")
    val className: List<Title>?,
    @SerializedName("entityName")
    val entityName: List<Title>?,
    @SerializedName("parentType")
    val parentType: String?,
    @SerializedName("lessonId")
    val lessonId: String?
)
