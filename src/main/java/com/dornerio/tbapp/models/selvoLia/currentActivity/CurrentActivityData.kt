package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CurrentActivityData call. */
@Keep
data class CurrentActivityData(
    @SerializedName("success")
    val success: Boolean? = null
)
