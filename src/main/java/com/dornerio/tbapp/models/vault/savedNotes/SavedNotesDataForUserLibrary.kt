package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SavedNotesDataForUserLibrary call. */
@Keep
data class SavedNotesDataForUserLibrary(
    @SerializedName("success")
    val success: Boolean? = null
)
