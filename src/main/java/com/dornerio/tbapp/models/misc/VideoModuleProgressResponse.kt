package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a progress sync; the synced module is attached afterwards so it can be
 * removed from the device.
 */
@Keep
data class VideoModuleProgressResponse(
    @SerializedName("success") val success: Boolean?
) {
    @Transient
    lateinit var videoModule: VideoModule
}
