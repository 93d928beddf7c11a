package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply with the notes the student saved on a module. */
@Keep
data class GetUserModuleNotesResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data
) {
    @Keep
    data class Data(
        @SerializedName("moduleNotes")
        val moduleNotes: ModuleNotes
    )

    /** The module's notes in order; null when the student has none. */
    @Keep
    data class ModuleNotes(
        @SerializedName("notes")
        val note: List<Note>?
    )
}
