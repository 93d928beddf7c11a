/*
 * Shows one emoji from its URL and reports a tap on it, as that Emoji, to the given
 * ChatItemClickListener; an emoji without a URL loads nothing but still takes taps.
 */
package livechat.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.toast.loadImage
import com.dornerio.tbapp.models.emoji.Emoji
import app.livechat.binding.ItemEmojiBinding
import livechat.replay.ChatItemClickListener
import app.image.setThrottledClickListener as setSafeClickListener

class EmojiViewHolder(private val binding: ItemEmojiBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(emoji:Emoji, liveChatItemClickListener: ChatItemClickListener){
        emoji.url?.let {
            binding.emojiIv.loadImage(it)
        }

        binding.emojiIv.setSafeClickListener{
            liveChatItemClickListener.onEmojiClick(emoji)
        }
    }
}
