package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The watch state of a module's video: how far it was watched.
 */
@Keep
data class VideoEvent(
    @SerializedName("watchProgress")
    var watchProgress: Long?,
    @SerializedName("maxProgress")
    var maxProgress: Long? = null
)
