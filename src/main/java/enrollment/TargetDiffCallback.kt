/*
 * Tells ListAdapter how to compare rows: items count as the same when equal, contents count as the
 * same when their ids match, and anything that is not a TargetResponseData never matches.
 */
package enrollment

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TargetResponseData && newItem is TargetResponseData) {
            return oldItem == newItem
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TargetResponseData && newItem is TargetResponseData) {
            return oldItem.id == newItem.id
        } else false
    }
}
