/*
 * Chat item click callbacks, each with an empty default, so implementers override only what they
 * need.
 */
package livechat.replay

import app.chat.ChatTextClick
import com.dornerio.tbapp.models.emoji.Emoji

interface ChatItemClickListener {
    fun onEmojiClick(emoji: Emoji){}
    fun onDbtImageClick(dbtImg: String){}
    fun onChatTextClick(chatTextClick: ChatTextClick){}
}
