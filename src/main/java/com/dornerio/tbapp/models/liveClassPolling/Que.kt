package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.google.gson.annotations.SerializedName

/**
 * A live class poll question: its id, its type (mcq, mamcq, numerical, prinoVex...), its English
 * content with the options, and how long it stays open. The published record and whether the
 * student answered it are set on the device.
 */
@Keep
data class Que(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("en")
    val en: QueContent? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    val publishedQuestion: PublishedQuestion? = null,
    val answered: Boolean = false
)
