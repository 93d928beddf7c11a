/*
 * Tells DiffUtil how to match and compare list entries of mixed types. Groups are matched by id
 * and lessons by _id, and their contents are then compared with equals. Any other pairing,
 * including a group against a lesson, falls back to comparing hash codes in both checks.
 */
package seriesdetails

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is MCSuperGroup && newItem is MCSuperGroup) {
            oldItem.id == newItem.id
        } else if (oldItem is Lesson && newItem is Lesson) {
            // Two lessons count as one item when their _id matches.
            oldItem._id == newItem._id
        } else {
            oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * Silences the lint warning about equality checks on items typed as Any.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is MCSuperGroup && newItem is MCSuperGroup) {
            // What counts as a change depends on MCSuperGroup's own equals.
            oldItem == newItem
        } else if (oldItem is Lesson && newItem is Lesson) {
            // Contents count as unchanged when equal.
            oldItem == newItem
        } else {
            oldItem.hashCode() == newItem.hashCode()
        }
    }
}
