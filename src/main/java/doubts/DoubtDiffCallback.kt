package doubts

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

class DoubtDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Called to check whether two objects represent the same item.
     * Subject items are compared by id.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) : Boolean {
        // Headings and other non-subject items never match, so they are removed and reinserted on
        // every list update.
        if (oldItem is DoubtSubjectItem && newItem is DoubtSubjectItem){
            return oldItem.id == newItem.id
        }
        return false
    }

    /**
     * Called to check whether two items have the same data.
     *
     *
     * This information is used to detect if the contents of an item have changed.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean{
        if (oldItem is DoubtSubjectItem && newItem is DoubtSubjectItem){
            // Relies on DoubtSubjectItem equality; if it is a data class, any changed field such
            // as isExpanded or isSelected triggers a rebind.
            return oldItem == newItem
        }
        return false
    }
}
