/*
 * Runs a chat replay that follows video playback. getChatRoomInfo resolves the room, fetches the
 * emoji list and blocked users, and then loads a first page of messages at the stored seek
 * position. As playback advances, onVideoProgress publishes the repository's messages for the
 * current position, or asks the server for a forward page once the position passes nextLoadTime.
 * Results reach the UI through the LiveData fields, and applyMessageFilter rewrites blocked or
 * reported messages in a list it is given. Every load returns early until getChatRoomInfo has set
 * chatRoomId.
 */
package app.course.ui

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SydaVioRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

private const val THIRTY_SECONDS_IN_MILLIS = 30000

class SydaVioViewModel(private val chatsRepo: SydaVioRepository) : ViewModel() {

    val replayMessages: MutableLiveData<List<ReplayMessage?>> =
        MutableLiveData<List<ReplayMessage?>>()

    val previousMessages: MutableLiveData<List<ReplayMessage?>> =
        MutableLiveData<List<ReplayMessage?>>()

    private var chatRoomId: String? = null

    /**
     * Holds the last page returned by getReplayMessages, or null when the repository returned
     * none.
     */
    var cachedMessages: List<ReplayMessage?>? = null

    val filteredMessages: MutableLiveData<List<ReplayMessage?>?> = MutableLiveData()

    /**
     * Playback position below which onVideoProgress asks for no new page. It starts at 0, so any
     * positive position can trigger a load.
     */
    private var nextLoadTime: Long = 0
    private val errorResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private var seekPosition: Long? = null

    /**
     * Returns a new message with only the text replaced, or null for a null message. memberInfo,
     * emojiUrl and roomName are assigned after the copy so that the new message keeps them too.
     */
    private fun copyMessageWithText(message: ReplayMessage?, text: String): ReplayMessage? {
        val updated = message?.let {
            it.copy(
                appearTime = it.appearTime,
                id = it.id,
                rank = it.rank,
                role = it.role,
                emojiId = it.emojiId,
                msgType = it.msgType,
                dbtImg = it.dbtImg,
                text = text,
                userId = it.userId,
                userName = it.userName
            )
        }
        updated?.memberInfo = message?.memberInfo
        updated?.emojiUrl = message?.emojiUrl
        updated?.roomName = message?.roomName
        updated?.emojiId = message?.emojiId
        return updated
    }

    private val defaultHandler = LoggingExceptionHandler()
    /**
     * Failures in getChatRoomInfo reach errorResult through this handler, while failures in
     * loadReplayMessages go to defaultHandler and are only printed.
     */
    private val errorHandler = ViewModelExceptionHandler(this)

    private inner class LoggingExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
        }
    }

    private inner class ViewModelExceptionHandler(val viewModel: SydaVioViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
            viewModel.postError(exception)
        }
    }

    private fun postError(e: Throwable) {
        errorResult.value = RequestResult.Error(e)
    }

    fun getChatRoomInfo(roomName: String, seekPos: Long?) {
        seekPosition = seekPos
        // If the emoji list or the room response is null, the coroutine stops and chatRoomId keeps
        // its earlier value, so later loads stay inactive.
        viewModelScope.launch(errorHandler) {
            try {
                val response = chatsRepo.getChatRoomInfo(roomName)
                chatsRepo.getEmojiList() ?: return@launch
                val room: String = response ?: return@launch
                chatRoomId = room
                chatsRepo.getBlockedUsers()
                // This reads the field rather than seekPos, so a loadReplayMessages call made in
                // the meantime decides the starting offset.
                seekPosition?.let {
                    loadReplayMessages(it)
                }
            } catch (ex: Exception) {
                throw ex
            }
        }
    }

    fun onVideoProgress(currentPosition: Long) {
        Log.d("VideoProgress", currentPosition.toString())
        val newMessages = chatsRepo.getNewMessages(currentPosition)
        // A non-empty list is published, and an empty list does nothing. A null list loads a
        // forward page only past nextLoadTime. For example, a load at 0 that returned null sets
        // nextLoadTime to 30000, so a position of 25000 loads nothing and 31000 loads again.
        if (newMessages?.isNotEmpty() == true) {
            replayMessages.value = newMessages
        } else if (newMessages == null && currentPosition > nextLoadTime)
            loadReplayMessages(currentPosition, isBackward = false)
    }

    fun loadPreviousMessages() {
        viewModelScope.launch {
            try {
                // Without a resolved room, previous messages are never requested.
                val roomId = chatRoomId ?: return@launch
                val previousMessagesLocal =
                    chatsRepo.getPreviousMessagesFromServer(roomId) ?: return@launch
                previousMessages.value = previousMessagesLocal
            } catch (ex: Exception) {
            }
        }
    }

    fun loadReplayMessages(
        offset: Long,
        pageSize: Int = 20,
        isBackward: Boolean = true
    ) {
        seekPosition = offset
        viewModelScope.launch(defaultHandler) {
            try {
                val roomId = chatRoomId ?: return@launch
                // isBackward is passed on as isSeeked. Seeks and the first load use the default
                // true, and onVideoProgress passes false.
                cachedMessages = chatsRepo.getReplayMessages(
                    courseId = roomId,
                    appearTime = offset,
                    rank = pageSize,
                    isSeeked = isBackward
                )
                // Without messages, wait 30 seconds of playback before asking again
                if (cachedMessages == null)
                    nextLoadTime = offset + THIRTY_SECONDS_IN_MILLIS
                // A page loaded at offset 0 is kept in cachedMessages but is not published to
                // replayMessages.
                if (offset != 0L)
                    cachedMessages?.let {
                        replayMessages.value = it
                    }
            } catch (ex: Exception) {
                throw ex
            }
        }
    }

    fun applyMessageFilter(
        userId: String,
        chatId: String,
        list: List<ReplayMessage?>?,
        textToShow: String,
        reported: Boolean,
        blocked: Boolean
    ) {
        // The list is copied, and matching entries are replaced by modified copies, so the
        // caller's list and messages stay unchanged. A null list publishes null.
        val newList = list?.toMutableList()

        newList?.let {
            for (index in newList.indices) {
                val currentMessage = newList[index]
                // blocked takes precedence: every message from userId is replaced, and reported is
                // then ignored. Otherwise only the message whose id equals chatId is replaced.
                // With neither flag set, an unchanged copy is published.
                if (blocked) {
                    if (currentMessage?.userId == userId) {
                        val updateMessage = copyMessageWithText(currentMessage, textToShow)
                        updateMessage?.isBlocked = blocked
                        newList[index] = updateMessage
                    }
                } else if (reported && currentMessage?.id == chatId) {
                    val updateMessage = copyMessageWithText(currentMessage, textToShow)
                    updateMessage?.isReported = reported
                    newList[index] = updateMessage
                }
            }
        }
        filteredMessages.value = newList
    }

    /**
     * The player was moved to [position]: the chat is loaded again from there. Nothing happens for
     * a null position.
     */
    fun seekTo(position: Long?) {
        position?.let { loadReplayMessages(it) }
    }
}
