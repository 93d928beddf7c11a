/*
 * Tells DiffUtil that two entries are the same notification when their ids match, and unchanged
 * when they are equal. Any pair that is not two Result objects counts as different.
 */
package app.notification

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.notification.Result

class NotificationDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Result && newItem is Result) {
            return oldItem.id == newItem.id
        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Result && newItem is Result) {
            return oldItem.equals(newItem)
        }
        return false
    }

}
