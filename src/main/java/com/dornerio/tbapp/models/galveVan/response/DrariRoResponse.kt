package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DrariRoResponse call. */
@Keep
data class DrariRoResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("notes")
    val notes: List<Note>? = null
)
