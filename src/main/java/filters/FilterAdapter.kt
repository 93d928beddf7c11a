/*
 * Shows a mixed list of rows, diffing updates through ListAdapter with FilterDataDiffCallback.
 * Each FilterData item's type picks a view type equal to a holder's layout id. onCreateViewHolder
 * turns that id into a CardViewHolder or a TitleViewHolder, and onBindViewHolder hands the item
 * and the shared view model to that holder.
 */
package filters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.practice.adapter.FilterDataDiffCallback
import app.practice.adapter.ReattemptPracticeViewModel
import com.dornerio.tbapp.models.practice.models.FilterData

class FilterAdapter(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val viewModel: ReattemptPracticeViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    FilterDataDiffCallback()
) {

    /**
     * Widened to public so that FilterItemDecoration can read the item behind a child view.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The layout id doubles as the view type: a HEAD item maps to the card layout and a FILTER
     * item to the title layout, and onCreateViewHolder matches the same id again.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= 0) {
            with(getItem(position)) {
                if (this is FilterData) {
                    return when (this.type) {
                        FilterData.HEAD -> CardViewHolder.getLayoutId()
                        FilterData.FILTER -> TitleViewHolder.getLayoutId()
                        else -> super.getItemViewType(position)
                    }
                }
            }
            // Reached only for items that are not FilterData, because the return inside the when
            // leaves the method for every FilterData item; the base adapter's default type is used
            // here.
            super.getItemViewType(position)
        } else super.getItemViewType(
            position
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        lateinit var viewHolder: RecyclerView.ViewHolder

        // Only the two layout ids produced by getItemViewType are handled here.
        when (viewType) {
            CardViewHolder.getLayoutId() -> {
                viewHolder = CardViewHolder.create(
                    layoutInflater, parent, fragmentManager
                )
            }
            TitleViewHolder.getLayoutId() -> {
                viewHolder = TitleViewHolder.create(
                    layoutInflater, parent, fragmentManager
                )
            }
            else -> {
                //Need to change for different scenario
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val item = getItem(position)

        when (holder) {
            is CardViewHolder -> {
                holder.bind(viewModel, item as FilterData)
            }
            is TitleViewHolder -> {
                holder.bind(viewModel, item as FilterData)
            }
            else -> {
                //Need to change for different scenario
            }
        }
    }
}
