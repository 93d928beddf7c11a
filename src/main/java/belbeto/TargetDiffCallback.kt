package belbeto

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.Target

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Anything that is not a Target never matches, so such items are always treated as new.
        if (oldItem is Target && newItem is Target) {
            return oldItem._id == newItem._id
        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Target && newItem is Target) {
            // Contents count as equal only when the Targets themselves are equal, so a Target whose
            // other fields change under the same id is rebound.
            return oldItem == newItem
        }
        return false
    }
}
