/*
 * Binds the emoji and avatar parts of a chat row's ItemChatEmojiBinding for the view holders in
 * this package. The two public methods only forward to private helpers. A caller fills the name
 * text before bindEmoji, because a blocked or reported chat's message is appended to that text.
 */
package livechat.adapter2

import android.view.View
import androidx.core.content.ContextCompat
import app.toast.loadDrawable
import app.toast.loadImage
import app.livechat.binding.ItemChatEmojiBinding
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.resource_module.R

object ChatBindingHelper {
    fun bindEmoji(chat: Chat, binding: ItemChatEmojiBinding) {
        showEmojiOrText(chat, binding)
    }

    fun bindAvatar(member: Member?, binding: ItemChatEmojiBinding) {
        loadAvatar(member, binding)
    }

    private fun showEmojiOrText(chat: Chat, binding: ItemChatEmojiBinding) {
        // A blocked or reported chat shows no emoji; its text is appended after two spaces to
        // whatever the text view already holds, so a name "x" and text "hi" give "x  hi".
        if (chat.isBlocked || chat.isReported) {
            binding.chatEmojiIv.visibility = View.GONE
            binding.chatTV.text = "${binding.chatTV.text}  ${chat.text}"
        } else {
            // The emoji view is made visible when an emoji is present and hidden otherwise, so a
            // recycled row does not keep an emoji from earlier.
            if (chat.emoID != null && chat.emojiUrl != null) {
                binding.chatEmojiIv.loadImage(chat.emojiUrl!!)
                binding.chatEmojiIv.visibility = View.VISIBLE
            } else {
                binding.chatEmojiIv.visibility = View.GONE
            }
        }
    }

    private fun loadAvatar(member: Member?, binding: ItemChatEmojiBinding) {
        // An image is loaded circle-cropped with the default avatar as placeholder and error
        // image; with no member or no image, that drawable is loaded directly instead.
        if (member != null && member.image != null) {
            // A member without an image falls back to the default avatar below.
            member.image?.let { image ->
                val options = RequestOptions()
                    .placeholder(R.drawable.ic_group_pass_added_user)
                    .error(R.drawable.ic_group_pass_added_user)
                    .circleCrop()
                binding.userIV.loadImage(image, imageOptions = options)
            }
        } else {
            val defaultAvatar =
                ContextCompat.getDrawable(binding.userIV.context, R.drawable.ic_group_pass_added_user)
            defaultAvatar?.let { avatar ->
                binding.userIV.loadDrawable(avatar)
            }
        }
    }
}
