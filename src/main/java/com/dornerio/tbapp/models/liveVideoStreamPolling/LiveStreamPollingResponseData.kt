package com.dornerio.tbapp.models.liveVideoStreamPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The live stream's state in a polling reply; the stream's URL and chat room are filled in on the device once it is live. */
@Keep
data class LiveStreamPollingResponseData(
    @SerializedName("m3u8")
    var m3u8: String? = null,
    @SerializedName("isLiveCurrently")
    var isLiveCurrently: Boolean? = null,
    @SerializedName("chatRoomId")
    var chatRoomId: String? = null
)
