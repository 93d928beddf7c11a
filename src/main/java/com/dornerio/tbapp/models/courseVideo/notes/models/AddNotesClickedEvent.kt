package com.dornerio.tbapp.models.courseVideo.notes.models

/** Posted when "add note" is tapped at a position of the notes list. */
data class AddNotesClickedEvent(
    val position: Int
)
