package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's notes on one module, as the server keeps them. */
@Keep
data class GetUserModuleNotesResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data
) {
    @Keep
    data class Data(
        @SerializedName("moduleNotes")
        val moduleNotes: ModuleNotes
    )

    @Keep
    data class ModuleNotes(
        @SerializedName("note")
        val note: List<Note>?
    )
}
