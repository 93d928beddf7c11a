/*
 * Tells DiffUtil that rows with the same label are the same row, and that a row needs rebinding
 * only when the old and new items compare unequal with ==.
 */
package drawer

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.android.models.DrawerListItemData

class DrawerDiffCallback : DiffUtil.ItemCallback<DrawerListItemData>() {

    override fun areItemsTheSame(
        oldItem: DrawerListItemData,
        newItem: DrawerListItemData
    ): Boolean {
        return oldItem.label == newItem.label
    }

    override fun areContentsTheSame(
        oldItem: DrawerListItemData,
        newItem: DrawerListItemData
    ): Boolean {
        return oldItem == newItem
    }
}
