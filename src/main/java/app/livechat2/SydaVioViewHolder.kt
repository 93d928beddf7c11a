/*
 * Renders one replay chat message as a RecyclerView row with an avatar, an admin badge and one
 * text line holding the name and the message. bind stores the message in a field, then loads the
 * avatar, builds the spanned text and sets the badge. Every author click, from a span or from the
 * row itself, goes through notifyUserClicked, which reads that stored message. Admin rows get
 * linkified text and no author callback. Holders are made through the Factory companion.
 */
package app.livechat2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTextClick
import app.image.ThemeUtils
import app.image.UiUtils
import app.livechat.binding.ProfileBaseBinding
import app.toast.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.resource_module.R
import livechat.replay.ChatItemClickListener

class SydaVioViewHolder(
    val binding: ProfileBaseBinding,
    val clickListener: ChatItemClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last message passed to bind. Clicks read it at click time, so a recycled holder
     * reports its current message.
     */
    private var replayMessage: ReplayMessage? = null

    /**
     * Sends a ChatTextClick only when the message is not from the current user, is not blocked,
     * and has both a non-null userId and a non-null id. Otherwise the click is dropped.
     */
    private fun notifyUserClicked(listener: ChatItemClickListener) {
        replayMessage?.let { data ->
            if (!data.selfUser && !data.isBlocked) {
                val userId = data.userId
                val id = data.id
                val chatData = if (userId != null && id != null) {
                    ChatTextClick(userId, id)
                } else {
                    null
                }
                chatData?.let { safeChatData ->
                    listener.onChatTextClick(safeChatData)
                }
            }
        }
    }

    private fun loadProfileImage(url: String?) {
        val options = RequestOptions()
        // Placeholder and error use the same default avatar, so a slow or failed load looks the
        // same as a missing image; the result is cropped to a circle.
        options.placeholder(R.drawable.ic_group_pass_added_user).error(R.drawable.ic_group_pass_added_user).circleCrop()


        // A null URL skips loading and shows the default avatar.
        if (url == null) {
            binding.rightIcon.setImageResource(R.drawable.ic_group_pass_added_user)
        }
        url?.let { url ->
            ImageLoader.load(
                binding.rightIcon,
                url,
                null,
                null,
                options
            )
        }
    }

    private fun bindUserName(message: ReplayMessage) {
        // Prefer the user name when no member info exists, else the member's name; fall back to "Admin"
        val username =
            (if (!message.userName.isNullOrEmpty() && message.memberInfo == null) {
                message.userName
            } else {
                if (message.memberInfo != null && message.memberInfo?.name.isNullOrEmpty().not()) {
                    message.memberInfo?.name
                } else {
                    null
                }
            }) ?: "Admin"
        // Example: userName "abc", no member info and text "hi" give "abc hi". If member info
        // exists but its name is empty, the label becomes "Admin" even when userName is set.
        val text = "$username ${message.text}"
        val ss = SpannableStringBuilder(text)
        if (message.role == "admin") {
            val usernameSize = username.length
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.gray_600)),
                0,
                usernameSize,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.titleText.setText(ss)
            binding.titleText.isClickable = true
            // LinkMovementMethod lets the links that Linkify adds below respond to taps.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            binding.titleText.setLinkTextColor(ContextCompat.getColor(binding.root.context,
                com.dornerio.tbapp.analytics.R.color.testbook_blue))
            Linkify.addLinks(binding.titleText, Linkify.ALL)
        } else {

            // Reported or blocked rows get one grey span over the whole text. For a blocked author
            // the tap still reaches notifyUserClicked, which then sends nothing.
            if (message.isReported || message.isBlocked) {
                val size = text.length
                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        notifyUserClicked(clickListener)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(binding.root.context,
                            R.color.gray_600)
                        ds.isUnderlineText = false
                    }
                }, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {

                // Splits the text at the name length. For "abc hi" the name span covers 0 to 3 and
                // the message span covers 3 to 6, including the space.
                val usernameSize = username.length

                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View?) {
                        notifyUserClicked(clickListener)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(binding.root.context,
                            R.color.gray_600)
                        ds.isUnderlineText = false
                    }
                }, 0, usernameSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                ss.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View?) {
                        notifyUserClicked(clickListener)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The message part uses the theme's primary text color instead of grey.
                        ds.color = ThemeUtils.resolveColorAttr(
                            binding.root.context,
                            R.attr.color_textPrimary
                        )
                        ds.isUnderlineText = false
                    }
                }, usernameSize, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.titleText.text = ss
            binding.titleText.isClickable = true
            // Without a LinkMovementMethod the ClickableSpans above would be drawn but would never
            // receive taps.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()

        }
    }

    private fun bindAdminBadge(message: ReplayMessage) {
        // Uses GONE rather than INVISIBLE, so non-admin rows keep no space for the badge.
        if (message.role == "admin") {
            binding.leftIcon.visibility = View.VISIBLE
        } else {
            binding.leftIcon.visibility = View.GONE
        }
    }


    fun bind(chat: ReplayMessage) {

        // Set before any view work, so the spans and listeners created below read this message.
        replayMessage = chat

        // The profile image loads only when member info exists; otherwise the default avatar is
        // shown.
        loadProfileImage(chat.memberInfo?.image)
        bindUserName(chat)
        bindAdminBadge(chat)

        // with(UiUtils) brings the setDebouncedClickListener extension into scope.
        with(UiUtils) {
            binding.root.setDebouncedClickListener {
                // Admin rows ignore taps on the row background.
                if (chat.role != "admin") {
                    notifyUserClicked(clickListener)
                }
            }
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater,
                   viewGroup: ViewGroup,
                   liveChatItemClickListener: ChatItemClickListener,
        ): SydaVioViewHolder {
            val binding: ProfileBaseBinding =
                DataBindingUtil.inflate(inflater,
                    com.dornerio.tbapp.livechat_module.R.layout.chat_item,
                    viewGroup,
                    false)
            return SydaVioViewHolder(binding, liveChatItemClickListener)
        }
    }
}
