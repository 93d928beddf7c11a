/*
 * Shows Ranker rows in the single layout item_class_level_leaderboard, each wrapped in
 * RankerSimpleHolder and diffed with RankerDiffCallback. There is no getItemViewType override, so
 * every row has view type 0 and onCreateViewHolder ignores viewType, always inflating the same
 * binding.
 */
package leaderboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import databinding.ItemClassLevelLeaderboardBinding
import liveclass.polling.adapters.RankerSimpleHolder

class ClassLevelAdapter : ListAdapter<Ranker, RecyclerView.ViewHolder>(RankerDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to RankerSimpleHolder holds because onCreateViewHolder builds no other holder
        // type.
        val item = getItem(position)
        (holder as RankerSimpleHolder).bind(item as Ranker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemClassLevelLeaderboardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_class_level_leaderboard,
            parent,
            false
        )
        return RankerSimpleHolder(binding)
    }
}
