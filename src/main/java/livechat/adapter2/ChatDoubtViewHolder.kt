/*
 * Fills a doubt row in one of two ways: from a live Chat, with its sender looked up in the
 * repository's members map, or from a ReplayMessage that carries its own member info. Both paths
 * clear the header and text, set the avatar and show the doubt image preview in one of three
 * states. Both also install tap listeners that send the doubt image, or a user id and chat id
 * pair, to the ChatItemClickListener. The listeners are set again on every bind, so they close
 * over the item currently shown.
 */
package livechat.adapter2

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatTextClick
import app.toast.loadDrawable
import app.toast.loadImage
import app.livechat.binding.ItemChatDoubtViewBinding
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.ChatRepository
import com.dornerio.tbapp.resource_module.R
import livechat.replay.ChatItemClickListener
import app.image.setThrottledClickListener as setSafeClickListener

class ChatDoubtViewHolder(
        private val binding: ItemChatDoubtViewBinding,
        val clickListener: ChatItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    private val tag = ChatDoubtViewHolder::class.java.simpleName

    /**
     * Sets the text and a header of the form "Doubt | name", so a name "x" gives the header "Doubt
     * | x".
     */
    private fun setDoubtText(name: String, doubtText: String) {
        binding.doubtTextTV.text = doubtText
        binding.doubtHeaderTV.text = "Doubt | $name"
    }

    private fun bindDoubtPreview(dbtImg: String?, itemBinding: ItemChatDoubtViewBinding) {
        // With no image, the preview, its layout and the placeholder are all hidden. Connectivity
        // is checked only when the row is bound, so a row bound offline keeps its placeholder
        // until it is bound again.
        if (dbtImg != null) {
            // Without a connection only the placeholder is shown
            if (NetworkUtils.isNetworkAvailable(itemBinding.root.context)) {
                itemBinding.imgDoubtPreview.loadImage(dbtImg)
                itemBinding.imgDoubtPreview.visibility = View.VISIBLE
                itemBinding.doubtPreviewLayout.visibility = View.VISIBLE
                itemBinding.doubtPreviewPlaceholder.visibility = View.GONE
            } else {
                itemBinding.imgDoubtPreview.visibility = View.GONE
                itemBinding.doubtPreviewLayout.visibility = View.GONE
                itemBinding.doubtPreviewPlaceholder.visibility = View.VISIBLE
            }
        } else {
            itemBinding.doubtPreviewLayout.visibility = View.GONE
            itemBinding.imgDoubtPreview.visibility = View.GONE
            itemBinding.doubtPreviewPlaceholder.visibility = View.GONE
        }
    }

    fun bind(context: Context, chatsRepo: ChatRepository, chat: Chat) {
        bindIfParticipant(context, chatsRepo, chat, binding)
        // Runs the binding's pending updates right away instead of waiting for the next frame.
        binding.executePendingBindings()


        binding.imgDoubtPreview.setSafeClickListener {
            chat.dbtImg?.let {
                clickListener.onDbtImageClick(it)
            }
        }

        binding.root.setSafeClickListener {
            // Taps on the user's own or blocked chats do nothing, and a chat lacking either a user
            // id or an id sends nothing.
            if (chat.selfUser || chat.isBlocked) return@setSafeClickListener
            val chatClickableData = if (chat.userId != null && chat._id != null) ChatTextClick(chat.userId!!, chat._id!!) else null
            chatClickableData?.let {
                clickListener.onChatTextClick(it)
            }
        }
    }


    /**
     * Only rows whose role is empty or "participant" in any letter case are filled; any other role
     * leaves the row's views as they were.
     */
    private fun bindIfParticipant(context: Context, chatsRepo: ChatRepository, chat: Chat, itemBinding: ItemChatDoubtViewBinding) {
        if (TextUtils.isEmpty(chat.role) || chat.role.equals("participant", ignoreCase = true)) {
            bindUserAndDoubt(context, chatsRepo, chat, itemBinding)
        }
    }

    private fun bindUserAvatar(member: Member?,
                               itemBinding: ItemChatDoubtViewBinding) {
        // member?.image is non-null only for a member with an image; otherwise, including for a
        // null member, the default avatar drawable is loaded.
        if (member?.image != null) {
            loadImage(member?.image, itemBinding.userIV)
        } else {
            val drawable =
                    ContextCompat.getDrawable(itemBinding.userIV.context, R.drawable.ic_group_pass_added_user)
            drawable?.let { dr ->
                itemBinding.userIV.loadDrawable(dr)
            }
        }
    }

    private fun bindUserAndDoubt(context: Context, chatsRepo: ChatRepository, chat: Chat, itemBinding: ItemChatDoubtViewBinding) {
        // Cleared first so a recycled row does not keep a previous doubt's header or text when
        // this chat's name or text is missing.
        itemBinding.doubtHeaderTV.text = ""
        itemBinding.doubtTextTV.text = ""
        val userID = chat.userId
        // Without a user id, nothing in the row changes beyond the two cleared texts.
        userID?.let {
            if (chatsRepo.members.containsKey(userID)) {
                val member = chatsRepo.members[userID]
                bindUserAvatar(member, itemBinding)
                // The preview is updated on every bind and hidden when this chat has no image.
                bindDoubtPreview(chat.dbtImg, itemBinding)

                // Header and text are set only when the member has a name and the chat has text.
                member?.let {
                    val key = it.name
                    val value = chat.text
                    key?.let {
                        value?.let {
                            setDoubtText(key, value)
                        }
                    }
                }
            } else {
                // An unknown sender gets the default avatar and no header or text, but the preview
                // is left untouched.
                Log.d(tag, "user info not found")

                bindUserAvatar(null, itemBinding)
            }
        }
    }

    private fun loadImage(image: String?, view: ImageView) {
        // Circle-cropped load with the default avatar as placeholder and error image; a null image
        // loads nothing, though bindUserAvatar only calls this with a non-null one.
        val options = RequestOptions()
                .placeholder(R.drawable.ic_group_pass_added_user)
                .error(R.drawable.ic_group_pass_added_user)
                .circleCrop()
        image?.let {
            view.loadImage(image, imageOptions = options)
        }
    }

    /**
     * Replay rows skip the participant role check and the repository lookup; everything needed
     * comes from the ReplayMessage itself.
     */
    fun bindReplay(sydaVio: ReplayMessage) {

        // Without member info or an image the default avatar is shown.
        bindUserAvatar(sydaVio.memberInfo, binding)

        // The user name is used only when no member info is attached
        val key = when {
            // Example: userName "x" without member info gives "x"; member info named "y" gives "y"
            // even when userName is set; member info with an empty name gives null, which leaves
            // header and text empty.
            !sydaVio.userName.isNullOrEmpty() && sydaVio.memberInfo == null -> {
                sydaVio.userName
            }
            sydaVio.memberInfo != null && !sydaVio.memberInfo?.name.isNullOrEmpty() -> {
                sydaVio.memberInfo?.name
            }
            else -> { null }
        }

        binding.doubtHeaderTV.text = ""
        binding.doubtTextTV.text = ""
        key?.let {
            sydaVio.text?.let { text ->
                setDoubtText(it, text)
            }
        }

        // The preview is updated whether or not a name was found.
        bindDoubtPreview(sydaVio.dbtImg, binding)

        binding.imgDoubtPreview.setSafeClickListener {
            sydaVio.dbtImg?.let {
                clickListener.onDbtImageClick(it)
            }
        }

        binding.root.setSafeClickListener {
            // The same rule as the live click applies: own or blocked messages, or a missing user
            // id or id, send nothing.
            if (sydaVio.selfUser || sydaVio.isBlocked) return@setSafeClickListener
            val chatClickableData = if (sydaVio.userId != null && sydaVio.id != null) ChatTextClick(sydaVio.userId!!, sydaVio.id!!) else null
            chatClickableData?.let {
                clickListener.onChatTextClick(it)
            }

        }



    }

}
