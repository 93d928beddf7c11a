/*
 * Serves offline chat replay for a course, reading messages from the local database when a
 * downloaded chat exists and from the chat API otherwise. getChatExistStatus sets the chatExists
 * flag, and every other method uses that flag to choose its source. getReplayMessages loads a
 * window of messages and caches it in replayMessages and lastMessage. getNewMessages and
 * getPreviousMessagesFromServer then grow the shared messages list forward by playback second or
 * backward by rank. downloadSydaVio stores a room's messages and its emoji files in the database
 * for later offline use.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.Context
import android.util.Log
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo
import com.dornerio.tbapp.models.students.blockedStudents.Student
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.BaseRepo
import app.database.ChatReplayDao
import app.toast.joinWithoutWhitespace
import extensions.toSeconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.network.api.ChatApi
import app.course.helpers.ImageUtils

class SydaVioRepository : BaseRepo() {

    /**
     * chatService and basicChatService come from two Retrofit instances of BaseRepo; only
     * basicChatService is used, to fetch a room's message file by URL.
     */
    private val chatService: ChatApi = retrofit.create(ChatApi::class.java)
    private val basicChatService: ChatApi = basicRetrofitInstance.create(ChatApi::class.java)
    private val messageStore: VideoDownloadRepo = VideoDownloadRepo()
    private val blockedUsersStore: CourseMetaStore = CourseMetaStore()
    private var chatDao: ChatReplayDao = AppDatabase.getInstance().videoDownloadDao
    private val emojiStore: CommonApiRepo = CommonApiRepo()

    private var chatExists: Boolean = false
    private var replayMessages: List<ReplayMessage?>? = null
    private var emojis: List<Emoji>? = null
    private var blockedStudents: List<Student>? = null
    /**
     * Scratch lists refilled by classifyRoles for each batch and sent to fetchMembers.
     */
    private val participantIds = mutableListOf<String>()
    private val adminIds = mutableListOf<String>()
    /**
     * The accumulated list shown for playback; callers only ever receive copies made with
     * toList().
     */
    private val messages = mutableListOf<ReplayMessage?>()
    /**
     * Message with the greatest appearTime in the current replayMessages, used as the end of the
     * loaded window.
     */
    private var lastMessage: ReplayMessage? = null

    suspend fun getChatRoomInfo(courseId: String): String? {
        // Refreshes chatExists from the database first, so the branch below reflects the current
        // download state.
        getChatExistStatus(courseId)
        return if (isChatActive())
            chatDao.getRoomId(courseId)
        else
            withContext(ioDispatcher) {
                getChatRoomInfoFromServer(courseId)
            }
    }

    private suspend fun getChatRoomInfoFromServer(courseId: String) = withContext(ioDispatcher) {
        chatService.getChatRoomInfo(courseId).data?.id
    }

    suspend fun getEmojiList(): List<Emoji>? {
        val dbEmoji = getEmojisFromDb()
        // An empty database result falls back to emojiStore; the result is cached in emojis, which
        // collectMessagesUntil needs to fill emojiUrl.
        emojis = if (dbEmoji.isNotEmpty()) {
            dbEmoji
        } else {
            getEmojisFromLocalStore()
        }

        return emojis
    }

    private suspend fun getEmojisFromLocalStore() = emojiStore.getEmojiList()

    private suspend fun getEmojisFromDb() = withContext(ioDispatcher) {
        chatDao.getEmojis()
    }

    @Synchronized
    private fun filterNewMessages(
        allMessages: List<ReplayMessage?>?,
        startTime: Long,
        lastData: ReplayMessage?
    ): List<ReplayMessage?>? {
        // Null means nothing is left to add: no window is loaded, or startTime is past the last
        // loaded message's second.
        if (lastData == null || startTime.toSeconds() > lastData.appearTime.toSeconds())
            return null

        // Messages appearing in the same second, skipping blocked students
        val tempMessages = mutableListOf<ReplayMessage?>()
        allMessages?.forEach {
            // Seconds are compared after toSeconds, so every message sharing startTime's second
            // matches; appearTime must be non-null for every message.
            if (startTime.toSeconds() == it?.appearTime!!.toSeconds() &&
                getBlockedStudents()?.find { student -> student.id == it.userId } == null
            )
                tempMessages.add(it)
        }

        // An empty list, unlike null, means the window continues but nothing falls in this second;
        // matches are appended to messages.
        if (tempMessages.isNotEmpty())
            messages.addAll(tempMessages)
        else
            return mutableListOf()

        return messages.toList()
    }

    private fun findLatestMessage(serverData: List<ReplayMessage?>?): ReplayMessage? =
        serverData?.maxByOrNull { it?.appearTime!! }

    fun getNewMessages(startTime: Long): List<ReplayMessage?>? =
        filterNewMessages(replayMessages, startTime, lastMessage)

    @Synchronized
    private fun collectMessagesUntil(
        allMessages: List<ReplayMessage?>?,
        startTime: Long,
        isSeeked: Boolean
    ): List<ReplayMessage?>? {
        // Keeps messages at or before the playback position and orders them by rank. Example:
        // startTime 5000 keeps appearTime 3000 and 5000 but drops 7000.
        val tempMessages =
            allMessages?.filter { it?.appearTime!! <= startTime }?.sortedBy { it?.rank }

        if (tempMessages.isNullOrEmpty())
            return null

        // A seek replaces the accumulated list; otherwise the batch is appended to it.
        if (isSeeked)
            messages.clear()

        messages.addAll(tempMessages)
        // Emoji URLs are filled only for ids found in the cached emojis, so getEmojiList must have
        // run earlier.
        messages.forEach { message ->
            if (message?.emojiId != null) {
                emojis?.find { emoji ->
                    emoji.id == message.emojiId
                }?.let { emoji ->
                    message.emojiUrl = emoji.url
                }
            }
        }
        return messages.toList()
    }

    suspend fun getPreviousMessagesFromServer(courseId: String): List<ReplayMessage?>? {
        // messages must be non-empty here, since first() throws otherwise; its first element is
        // the earliest loaded message.
        val lastMessage = messages.first()
        // For a first rank of 25 this requests ranks 15 to 24; a first rank of 1 gives limit 0,
        // meaning nothing precedes it.
        val offset = lastMessage?.rank?.minus(10)
        val limit = lastMessage?.rank?.minus(1)
        val appearTime = lastMessage?.appearTime

        if (limit == 0)
            return null

        val allMessages = if (!isChatActive()) {
            withContext(ioDispatcher) {
                chatService.getReplayMessages(
                    courseId,
                    fromRank = offset.toString(),
                    toRank = limit.toString()
                ).data?.messages
            }.setInfo()
        } else {
            // Offline, the page is up to 20 rows chosen by appearTime; it is reversed before being
            // prepended.
            withContext(ioDispatcher) {
                appearTime?.let { getMessagesFromDb(courseId, it, 20) }
            }?.apply { reverse() }
        }

        // Earlier messages are inserted at the front, so messages stays in ascending order.
        allMessages?.let { messages.addAll(0, it) }
        return messages.toList()
    }

    private suspend fun getMessagesFromDb(
        courseId: String,
        startTime: Long,
        batchSize: Int
    ) = chatDao.getReplayChatsPage(courseId, startTime, batchSize)

    private fun String.fileUrl() = "https://cdn.sydavio.example/offline-chat/chat_$this.json"

    suspend fun getReplayMessages(
        courseId: String,
        appearTime: Long,
        rank: Int,
        isSeeked: Boolean,
    ): List<ReplayMessage?>? {
        // Both sources cover the span from appearTime to 30_000 beyond it; the server result also
        // gets member info attached.
        replayMessages = if (isChatActive()) {
            getReplayMessagesFromDb(courseId, appearTime, rank, isSeeked)
        } else {
            getReplayMessagesFromServer(courseId, appearTime, rank).setInfo()
        }

        lastMessage = findLatestMessage(replayMessages)
        return collectMessagesUntil(replayMessages, appearTime, isSeeked)
    }

    private suspend fun getReplayMessagesFromDb(
        courseId: String,
        appearTime: Long,
        rank: Int,
        isSeeked: Boolean,
    ) = withContext(ioDispatcher) {
        val nextMessages = async {
            chatDao.getReplayMessages(courseId, appearTime, appearTime + 30_000)
        }
        // Without a seek, or at rank 0, only the forward window is used.
        if (!isSeeked || rank == 0)
            nextMessages.await()
        else {
            // Both queries run concurrently before the results are merged
            val previousMessages = async { getMessagesFromDb(courseId, appearTime, rank) }
            mergeMessages(nextMessages.await(), previousMessages.await())
        }
    }

    private suspend fun getReplayMessagesFromServer(
        courseId: String,
        appearTime: Long,
        rank: Int
    ) = withContext(ioDispatcher) {
        chatService.getReplayMessages(
            courseId,
            appearTime.toString(),
            rank,
            "30000"
        ).data?.messages
    }

    // Reverses the previous page in place and appends the next messages to it
    private fun mergeMessages(
        nextMessages: List<ReplayMessage>,
        prevMessages: MutableList<ReplayMessage>
    ): List<ReplayMessage>? {
        // The previous page is reversed before the forward messages are appended; null is returned
        // only when both are empty.
        prevMessages.reverse()
        prevMessages.addAll(nextMessages)
        return if (prevMessages.isNotEmpty()) prevMessages
        else null
    }

    private fun resetRoomName(data: ModuleItemViewType) {
        // The clone gets the empty roomName, so the caller's data object keeps its original value.
        val tempData = data.clone()
        tempData.roomName = ""
        updateRoomInfo(tempData)
    }

    private suspend fun List<ReplayMessage?>?.setInfo(): List<ReplayMessage?>? {
        // classifyRoles clears and refills the id lists, so the check below sees only this batch's
        // ids.
        this?.classifyRoles()

        if (participantIds.isNotEmpty() || (this != null && adminIds.isNotEmpty())) {
            coroutineScope {
                try {
                    // blockingGet runs on ioDispatcher. A failure is printed and the messages are
                    // returned without member info.
                    val output = withContext(ioDispatcher) {
                        chatService.fetchMembers(
                            participantIds.joinWithoutWhitespace(),
                            adminIds.joinWithoutWhitespace()
                        ).blockingGet()
                    }
                    attachMemberInfo(output.data)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return this
    }

    private fun List<ReplayMessage?>?.attachMemberInfo(members: List<Member>?) {
        // Matches by userId; every message from a user gets the same Member object.
        this?.forEach { message ->
            members?.forEach { member ->
                if (message?.userId.equals(member.id) && message != null)
                    message.memberInfo = member
            }
        }
    }

    private fun List<ReplayMessage?>?.classifyRoles() {
        participantIds.clear()
        adminIds.clear()

        this?.forEach {
            when {
                // Roles other than participant and admin are ignored; repeated user ids are added
                // again.
                it?.role.equals("participant") -> {
                    it?.userId?.let { id ->
                        participantIds.add(id)
                    }
                }
                it?.role.equals("admin") -> {
                    it?.userId?.let { id ->
                        adminIds.add(id)
                    }
                }
            }
        }
    }

    private fun updateRoomInfo(roomInfo: ModuleItemViewType) {
        messageStore.updateModuleItem(roomInfo)
    }

    suspend fun reportChatMessage(
        courseId: String,
        chatId: String,
        userId: String,
        reportedBy: String
    ): Boolean = withContext(ioDispatcher) {
        // True only when the response reports success as true; a null success counts as false.
        chatService.reportChatMessage(
            chatId, courseId, userId, reportedBy
        )
    }.success == true

    fun setBlockedStudents(students: List<Student>?) {
        blockedStudents = students
    }

    fun setChatExists(exists: Boolean) {
        chatExists = exists
    }

    fun getBlockedStudents() = blockedStudents

    fun getBlockedUsersStore() = blockedUsersStore

    fun getChatService() = chatService

    fun getBasicChatService() = basicChatService

    fun isChatActive() = chatExists

    suspend fun getBlockedUsers() {
        setBlockedStudents(getBlockedUsersStore().fetchBlockedStudents())
    }

    suspend fun getChatExistStatus(courseId :String): Boolean {
        val chatActive = withContext(ioDispatcher) {
            chatDao.getLatestChatTime(courseId)
        }
        // A latest chat time of 0 is read as no downloaded chat for the course.
        setChatExists(chatActive != 0L)
        return isChatActive()
    }

    suspend fun downloadSydaVio(data: ModuleItemViewType, context: Context) {
        // A room with an empty name is skipped.
        if (data.roomName.isEmpty())
            return

        try {
            val msgList = withContext(ioDispatcher) {
                basicChatService.getReplayMessagesByUrl(data.roomName.fileUrl())
            }

            if (msgList.isNotEmpty()) {
                // The room id stored in RoomInfo is taken from the first message of the file.
                val roomId = msgList.first().roomId
                withContext(ioDispatcher) {
                    chatDao.insertReplayChats(RoomInfo(data.roomName, roomId), msgList)
                }
            } else
                resetRoomName(data)

            // Emojis come from emojiStore and not the database, so stored rows always start from
            // the original URLs.
            val tempEmojis = getEmojisFromLocalStore()?.toMutableList()
            if (tempEmojis != null) {
                // Replaces each emoji url with the path of its downloaded file
                tempEmojis.forEachIndexed { index, emoji ->
                    val path = ImageUtils.downloadFileFromUrl(
                        emoji.url ?: return@forEachIndexed,
                        context,
                        "${emoji.id}.svg"
                    )

                    // Emojis without a URL are left unchanged; the others are saved to files named
                    // by emoji id.
                    tempEmojis[index] = emoji.copy(url = path)
                }

                chatDao.insertEmojis(tempEmojis)
            }
        } catch (ex: Exception) {
            // Any failure in the download, storage or emoji step is logged and the room name is
            // cleared, like an empty file.
            Log.d("DB_ERROR", ex.toString())
            resetRoomName(data)
        }
    }
}
