/*
 * Uses equality to decide whether entries are the same item; two equal non-Category entries count
 * as unchanged content, so they are not rebound when a new list is submitted.
 */
package app.livepanel

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category

class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Category && newItem is Category) {
            oldItem == newItem
        } else oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Category && newItem is Category) {
            oldItem == newItem
        } else true
    }
}
