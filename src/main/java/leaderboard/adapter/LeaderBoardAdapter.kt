/*
 * Shows a leaderboard built from a mixed list of top-three, rank and section items.
 * getItemViewType maps each item to one of six view-type constants, onCreateViewHolder turns that
 * constant into the matching holder, and onBindViewHolder binds by holder class, casting the item
 * to the type that holder expects. Section rows also get the click listener passed to the adapter.
 */
package leaderboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.items.FirstItemViewHolder
import app.leaderboard.items.LastFirstItemViewHolder
import app.leaderboard.items.LastItemViewHolder
import app.leaderboard.items.RankViewHolder
import app.leaderboard.items.Top3ViewHolder
import app.solutions.section.HorizontalSectionViewHolder
import app.solutions.section.SectionClickListener
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData

class LeaderBoardAdapter(private val context: Context, private val sectionClickListener: SectionClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        LeaderBoardDiffCallback()
    ) {

    companion object{
        const val TOP_ITEM = 0
        const val BOTTOM_ITEM = 1
        const val TOP_3_ITEM = 2
        const val TOP_BOTTOM_ITEM = 3
        const val COMMON_ITEM = 4
        const val TYPE_SECTION = 5
    }

    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // Items that are none of the three model types fall back to TOP_ITEM.
        return when(item) {
            is LeaderBoardTop3Item -> TOP_3_ITEM
            is LeaderBoardRankItem -> {
                // Order matters: isFirst is tested before isLast and isFirstAndLast, so an item
                // with several flags set takes the first that matches; TOP_BOTTOM_ITEM is chosen
                // only when isFirst and isLast are both false.
                when {
                    item.isFirst -> TOP_ITEM
                    item.isLast -> BOTTOM_ITEM
                    item.isFirstAndLast -> TOP_BOTTOM_ITEM
                    else -> COMMON_ITEM
                }
            }
            is SectionListData -> TYPE_SECTION
            else -> TOP_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // A holder type not listed here is left unbound.
        when(holder){
            is Top3ViewHolder -> holder.bind(item as LeaderBoardTop3Item)
            is RankViewHolder -> holder.bind(item as LeaderBoardRankItem)
            is FirstItemViewHolder -> holder.bind(item as LeaderBoardRankItem)
            is LastItemViewHolder -> holder.bind(item as LeaderBoardRankItem)
            is LastFirstItemViewHolder -> holder.bind(item as LeaderBoardRankItem)

            is HorizontalSectionViewHolder -> {
                holder.bind(item as SectionListData, sectionClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The null branch with the non-null assertion throws for any view type other than the six
        // constants.
        return when(viewType) {
            TOP_ITEM -> FirstItemViewHolder.create(context = context,inflater = inflater, parent = parent)
            BOTTOM_ITEM -> LastItemViewHolder.create(context,inflater = inflater, parent = parent)
            TOP_3_ITEM -> Top3ViewHolder.create(context ,inflater = inflater, parent = parent)
            TOP_BOTTOM_ITEM -> LastFirstItemViewHolder.create(context ,inflater = inflater, parent = parent)
            COMMON_ITEM -> RankViewHolder.create(context ,inflater = inflater, parent = parent)
            TYPE_SECTION -> HorizontalSectionViewHolder.create(context, inflater, parent)
            else -> null
        }!!
    }

}
