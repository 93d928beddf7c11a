package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of the student's saved notes. */
@Keep
data class SavedNotes(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("studentNotes")
        val studentNotes: List<StudentNoteForUserLibrary>?
    )
}
