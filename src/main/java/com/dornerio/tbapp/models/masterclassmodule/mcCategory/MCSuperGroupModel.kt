package com.dornerio.tbapp.models.masterclassmodule.mcCategory

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the MCSuperGroupModel call. */
@Keep
data class MCSuperGroupModel(
    @SerializedName("success")
    val success: Boolean? = null
)
