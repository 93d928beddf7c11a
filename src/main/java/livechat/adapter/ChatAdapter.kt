/*
 * Renders chat messages as four kinds of rows, with list updates diffed by ChatDiffCallback.
 * getItemViewType maps each message's role and message type to an int. onCreateViewHolder turns
 * that int into a data-binding layout and its holder class. onBindViewHolder then dispatches on
 * the holder's class, handing each one the chat repository, the message and, for plain participant
 * text, the click listener. The view-type ints must agree between the first two methods, since
 * each one only serves as a key linking a message to its layout.
 */
package livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chat.diff.ChatDiffCallback
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.repo.repositories.ChatRepository
import app.livechat.binding.ItemChatAdminTextBinding
import app.livechat.binding.ItemChatDoubtViewBinding
import app.livechat.binding.ItemChatEmojiBinding
import app.livechat.binding.ItemChatTextBinding
import livechat.adapter2.ChatDoubtViewHolder
import livechat.adapter2.ChatMessageViewHolder
import livechat.adapter2.ChatTextViewHolder
import livechat.adapter2.TextViewHolder
import livechat.replay.ChatItemClickListener

class ChatAdapter(
        private var chatsRepo: ChatRepository,
        private val liveChatItemClickListener: ChatItemClickListener

) : ListAdapter<Chat, RecyclerView.ViewHolder>(ChatDiffCallback()) {
    /**
     * Emoji and doubt rows get the click listener when their holder is built. Admin rows never
     * receive it.
     */
    private var defaultViewType = 0
    private val adminViewType = 1
    private val emojiViewType = 3
    private val doubtViewType = 4

    /**
     * Role "admin" and "participant" match case-insensitively; a null role falls back to the
     * default text row, as does any other role. A null item yields -1, which no branch in
     * onCreateViewHolder handles.
     */
    override fun getItemViewType(position: Int): Int {
        // Only the role test ignores case. The message-type strings must match exactly. For
        // example, a participant message of type "type_emoji" whose emoID is null falls through to
        // the default text row, and so does a "type_doubt" message with no text.
        super.getItemViewType(position)
        getItem(position)?.let {
            when {
                (it.role.equals("admin", true)) -> return adminViewType
                (it.role.equals("participant", true)) -> {
                    return when {
                        (it.msgType == "type_emoji" && it.emoID != null) -> emojiViewType

                        (it.msgType == "type_doubt" && it.text != null) -> doubtViewType

                        else -> defaultViewType
                    }
                }
                else -> {
                    return defaultViewType

                }
            }
        }
        return -1
    }

    /**
     * The dispatch goes by holder class rather than view type. Only TextViewHolder is given the
     * listener at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is TextViewHolder -> {
                holder.bind(holder.itemView.context, chatsRepo, data, liveChatItemClickListener)
            }
            is ChatTextViewHolder -> {
                holder.bind(holder.itemView.context, chatsRepo, data)
            }
            is ChatMessageViewHolder -> {
                holder.bindChat(chatsRepo, data)
            }
            is ChatDoubtViewHolder -> {
                holder.bind(holder.itemView.context, chatsRepo, data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // For any view type other than the four handled, nothing assigns viewHolder, and the
        // return throws UninitializedPropertyAccessException. Every branch inflates without
        // attaching to the parent, because RecyclerView attaches the row itself.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            defaultViewType -> {
                val userBinding = DataBindingUtil.inflate<ItemChatTextBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_text,
                        parent,
                        false
                )
                viewHolder = TextViewHolder(userBinding)
            }
            adminViewType -> {
                val userBinding = DataBindingUtil.inflate<ItemChatAdminTextBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_admin_text,
                        parent,
                        false
                )
                viewHolder = ChatTextViewHolder(userBinding)
            }
            emojiViewType -> {
                val binding = DataBindingUtil.inflate<ItemChatEmojiBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_emoji,
                        parent,
                        false
                )
                viewHolder = ChatMessageViewHolder(binding, liveChatItemClickListener)
            }
            doubtViewType -> {
                val binding = DataBindingUtil.inflate<ItemChatDoubtViewBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_chat_doubt_view,
                        parent,
                        false
                )
                viewHolder = ChatDoubtViewHolder(binding, liveChatItemClickListener)

            }
        }
        return viewHolder
    }


}
