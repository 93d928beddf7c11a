/*
 * Renders a list in which only GridHeaderModel items get a holder, using the header layout id as
 * the view type that links getItemViewType to onCreateViewHolder.
 */
package app.examscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GridHeaderViewHolder
import com.dornerio.tbapp.models.exam.examScreen.GridHeaderModel
import seriesdetails.ItemDiffCallback

class GridAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any other item keeps the default type, which onCreateViewHolder cannot match.
        return when (item) {
            is GridHeaderModel -> GridHeaderViewHolder.getLayoutId()
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GridHeaderViewHolder -> holder.bind(getItem(position) as GridHeaderModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // An unmatched view type yields null, and the !! then throws, so only header items can
            // be shown.
            GridHeaderViewHolder.getLayoutId() -> GridHeaderViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
