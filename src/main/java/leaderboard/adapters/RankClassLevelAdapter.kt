/*
 * Shows Ranker rows in the single layout item_rank_class_level_leaderboard, each held by
 * RankerTopHolder and diffed with RankerDiffCallback. There is no getItemViewType override, so all
 * rows share view type 0 and onCreateViewHolder ignores viewType.
 */
package leaderboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import databinding.ItemRankClassLevelLeaderboardBinding
import liveclass.polling.adapters.RankerTopHolder

class RankClassLevelAdapter : ListAdapter<Ranker, RecyclerView.ViewHolder>(RankerDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to RankerTopHolder holds because onCreateViewHolder creates only that holder
        // type.
        val item = getItem(position)
        (holder as RankerTopHolder).bind(item as Ranker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemRankClassLevelLeaderboardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_rank_class_level_leaderboard,
            parent,
            false
        )
        return RankerTopHolder(binding)
    }
}
