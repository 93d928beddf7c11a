package filterdialog.adapter

import androidx.recyclerview.widget.DiffUtil
import com.example.filter_dialog.models.FilterItem

/**
 * Every pair counts as the same item, and rows whose contents differ by equality are rebound;
 * only count changes move rows.
 */
class FilterDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return oldItem == newItem
    }

}
