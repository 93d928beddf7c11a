/*
 * Diffs Details by name for both checks, so a Details whose other fields change keeps its old row.
 * Any pair that is not two Details counts as unchanged and is not rebound.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Details

class DetailsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Details && newItem is Details) {
            oldItem.name == newItem.name
        } else true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Details && newItem is Details) {
            oldItem.name == newItem.name
        } else true
    }
}
