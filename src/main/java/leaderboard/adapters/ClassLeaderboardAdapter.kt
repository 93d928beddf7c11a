/*
 * Shows a list of Ranker rows in one of two row layouts, chosen once for the whole adapter by
 * classTop. getItemViewType returns a layout resource id as the view type. onCreateViewHolder
 * inflates that same id through data binding and wraps it in RankerTimeHolder or
 * RankerDetailHolder. onBindViewHolder then hands each Ranker to whichever holder it gets, with
 * submitted lists compared by LeaderboardDiffCallback.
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
import databinding.ItemClassTopLeaderboardBinding
import databinding.ItemQuestionLeaderboardBinding
import liveclass.polling.adapters.RankerDetailHolder
import liveclass.polling.adapters.RankerTimeHolder

/**
 * context is passed into every holder this adapter creates, while showRank reaches only
 * RankerDetailHolder.
 */
class ClassLeaderboardAdapter(
    private val context: Context,
    private val classTop: Boolean = false,
    private val showRank: Boolean = false
) : ListAdapter<Ranker, RecyclerView.ViewHolder>(LeaderboardDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as Ranker
        // classTop never changes after construction, so every position gets the same view type and
        // the list holds one holder kind.
        return if (classTop) R.layout.item_class_top_leaderboard
        else R.layout.item_question_leaderboard
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is RankerTimeHolder) holder.bind(item as Ranker)
        else if (holder is RankerDetailHolder) holder.bind(item as Ranker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder? = when {
            viewType == R.layout.item_question_leaderboard -> {
                val binding: ItemQuestionLeaderboardBinding = DataBindingUtil.inflate(
                    inflater, viewType, parent, false
                )
                RankerTimeHolder(binding, context)
            }
            viewType == R.layout.item_class_top_leaderboard -> {
                val binding: ItemClassTopLeaderboardBinding = DataBindingUtil.inflate(
                    inflater, viewType, parent, false
                )
                RankerDetailHolder(binding, context, showRank)
            }
            else -> null
        }
        // Throws NullPointerException if a view type other than the two layout ids ever reaches
        // here.
        return holder!!
    }
}
