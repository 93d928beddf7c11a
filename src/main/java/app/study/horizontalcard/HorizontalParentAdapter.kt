/*
 * Holds a mixed list that HorizontalDiffCallback diffs, and turns HorizontalCard items into card
 * holders. The view type of each item comes from getItemViewType. onCreateViewHolder always builds
 * a card holder. onBindViewHolder passes each card and the adapter's fromParent string to bind.
 */
package app.study.horizontalcard

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import extensions.describe

class HorizontalParentAdapter(
        private val fragmentManager: FragmentManager,
        private val fromParent: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(HorizontalDiffCallback()) {

    private val simpleName = HorizontalParentAdapter::class.java.simpleName


    /**
     * Cards map to the card layout id; any other item type maps to 0.
     */
    override fun getItemViewType(position: Int): Int = super.getItemViewType(position).let {
        when (getItem(position)) {
            is HorizontalCard -> HorizontalCardViewHolder.Factory.layoutRes
            else -> 0
        }
    }

    /**
     * Casts the item to HorizontalCard for a card holder; any other holder is only logged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit = getItem(position).let { item ->
        when (holder) {
            is HorizontalCardViewHolder -> {
                holder.bind(item as HorizontalCard, fromParent)
            }
            else -> Log.e(simpleName, "onBindViewHolder: No such ViewHolder exist - ${holder.describe()}")
        }
    }

    /**
     * Ignores viewType, so every position gets a HorizontalCardViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HorizontalCardViewHolder.Factory.create(LayoutInflater.from(parent.context), parent, fragmentManager)
}
