package com.dornerio.tbapp.models.currentAffair

/** A change to a current-affairs note made on the device and not yet synced (its note id). */
data class NoteResponse(val notesId: String)
