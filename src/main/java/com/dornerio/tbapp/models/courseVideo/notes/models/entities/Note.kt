/*
 * Holds one note, with its type matched against the TYPE_ constants, an optional local image path,
 * an image URL, text and time strings. Because equals and hashCode are written by hand, any field
 * added to one must be added to the other, so that equal notes always hash alike.
 */
package com.dornerio.tbapp.models.courseVideo.notes.models.entities

import androidx.annotation.Keep

@Keep
data class Note(
        var noteId: Int = 0,
        val type: String,
        var offlineImagePath: String?,
        var imageUrl: String?,
        var text: String?,
        var timeStamp: String?,
        var updatedOn: String?,
        var ct: String? = null,
) {
    // ct takes no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or non-Note argument fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as Note

        if (noteId != other.noteId) return false
        if (type != other.type) return false
        if (offlineImagePath != other.offlineImagePath) return false
        if (imageUrl != other.imageUrl) return false
        if (text != other.text) return false
        if (timeStamp != other.timeStamp) return false
        if (updatedOn != other.updatedOn) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from noteId and folds in each field with multiplier 31, letting Int overflow
        // wrap. A null field adds 0, so noteId 2 gives 62 plus the type's hash after the first
        // step.
        var result = noteId
        result = 31 * result + type.hashCode()
        result = 31 * result + (offlineImagePath?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (timeStamp?.hashCode() ?: 0)
        result = 31 * result + (updatedOn?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "image"
        const val NEW_NOTE = "new_note_$"
    }
}
