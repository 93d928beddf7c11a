package com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dornerio.tbapp.models.ixbeVex.model.Member

/**
 * One message of a class's chat replay, kept in the sydaVio table under its room; the rows go
 * when their room is deleted.
 */
@Keep
@Entity(
    tableName = "sydaVio",
    foreignKeys = [ForeignKey(
        entity = RoomInfo::class,
        parentColumns = ["roomId"],
        childColumns = ["roomId"],
        onDelete = ForeignKey.CASCADE,
        deferred = true
    )],
    indices = [Index("roomId")]
)
data class ReplayMessage(
    val appearTime: Long,
    @PrimaryKey val id: String,
    val rank: Int,
    val role: String?,
    var emojiId: String?,
    val msgType: String?,
    val dbtImg: String?,
    val roomId: String,
    val text: String?,
    val userId: String?,
    val userName: String?
) {
    /** The emoji's picture, set on the device from the emoji list. */
    @Ignore
    var emojiUrl: String? = null

    /** The member who wrote the message, set on the device from the members call. */
    @Ignore
    var memberInfo: Member? = null

    /** Whether the student blocked the message's writer, set on the device (as on a live chat message). */
    @Ignore
    var isBlocked: Boolean = false

    /** Whether the student reported the message, set on the device (as on a live chat message). */
    @Ignore
    var isReported: Boolean = false

    @Ignore
    var roomName: String? = null

    /** True for a message the signed-in user sent. */
    @Ignore
    var selfUser: Boolean = false
}
