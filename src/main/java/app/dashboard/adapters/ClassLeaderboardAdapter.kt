/*
 * Shows class leaderboard rows. Each ClassLeaderboardItemDetails gets the LeaderboardViewHolder
 * layout id as its view type, which onCreateViewHolder turns into a holder and onBindViewHolder
 * fills. Rows arrive through submitDetails, which passes a snapshot to the diff.
 */
package app.dashboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.select.LeaderboardViewHolder
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails

class ClassLeaderboardAdapter: ListAdapter<Any, RecyclerView.ViewHolder>(ClassLeaderboardDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when {
            getItem(position) is ClassLeaderboardItemDetails -> LeaderboardViewHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = getItem(position)
        when (holder) {
            is LeaderboardViewHolder -> holder.bind(element as ClassLeaderboardItemDetails)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Only the leaderboard layout id yields a holder; any other view type, such as the 0 that
        // getItemViewType gives non-leaderboard items, ends in a NullPointerException from the !!.
        return when (viewType) {
            LeaderboardViewHolder.layoutId -> LeaderboardViewHolder.create(layoutInflater, parent)

            else -> null
        }!!
    }

    /** The holder's own list of rows, submitted as a copy (the same list is kept and grown). */
    @JvmName("submitDetails")
    fun submitList(list: MutableList<ClassLeaderboardItemDetails>) {
        // The copy matters because ListAdapter ignores a submit of the very list instance it
        // already holds, so growth of the kept list would otherwise never be diffed or shown.
        val rows: List<Any> = list.toList()
        super.submitList(rows)
    }
}
