/*
 * Shows a whole leaderboard as a nested vertical list inside one item of an outer RecyclerView.
 * Each holder owns one LeaderboardAdapter for its whole lifetime. bind attaches that adapter to
 * the inner list and hands it the rows from LeaderBoardData.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.LeaderboardAdapter
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData
import unnamed.LeaderboardBaseBinding

class LeaderboardViewHolder(
    private val binding: LeaderboardBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = LeaderboardAdapter()

    /**
     * The layout manager and adapter are assigned again on every bind, so the same adapter
     * instance is reused when this holder is recycled for another leaderboard.
     */
    fun bind(leaderBoardData: LeaderBoardData) {
        binding.leaderboardRv.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        binding.leaderboardRv.adapter = adapter
        adapter.submitList(leaderBoardData.data)
    }

    companion object {
        fun from(inflater: LayoutInflater, viewGroup: ViewGroup): LeaderboardViewHolder {
            val binding = DataBindingUtil.inflate<LeaderboardBaseBinding>(
                inflater, R.layout.scholarship_leaderboard_rv, viewGroup, false
            )
            return LeaderboardViewHolder(binding)
        }
    }
}
