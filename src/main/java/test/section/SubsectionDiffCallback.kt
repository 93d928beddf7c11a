/*
 * Tells ListAdapter how to diff rows; only pairs of Subsection objects can ever match, and any
 * other pair differs.
 */
package test.section

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.instructions.Subsection

class SubsectionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Subsection && newItem is Subsection) {
            // Contents match when the serial numbers are equal; items match when the objects are
            // equal.
            oldItem.sSSNo == newItem.sSSNo
        } else false
    }
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Subsection && newItem is Subsection) {
            oldItem == newItem
        } else false
    }
}
