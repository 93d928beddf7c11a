/*
 * Gives ListAdapter its diff checks for watch log items; a mixed or non-WatchLogs pair is never
 * the same item or the same content.
 */
package app.dashboard.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs

class WatchLogsDiffCallback
    : DiffUtil.ItemCallback<Any>() {


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is WatchLogs && newItem is WatchLogs)
            oldItem.durationInDouble == oldItem.durationInDouble
        else
            false
    }

    // Two logs are the same item only when they are equal by equals.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is WatchLogs && newItem is WatchLogs)
            oldItem == newItem
        else
            false
    }


}
