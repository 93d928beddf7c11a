/*
 * Grid adapter for quick navigation tiles. Each QuickNavUIComponent gets the component holder's
 * layout id as its view type, which onCreateViewHolder matches to build the holder and
 * onBindViewHolder binds with the shared click listener. Items are diffed by equality.
 */
package garrirex.dashboard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import ew.QuickNavClickListener

class QuickNavAdapter(
    private val quickNavClickListener: QuickNavClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(QuickNavDiffCallback()) {

    override fun getItemViewType(i: Int): Int {
        super.getItemViewType(i)

        return when {
            getItem(i) is QuickNavUIComponent -> QuickNavComponentViewHolder.FACTORY.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is QuickNavComponentViewHolder -> {
                holder.bind(getItem(i) as QuickNavUIComponent, quickNavClickListener)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // The list must hold only QuickNavUIComponent items. Any other item gets view type 0,
        // leaves viewHolder null and makes the !! below throw.
        if (i == QuickNavComponentViewHolder.FACTORY.layoutId) {
            val context = parent.context
            viewHolder = QuickNavComponentViewHolder.FACTORY.create(context, inflater, parent)
        }

        return viewHolder!!
    }
}
