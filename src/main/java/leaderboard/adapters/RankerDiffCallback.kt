package leaderboard.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

// Every ranker is treated as a new item, so lists are always fully rebound.
class RankerDiffCallback : DiffUtil.ItemCallback<Ranker>() {

    /**
     * Returning false makes DiffUtil treat each list as all removals plus all insertions.
     */
    override fun areItemsTheSame(oldItem: Ranker, newItem: Ranker): Boolean {
        return false
    }

    /**
     * Only reached when areItemsTheSame is true, so it never runs here.
     */
    override fun areContentsTheSame(oldItem: Ranker, newItem: Ranker): Boolean {
        return false
    }
}
