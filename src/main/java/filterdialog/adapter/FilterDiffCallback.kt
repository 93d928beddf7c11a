package filterdialog.adapter

import androidx.recyclerview.widget.DiffUtil
import com.example.filter_dialog.models.FilterItem

/**
 * Every pair counts as the same, unchanged item, so a new list of equal size triggers no rebinds;
 * only count changes move rows.
 */
class FilterDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return true
    }

}
