/*
 * Lets ListAdapter compare mixed items: a Target is compared only with a Target, and a
 * StudentTarget only with a StudentTarget, first by id and then by equals. Any other pairing,
 * including a Target against a StudentTarget, counts as different items, so the list removes one
 * and inserts the other instead of updating it in place.
 */
package app.targets.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.students.StudentTarget

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Target && newItem is Target){
            return oldItem.id == newItem.id
        }
        return if (oldItem is StudentTarget && newItem is StudentTarget) {
            oldItem.id == newItem.id
        } else false
    }

    /**
     * Contents are compared with equals, so a changed title or count with the same id is
     * redrawn.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Target && newItem is Target){
            return oldItem == newItem
        }
        return if (oldItem is StudentTarget && newItem is StudentTarget) {
            oldItem == newItem
        } else {
            false
        }
    }
}
