package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A note the student wrote on a lesson or video (entityId, entityName), with the course or
 * series it sits in (parentId, parentName, parentType) and the lesson.
 */
@Keep
data class StudentNoteForUserLibrary(
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("parentName")
    val parentName: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("notePublishedDate")
    val notePublishedDate: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("notesData")
    val notesData: List<String>?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("entityName")
    val entityName: String?,
    @SerializedName("parentType")
    val parentType: String?,
    @SerializedName("lessonId")
    val lessonId: String?,
    @SerializedName("className")
    val className: String? = null
)
