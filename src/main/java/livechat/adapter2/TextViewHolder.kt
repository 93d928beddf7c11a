/*
 * bind does all the work of the row. It looks the sender up once in the chat repository's members
 * and hands that member, which may be null, to both loadAvatar and bindMessageText. A sender the
 * repository does not know still shows, with the default icon and the bare message. The click
 * listener is set again on every bind and captures that bind's chat, so a recycled row reports the
 * message it shows now.
 */
package livechat.adapter2

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTextClick
import app.livechat.binding.ItemChatTextBinding
import app.toast.loadImage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.repo.repositories.ChatRepository
import com.dornerio.tbapp.resource_module.R
import livechat.replay.ChatItemClickListener

/**
 * One participant's text message in the live chat: the sender's avatar and a line that starts
 * with the sender's name in grey and goes on with the message. A tap on someone else's message
 * that is not blocked reports the sender and the message to the click listener.
 */
class TextViewHolder(
    private val binding: ItemChatTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(context: Context, chatsRepo: ChatRepository, chat: Chat, clickListener: ChatItemClickListener) {
        // member is null when the chat has no userId or when the lookup finds nobody.
        val member = chat.userId?.let { chatsRepo.members[it] }
        loadAvatar(context, member)
        bindMessageText(member, chat)
        binding.root.setOnClickListener {
            // These checks read the chat captured at bind time, when the row is tapped. Your own
            // messages and blocked ones report nothing.
            if (chat.selfUser || chat.isBlocked) return@setOnClickListener
            val userId = chat.userId
            val chatId = chat._id
            // ChatTextClick needs both ids, so a message missing either one is ignored without
            // notice.
            if (userId != null && chatId != null) {
                clickListener.onChatTextClick(ChatTextClick(userId, chatId))
            }
        }
        // Applies the binding's pending changes now rather than on the next frame, so the row is
        // measured with its new content.
        binding.executePendingBindings()
    }

    private fun bindMessageText(member: Member?, chat: Chat) {
        val name = member?.name
        // For example, the name "Tutor" and the text "hello" give "Tutor hello". A null text gives
        // "Tutor " with a trailing space. With no name, only the text is shown.
        val text = if (name != null) "$name ${chat.text.orEmpty()}" else chat.text.orEmpty()
        val spannable = SpannableStringBuilder(text)
        if (name != null) {
            // The grey span covers 0 until name.length, which is 0 to 5 for "Tutor", so it colours
            // the name but not the space after it.
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.gray_600)),
                0,
                name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.chatTV.text = spannable
    }

    private fun loadAvatar(context: Context, member: Member?) {
        val image = member?.image
        if (image != null) {
            binding.userIV.loadImage(
                "https://$image",
                imageOptions = RequestOptions()
                    .placeholder(R.drawable.ic_group_pass_added_user)
                    .error(R.drawable.ic_group_pass_added_user)
                    .circleCrop()
            )
        } else {
            // Even without an image the default icon goes through Glide, which also replaces any
            // request left on this recycled ImageView by an earlier bind.
            Glide.with(context)
                .load(R.drawable.ic_group_pass_added_user)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.userIV)
        }
    }
}
