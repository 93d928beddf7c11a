package vault.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.vault.VaultItem

/**
 * Items that are not both VaultItem are treated as the same item only when they are equal, and
 * then as having the same contents.
 */
class VaultItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is VaultItem && newItem is VaultItem) {
            // Only itemName is compared, so a change to itemDetails or itemIcon alone is not
            // rebound.
            return oldItem.itemName == newItem.itemName
        }
        return true
    }
}
