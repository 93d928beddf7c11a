/*
 * Gives ListAdapter its diff checks for leaderboard rows; a pair in which either side is not
 * ClassLeaderboardItemDetails is never the same item or the same content.
 */
package app.dashboard.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails

class ClassLeaderboardDiffCallback
    : DiffUtil.ItemCallback<Any>() {


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ClassLeaderboardItemDetails && newItem is ClassLeaderboardItemDetails)
            oldItem.sid == oldItem.sid
        else
            false
    }

    // Two rows count as one item only when they are equal by equals.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ClassLeaderboardItemDetails && newItem is ClassLeaderboardItemDetails)
            oldItem == newItem
        else
            false
    }
}
