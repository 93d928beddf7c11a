package com.dornerio.tbapp.models.vault.savedNotes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with one page of the notes the student saved in the library. */
@Keep
data class SavedNotes(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("studentNotes")
        val studentNotes: List<StudentNote>?
    )
}
