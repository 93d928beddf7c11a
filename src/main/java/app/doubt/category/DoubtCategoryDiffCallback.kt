/*
 * Lets ListAdapter match DoubtCategory rows by categoryName and redraw a row only when the two
 * objects differ by equals. Any pair that includes a non-DoubtCategory item counts as different.
 */
package app.doubt.category

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory

class DoubtCategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is DoubtCategory
            && newItem is DoubtCategory
            && oldItem.categoryName == newItem.categoryName
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is DoubtCategory
            && newItem is DoubtCategory
            && oldItem == newItem
    }
}
