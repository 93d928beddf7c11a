/*
 * Groups one module's notes with their update time and a flag for offline changes.
 */
package com.dornerio.tbapp.models.courseVideo.notes.models.entities

import androidx.annotation.Keep

@Keep
data class Notes(
        val moduleId: String,
        var notes: MutableList<Note> = mutableListOf(),
        val updatedOn: String?,
        var offlineUpdated: Boolean,
)
