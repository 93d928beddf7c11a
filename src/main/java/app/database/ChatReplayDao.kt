/*
 * Stores and reads offline replay chat: a room's info row, its messages, and the emoji set.
 * insertReplayChats writes the room and its messages together. Message reads select one room's
 * rows by roomId and a received_at time window.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo

@Dao
interface ChatReplayDao {

    /**
     * Both inserts run in one transaction, so if either fails, neither the room nor its messages
     * are written.
     */
    @Transaction
    suspend fun insertReplayChats(roomInfo: RoomInfo, messages: List<ReplayMessage>) {
        insertRoomInfo(roomInfo)
        insertReplayMessages(messages)
    }

    /**
     * Returns the SQLite row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoomInfo(roomInfo: RoomInfo):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReplayMessages(messages: List<ReplayMessage>)

    /**
     * Rows in a page come in ascending time order, starting from the earliest at or after startTime.
     */
    @Query("SELECT * from replay_messages where roomId = :roomId and received_at >= :startTime ORDER BY received_at ASC LIMIT :limit")
    suspend fun getReplayChatsPage(
        roomId: String,
        startTime: Long,
        limit: Int
    ): MutableList<ReplayMessage>

    /**
     * This query has no ORDER BY, unlike the paged one, so which 20 rows of the window come back,
     * and in what order, is left to SQLite.
     */
    @Query("SELECT * from replay_messages where roomId = :roomId and received_at between :startTime and :endTime LIMIT 20")
    suspend fun getReplayMessages(
        roomId: String,
        startTime: Long,
        endTime: Long
    ): List<ReplayMessage>

    @Query("SELECT roomId from replay_room where extId = :groupId LIMIT 1")
    fun getRoomId(groupId:String): String

    /**
     * The greatest received_at stored for this room's messages.
     */
    @Query("SELECT max(received_at) from replay_messages where roomId = :roomId LIMIT 1")
    fun getLatestChatTime(roomId: String): Long

    @Query("SELECT * from emoji")
    fun getEmojis(): List<Emoji>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmojis(emojiList: List<Emoji>)

}
