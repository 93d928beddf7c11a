/*
 * Diffs UnpurchasedModuleItemViewType items by cta for both checks, so rows with the same cta
 * count as unchanged even if other fields differ. Any pair where either item is another type
 * counts as the same and is not rebound.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

class UnpurchasedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is UnpurchasedModuleItemViewType && newItem is UnpurchasedModuleItemViewType) {
            oldItem.cta == newItem.cta
        } else true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is UnpurchasedModuleItemViewType && newItem is UnpurchasedModuleItemViewType) {
            oldItem.cta == newItem.cta
        } else true
    }
}
