package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SavedNotesDataForUserLibrary call: the student's notes that match. */
@Keep
data class SavedNotesDataForUserLibrary(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("studentNotes")
    val studentNotes: List<StudentNoteForUserLibrary>? = null
)
