/*
 * Shows replay chat messages in a RecyclerView, picking one of three row layouts per
 * ReplayMessage: emoji, doubt or plain text. getItemViewType chooses the type from msgType and one
 * required field, onCreateViewHolder builds the matching holder with the shared click listener,
 * and onBindViewHolder dispatches on the holder's class. Items are compared by
 * ReplayMessageDiffCallback when lists are submitted.
 */
package livechat.replay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.livechat.binding.ItemChatDoubtViewBinding
import app.livechat.binding.ItemChatEmojiBinding
import app.livechat2.SydaVioViewHolder
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import livechat.adapter2.ChatDoubtViewHolder
import livechat.adapter2.ChatMessageViewHolder
import sydavio.ReplayMessageDiffCallback

class SydaVioAdapter(
    private val itemClickListener: ChatItemClickListener

) : ListAdapter<Any, RecyclerView.ViewHolder>(ReplayMessageDiffCallback()) {
    /**
     * Text rows use type 0, emoji rows 3 and doubt rows 4.
     */
    private var textViewType = 0
    private val emojiViewType = 3
    private val doubtViewType = 4

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        if (position >= 0) {
            val item = getItem(position)
            if (item is ReplayMessage) {
                // An emoji message with a null emojiId, or a doubt message with null text, falls
                // back to the text row; for example msgType "type_doubt" with text null gives 0.
                return when {
                    item.msgType == "type_emoji" && item.emojiId != null -> emojiViewType
                    item.msgType == "type_doubt" && item.text != null -> doubtViewType
                    else -> textViewType
                }
            }
        }
        // Items that are not ReplayMessage get -1; onCreateViewHolder builds holders only for 0, 3
        // and 4.
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Dispatch is on holder class rather than view type; a holder of none of these classes is
        // left unbound.
        when(holder){
            is SydaVioViewHolder -> holder.bind(item as ReplayMessage)
            is ChatDoubtViewHolder -> holder.bindReplay(item as ReplayMessage)
            is ChatMessageViewHolder -> holder.bindReplay(item as ReplayMessage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder : RecyclerView.ViewHolder? = null

        // The emoji and doubt branches inflate their layouts here, while the text holder inflates
        // through its own create factory.
        when (viewType) {
            textViewType -> {
                viewHolder = SydaVioViewHolder.create(
                    layoutInflater,
                    parent,
                    itemClickListener
                )

            }
            emojiViewType -> {
                val emojiBinding: ItemChatEmojiBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_chat_emoji,
                        parent,
                        false
                    )
                viewHolder = ChatMessageViewHolder(emojiBinding, itemClickListener)
            }
            doubtViewType -> {
                val doubtViewBinding: ItemChatDoubtViewBinding =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_chat_doubt_view,
                        parent,
                        false
                    )
                viewHolder = ChatDoubtViewHolder(doubtViewBinding, itemClickListener)
            }
        }
        return viewHolder!!

    }


}
