/*
 * Shows leaderboard rows, using the row's layout resource id as its view type so
 * onCreateViewHolder can map it straight back to LeaderboardItemViewHolder. The list must hold
 * only LeaderboardItem: any other item gets view type 0, which no branch creates, so the !!
 * throws. NoChangeDiffCallback makes every submitted list rebind all rows.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderboardItem
import scholarship.promotion.LeaderboardItemViewHolder

internal class LeaderboardAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(NoChangeDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return when (getItem(position)) {
            is LeaderboardItem -> R.layout.scholarship_leaderboard_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Holders of any other type are left unbound.
        when (holder) {
            is LeaderboardItemViewHolder -> holder.bind(item as LeaderboardItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.scholarship_leaderboard_item -> LeaderboardItemViewHolder.from(inflater, parent)
            else -> null
        }!!
    }
}
