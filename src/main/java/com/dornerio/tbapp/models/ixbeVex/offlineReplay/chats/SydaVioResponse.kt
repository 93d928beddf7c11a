package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the replay chat messages call: the messages of the asked window. */
@Keep
data class SydaVioResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("messages")
        val messages: List<ReplayMessage?>? = null
    )
}
