package chat.diff

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.ixbeVex.firebase.Chat

class ChatDiffCallback: DiffUtil.ItemCallback<Chat>() {

    /**
     * Identity here compares only the id, so a change to text or the reported and blocked flags
     * still counts as the same item.
     */
    override fun areItemsTheSame(obj: Chat, obj1: Chat): Boolean {
       return  (obj._id == obj1._id)
    }

    /**
     * This compares the id, text and the deleted, hidden, reported and blocked flags, so a change
     * to any of them leads to a rebind in place.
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
