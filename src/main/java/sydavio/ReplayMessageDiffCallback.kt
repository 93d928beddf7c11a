package sydavio

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage

class ReplayMessageDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity here also requires full equality plus matching text and flags, so any change
        // makes DiffUtil treat the row as a removal plus insertion rather than an update.
        return oldItem is ReplayMessage && newItem is ReplayMessage && oldItem.id == newItem.id &&
                oldItem == newItem && oldItem.isBlocked == newItem.isBlocked && oldItem.isReported == newItem.isReported &&
                oldItem.text == newItem.text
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
