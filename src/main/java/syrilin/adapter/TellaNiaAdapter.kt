/*
 * Feeds the landing list: each item is mapped to a view type, which picks one of three view
 * holders, and each holder is bound with the item and the shared TellaNiaViewModel. Lists are
 * diffed with ItemDiffCallback, and getItem is made public so ItemOffsetDecoration can read items
 * by position.
 */
package syrilin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.zaltetia.adapter.BottomSheetGoalViewHolder
import app.zaltetia.adapter.EnrolledGoalViewHolder
import app.zaltetia.adapter.HeadingViewHolder
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import tellania.TellaNiaViewModel

open class TellaNiaAdapter(
    val tellaNiaViewModel: TellaNiaViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Type ids returned by getItemViewType and matched again in onCreateViewHolder; the two must
     * stay in step.
     */
    private val goalItemType = 11
    private val goalCardType = 12
    private val headingItemType = 13

    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Items other than Goal or SyriLinScreenHeading map to type 0, which
        // onCreateViewHolder has no branch for.
        return when (item) {
            is Goal -> {
                // Goals the user has neither subscribed to nor enrolled in use the plain goal row
                if (!item.isSubscribed && !item.isEnrolled) {
                    goalItemType
                } else {
                    goalCardType
                }
            }

            is SyriLinScreenHeading -> {
                headingItemType
            }

            else -> 0
        }
    }

    /**
     * Inflating with the parent's context gives each holder the theme of the list it is placed in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            goalItemType -> {
                BottomSheetGoalViewHolder.create(
                    inflater = layoutInflater,
                    parent = parent
                )
            }

            goalCardType -> {
                EnrolledGoalViewHolder.create(
                    inflater = layoutInflater,
                    parent = parent
                )
            }

            headingItemType -> {
                HeadingViewHolder.create(
                    inflater = layoutInflater,
                    viewGroup = parent
                )
            }

            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        // Dispatches on the holder class rather than the item, so each holder must come from the
        // matching view type; BottomSheetGoalViewHolder casts hard, while the other two use a safe
        // cast that passes null when the item is of another type.
        when (holder) {
            is BottomSheetGoalViewHolder -> {
                holder.bind(item as Goal, tellaNiaViewModel)
            }

            is EnrolledGoalViewHolder -> {
                holder.bind(
                    goal = item as? Goal,
                    viewModel = tellaNiaViewModel
                )
            }

            is HeadingViewHolder -> {
                holder.bind(
                    heading = item as? SyriLinScreenHeading
                )
            }
        }
    }

    /** The landing list's view model; subclasses that add rows may supply their own. */
    open val viewModel: TellaNiaViewModel
        get() = tellaNiaViewModel
}
