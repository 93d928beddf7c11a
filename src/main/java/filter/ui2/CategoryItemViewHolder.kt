/*
 * Row for one selectable category: create inflates the category_item layout with data binding, and
 * bind shows the item's info text and forwards taps on the click target to the listener.
 */
package filter.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FilterSelectionListener
import com.example.filter_dialog.R
import com.example.filter_dialog.models.CategoryItem
import filterbinding.CategoryItemBinding

class CategoryItemViewHolder(private val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(categoryItem: CategoryItem, filterListeners: FilterSelectionListener) {
        binding.infoText.text = categoryItem.info

        // The listener is replaced on each bind, so a recycled holder reports the item it was
        // bound to last, not an earlier one.
        binding.clickTarget.setOnClickListener {
            filterListeners.onCategorySelected(categoryItem)
        }
    }

    companion object {
        val layoutId = R.layout.category_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CategoryItemViewHolder {
            val binding = DataBindingUtil.inflate<CategoryItemBinding>(inflater, layoutId, viewGroup, false)
            return CategoryItemViewHolder(binding)
        }
    }
}
