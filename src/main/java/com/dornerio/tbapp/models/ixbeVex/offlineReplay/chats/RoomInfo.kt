package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A chat replay room: the room's name and the id its messages are stored under.
 */
@Keep
@Entity(tableName = "roomInfo", indices = [Index("roomId")])
data class RoomInfo(
    val roomName: String,
    @PrimaryKey val roomId: String
)
