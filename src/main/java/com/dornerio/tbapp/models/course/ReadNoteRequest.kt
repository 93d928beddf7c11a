package com.dornerio.tbapp.models.course

import androidx.annotation.Keep

/** Marks a note as read: the note's id and the parent (lesson or course) it was opened from. */
@Keep
data class ReadNoteRequest(
    val notesId: String,
    val parentId: String?,
    val parentType: String?
)
