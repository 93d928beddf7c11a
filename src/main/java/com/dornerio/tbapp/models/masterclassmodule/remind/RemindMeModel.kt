package com.dornerio.tbapp.models.masterclassmodule.remind

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the RemindMeModel call. */
@Keep
data class RemindMeModel(
    @SerializedName("success")
    val success: Boolean? = null
)
