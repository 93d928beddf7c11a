package sydavio

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

class ReplayMessageDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity here depends only on the message id, so changes to text or flags
        // make DiffUtil treat the row as an update rather than a removal plus insertion.
        return oldItem is ReplayMessage && newItem is ReplayMessage && oldItem.id == newItem.id
    }

    /**
     * Non-ReplayMessage items are never the same or equal, so they always rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ReplayMessage && newItem is ReplayMessage && oldItem.id == newItem.id &&
                oldItem.text.equals(newItem.text) && oldItem.appearTime == newItem.appearTime &&
                oldItem.isBlocked == newItem.isBlocked && oldItem.isReported == newItem.isReported
    }
}
