/*
 * Fills an admin-style text row. bind first sets a ChatItemViewModel on the binding. It then looks
 * the sender up in the repository's members map to draw the avatar and a text made of the sender's
 * name and the message. The view model must be set first, because bindMessageText reads the
 * message from it rather than from the chat passed in.
 */
package livechat.adapter2

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.livechat.ChatItemViewModel
import app.livechat.binding.ItemChatAdminTextBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.repo.repositories.ChatRepository
import com.dornerio.tbapp.resource_module.R

class ChatTextViewHolder(
        private val binding: ItemChatAdminTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val tag = ChatTextViewHolder::class.java.simpleName


    private fun bindMember(context: Context, chatsRepo: ChatRepository, chat: Chat, itemBinding: ItemChatAdminTextBinding) {
        val userID = chat.userId
        // A chat without a user id leaves the avatar and the text unset.
        userID?.let {
            if (chatsRepo.members.containsKey(userID)) {
                val member = chatsRepo.members[userID]
                loadAvatar(context, member, itemBinding)
                bindMessageText(member)
            } else {
                Log.d(tag, "user info not found")
                loadAvatar(context, null, itemBinding)
                bindMessageText(null)
            }
        }
    }

    private fun bindMessageText(member: Member?) {
        // A missing member or name falls back to the admin title string. Example: name "x" and
        // message "hi" give "x hi", with only the first character drawn in gray.
        val user = member?.name ?: binding.chatTV.context.getString(com.dornerio.tbapp.resource_module.R.string.admin_title)
        val chatMessage = "$user ${binding.viewModel?.getChat()?.text}"
        val spannableString: Spannable =
                SpannableStringBuilder(chatMessage)
        val len = member?.name?.length
        // The name is only highlighted when the member has one
        if (len != null) {
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.gray_600)), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.chatTV.text = spannableString
    }

    fun bind(context: Context, chatsRepo: ChatRepository, chat: Chat) {
        // A new view model is created on each bind, so the message text read below belongs to this
        // chat.
        binding.viewModel = ChatItemViewModel(chat)
        bindMember(context, chatsRepo, chat, binding)
        binding.executePendingBindings()
    }

    fun loadAvatar(context: Context, member: Member?, itemChatTextBinding: ItemChatAdminTextBinding) {

        // A remote image is requested with the https scheme put before the stored value and
        // cropped to a circle, with the coins profile avatar as placeholder and error image;
        // otherwise that drawable itself is loaded circle-cropped.
        if (member?.image != null) {
            member.image?.let { loadUrl ->
                val options = RequestOptions()
                        .placeholder(R.drawable.ic_coins_profile_avatar)
                        .error(R.drawable.ic_coins_profile_avatar)
                        .circleCrop()


                Glide.with(context)
                        .load("https://$loadUrl")
                        .apply(RequestOptions.circleCropTransform())
                        .apply(options)
                        .into(itemChatTextBinding.userIV)
            }
        } else {
            RequestOptions()
                    .circleCrop()


            Glide.with(context)
                    .load(R.drawable.ic_coins_profile_avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(itemChatTextBinding.userIV)
        }
    }
}
