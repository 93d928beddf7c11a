/*
 * Shows a fixed list of emojis, one row per entry. Each row is built from the item_emoji binding
 * and bound to its emoji along with the shared click listener. The count and each bound item are
 * read straight from the list passed in, with no diffing, so the list must not change while the
 * adapter uses it.
 */
package livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.livechat_module.R
import com.dornerio.tbapp.models.emoji.Emoji
import livechat.adapter2.EmojiViewHolder
import livechat.replay.ChatItemClickListener
import app.livechat.binding.ItemEmojiBinding

class EmojiAdapter(private val emojiList: List<Emoji>, private val liveChatItemClickListener: ChatItemClickListener) : RecyclerView.Adapter<EmojiViewHolder>() {

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        holder.bind(emojiList[position], liveChatItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val binding = DataBindingUtil.inflate<ItemEmojiBinding>(LayoutInflater.from(parent.context), R.layout.item_emoji, parent, false)
        return EmojiViewHolder(binding)
    }

    override fun getItemCount(): Int = emojiList.size


}
