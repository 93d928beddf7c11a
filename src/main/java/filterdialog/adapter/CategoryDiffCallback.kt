/*
 * Tells DiffUtil to compare category items by equality alone, so an item no longer equal to its
 * old version is treated as a different item rather than a changed one.
 */
package filterdialog.adapter

import androidx.recyclerview.widget.DiffUtil
import com.example.filter_dialog.models.CategoryItem

class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem == newItem
    }
}
