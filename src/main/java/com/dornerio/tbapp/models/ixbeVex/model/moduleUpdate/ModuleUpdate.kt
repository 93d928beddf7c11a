package com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a module progress update. */
@Keep
data class ModuleUpdate(
    @SerializedName("success")
    val success: Boolean?
)
