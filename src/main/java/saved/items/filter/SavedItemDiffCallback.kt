package saved.items.filter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemChapter

class SavedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Pairs that are not both SavedItemChapter return true from both checks. DiffUtil then
     * sends no change for them.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SavedItemChapter && newItem is SavedItemChapter) {
            return (oldItem.selected == newItem.selected) && (oldItem.id == newItem.id)
        }
        return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SavedItemChapter && newItem is SavedItemChapter) {
            return oldItem == newItem
        }
        return true
    }
}
