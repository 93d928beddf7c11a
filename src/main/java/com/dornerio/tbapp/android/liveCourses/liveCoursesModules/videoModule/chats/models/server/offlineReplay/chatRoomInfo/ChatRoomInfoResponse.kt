package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.videoModule.chats.models.server.offlineReplay.chatRoomInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The chat room of a class; data.id is the room id used to load the replay messages. */
@Keep
data class ChatRoomInfoResponse(
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("_id")
        val id: String?
    )
}
