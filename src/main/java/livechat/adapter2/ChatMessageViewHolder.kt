/*
 * Fills an emoji chat row with the sender's name, avatar and emoji. The source is either a live
 * Chat resolved through the repository's members map, or a ReplayMessage turned into a Chat. Both
 * bind paths store the shown Chat in currentChat before setting tap listeners on the row and the
 * text. At tap time, performClick reads that field to decide whether to send a user id and chat id
 * pair to the listener. Avatar and emoji drawing is left to ChatBindingHelper.
 */
package livechat.adapter2

import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTextClick
import app.livechat.binding.ItemChatEmojiBinding
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.repo.repositories.ChatRepository
import livechat.replay.ChatItemClickListener
import app.image.UiUtils.setOnViewClick

class ChatMessageViewHolder(
        private val binding: ItemChatEmojiBinding,
        val clickListener: ChatItemClickListener
) : RecyclerView.ViewHolder(binding.root) {
    private fun setChatText(text: String) {
        binding.chatTV.text = text
    }
    private val tag = ChatMessageViewHolder::class.java.simpleName
    /**
     * The last chat bound; it is null until the first bind, and taps are ignored while it is null.
     */
    var currentChat: Chat? = null
    /**
     * With a null user id nothing is bound. A known member's name becomes the text before
     * bindEmoji, which for a blocked or reported chat appends the message after it; an unknown
     * sender starts from an empty text, so the message follows two spaces.
     */
    fun bindMessage(chatsRepo: ChatRepository,chat: Chat, binding: ItemChatEmojiBinding) {
        val userID = chat.userId
        userID?.let {
            if (chatsRepo.members.containsKey(userID)) {
                val member = chatsRepo.members[userID]
                ChatBindingHelper.bindAvatar(member, binding)
                member?.name?.let {
                    setChatText(it)
                }
                ChatBindingHelper.bindEmoji(chat, binding)
            } else {
                Log.d(tag, "user info not found")
                ChatBindingHelper.bindAvatar(null, binding)
                setChatText("")
                ChatBindingHelper.bindEmoji(chat, binding)
            }
        }
    }


    private fun bindIfParticipant(chatsRepo: ChatRepository,chat: Chat, binding: ItemChatEmojiBinding) {
        // Any other role leaves the views unchanged, yet bindChat still stores the chat and sets
        // the listeners.
        if (TextUtils.isEmpty(chat.role) || chat.role.equals("participant", ignoreCase = true)) {
            bindMessage(chatsRepo, chat, binding)
        }
    }


    fun bindChat(chatsRepo: ChatRepository , _chat: Chat) {
        // Stored before the listeners are set, so performClick sees this chat and not one from an
        // earlier bind of this recycled holder.
        currentChat = _chat
        bindIfParticipant(chatsRepo,_chat, binding)
        binding.executePendingBindings()
        binding.emojiViewRoot.setOnViewClick {
            performClick(clickListener)
        }
        binding.chatTV.setOnViewClick {
            performClick(clickListener)
        }
    }

    fun bindReplay(replayMessage: ReplayMessage) {

        val testString = replayMessage.text
        val emojiID = replayMessage.emojiId
        val emojiString = replayMessage.emojiUrl
        // A replay message may have no user id; its row then takes no taps.
        val userIDString = replayMessage.userId
        val chatID = replayMessage.id
        val isBlocked = replayMessage.isBlocked
        val isReported = replayMessage.isReported
        // Rebuilt as a Chat so that the helper's emoji logic and performClick also work on replay
        // messages.
        val chat = chatReplayInstance(emojiID, testString, userIDString = userIDString, chatID = chatID, blocked = isBlocked, reported = isReported, emojiUrl = emojiString)
        currentChat = chat
        ChatBindingHelper.bindAvatar(replayMessage.memberInfo, binding)
        // The user name is used only when no member info is attached
        val key = when {
            !replayMessage.userName.isNullOrEmpty() && replayMessage.memberInfo == null -> {
                replayMessage.userName
            }
            replayMessage.memberInfo != null && !replayMessage.memberInfo?.name.isNullOrEmpty() -> {
                replayMessage.memberInfo?.name
            }
            else -> {
                null
            }
        }
        // With no key, the text view is not written here.
        key?.let {
            setChatText(it)
        }

        ChatBindingHelper.bindEmoji(chat, binding)

        binding.emojiViewRoot.setOnViewClick {
            performClick(clickListener)
        }
        binding.chatTV.setOnViewClick {
            performClick(clickListener)
        }
    }


    private fun performClick(clickListener: ChatItemClickListener) {
        // Returns without sending when there is no chat, or when the chat is the user's own or
        // blocked; a replay-built chat keeps selfUser at Chat's default.
        if (currentChat == null || currentChat?.selfUser == true || currentChat?.isBlocked == true) return
        val chatClickableData = if (currentChat?.userId != null && currentChat?._id != null) ChatTextClick(currentChat?.userId!!, currentChat?._id!!) else null
        Log.d("chatTextClick", chatClickableData.toString())
        chatClickableData?.let {
            clickListener.onChatTextClick(it)
        }
    }


    private fun chatReplayInstance(emojiIdentifier: String?, chatText: String?, userIDString: String?, chatID: String?, blocked: Boolean = false, reported: Boolean = false, emojiUrl: String?): Chat {
        // Only these fields come from the replay; the rest keep Chat's defaults
        return Chat(
          emojiUrl = emojiUrl,
          emoID = emojiIdentifier,
          text = chatText,
          userId = userIDString,
          _id = chatID,
          isReported = reported,
          isBlocked = blocked
        )
    }
}
