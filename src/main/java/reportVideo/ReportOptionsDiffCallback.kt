/*
 * Compares report options for ListAdapter by full equality in both checks.
 */
package reportVideo

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem

class ReportOptionsDiffCallback : DiffUtil.ItemCallback<OptionsItem>() {

    override fun areItemsTheSame(
        oldItem: OptionsItem,
        newItem: OptionsItem
    ): Boolean {
        // Identity is full equality, so an item whose checked flag changes counts as a removal
        // plus an insertion rather than an in-place update.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: OptionsItem,
        newItem: OptionsItem
    ): Boolean {
        // Contents match when the items are equal, including the checked flag.
        return oldItem == newItem
    }
}
