package com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of saving a module's notes. */
@Keep
data class PostUserModuleNotesResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
