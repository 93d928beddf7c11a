package chat.diff

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

class ChatDiffCallback: DiffUtil.ItemCallback<Chat>() {

    /**
     * Identity here also compares text and the reported and blocked flags, so a change to any of
     * them counts as a different item.
     */
    override fun areItemsTheSame(obj: Chat, obj1: Chat): Boolean {
       return  (obj._id == obj1._id &&
               obj.text == obj1.text &&
               obj.isReported == obj1.isReported&&
               obj.isBlocked == obj1.isBlocked)
    }

    /**
     * This adds the deleted and hidden flags to the identity fields, so only a change to those two
     * leads to a rebind in place.
     */
    override fun areContentsTheSame(obj: Chat, obj1: Chat): Boolean {
        return (obj._id == obj1._id &&
                obj.text == obj1.text &&
                obj.isDeleted == obj1.isDeleted  &&
                obj.isHidden == obj1.isHidden &&
                obj.isReported == obj1.isReported &&
                obj.isBlocked == obj1.isBlocked)

    }

}
