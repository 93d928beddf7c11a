package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The content of a live poll question in one language: its answer options. */
@Keep
data class QueContent(
    @SerializedName("options")
    var options: List<Option>? = null
)
