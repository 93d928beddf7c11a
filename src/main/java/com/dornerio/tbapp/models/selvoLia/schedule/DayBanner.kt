/*
 * Nullable app and web banner strings; @Keep preserves names for Gson mapping.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DayBanner(
    @SerializedName("app")
    val app: String?,
    @SerializedName("web")
    val web: String?
)
