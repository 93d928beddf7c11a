package com.dornerio.tbapp.models.courseVideo.notes.models

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note

/** Posted when a note changed; isNoteDelete says it is to be removed. */
data class NotesChangedEvent(
    val note: Note,
    val isNoteDelete: Boolean = false
)
