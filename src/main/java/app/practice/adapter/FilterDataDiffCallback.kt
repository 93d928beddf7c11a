/*
 * Tells DiffUtil when two list items match, judging only FilterData items and only by title. Any
 * pair where either item is not FilterData counts as different, so DiffUtil treats such rows as
 * removed and reinserted.
 */
package app.practice.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.practice.models.FilterData

class FilterDataDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItemFilterData = if (oldItem is FilterData) oldItem else null
        val newItemFilterData = if (newItem is FilterData) newItem else null
        return if (oldItemFilterData != null && newItemFilterData != null)
            oldItemFilterData.title == newItemFilterData.title
        else
            false
    }

    /**
     * Compares the same field as areItemsTheSame, so two FilterData items with equal titles are
     * also taken as unchanged.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItemFilterData = if (oldItem is FilterData) oldItem else null
        val newItemFilterData = if (newItem is FilterData) newItem else null
        return if (oldItemFilterData != null && newItemFilterData != null)
            oldItemFilterData.title == newItemFilterData.title
        else
            false
    }
}
