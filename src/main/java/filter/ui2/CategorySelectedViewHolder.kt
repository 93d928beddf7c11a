/*
 * Row for a category that is already selected: create inflates the category_selected_item layout
 * with data binding and wraps it, then bind fills the row.
 */
package filter.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FilterSelectionListener
import com.example.filter_dialog.R
import com.example.filter_dialog.models.CategoryItem
import filterbinding.CategorySelectedItemBinding

class CategorySelectedViewHolder(private val binding: CategorySelectedItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Binding only writes the info text; this holder attaches no click handling of its own to the
     * row.
     */
    fun bind(categoryItem: CategoryItem, filterListeners: FilterSelectionListener) {
        binding.infoText.text = categoryItem.info
    }

    companion object {
        val layoutId = R.layout.category_selected_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CategorySelectedViewHolder {
            val binding = DataBindingUtil.inflate<CategorySelectedItemBinding>(inflater, layoutId, viewGroup, false)
            return CategorySelectedViewHolder(binding)
        }
    }
}
