package com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to posted module notes. */
@Keep
data class PostUserModuleNotesResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("message")
    val message: String?
)
