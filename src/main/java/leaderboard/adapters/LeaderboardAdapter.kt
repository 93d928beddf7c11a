/*
 * Works like ClassLeaderboardAdapter, but its class-top layout is item_rank_class_top_leaderboard
 * wrapped in RankerCompactHolder. classTop, fixed at construction, picks the layout id that
 * getItemViewType returns for every row. onCreateViewHolder switches on that id to inflate the
 * matching data binding and build the holder, and onBindViewHolder passes the Ranker to it. Unlike
 * ClassLeaderboardAdapter, none of the constructor parameters has a default.
 */
package leaderboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import databinding.ItemQuestionLeaderboardBinding
import databinding.ItemRankClassTopLeaderboardBinding
import liveclass.polling.adapters.RankerCompactHolder
import liveclass.polling.adapters.RankerTimeHolder

class LeaderboardAdapter(
    private val context: Context,
    private val classTop: Boolean,
    private val showRank: Boolean
) : ListAdapter<Ranker, RecyclerView.ViewHolder>(LeaderboardDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as Ranker
        // Returning the layout id itself lets onCreateViewHolder pass viewType straight to
        // DataBindingUtil.inflate.
        return if (classTop)
            R.layout.item_rank_class_top_leaderboard
        else
            R.layout.item_question_leaderboard
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder of neither type would be left unbound, but onCreateViewHolder returns only
        // these two types.
        if (holder is RankerTimeHolder) holder.bind(item as Ranker)
        else if (holder is  RankerCompactHolder) holder.bind(item as Ranker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.item_question_leaderboard -> {
                val binding: ItemQuestionLeaderboardBinding = DataBindingUtil.inflate(
                    inflater, viewType, parent, false
                )
                RankerTimeHolder(binding, context)
            }
            R.layout.item_rank_class_top_leaderboard -> {
                val binding: ItemRankClassTopLeaderboardBinding = DataBindingUtil.inflate(
                    inflater,
                    viewType,
                    parent,
                    false
                )
                RankerCompactHolder(binding, context, showRank)
            }
            else -> null
        }
        // Throws NullPointerException for any viewType outside the two layout ids above.
        return holder!!
    }


}
