/*
 * Lists category items in a RecyclerView, using one of two row layouts depending on whether each
 * item is selected. The view type is the layout id of the matching holder class, so
 * getItemViewType and onCreateViewHolder must agree on the same two ids. Both holder kinds are
 * bound with the item and the shared filter view model.
 */
package filterdialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FilterSharedViewModel
import com.example.filter_dialog.models.CategoryItem
import filter.ui2.CategorySelectedViewHolder
import filter.ui2.CategoryItemViewHolder

class CategoryAdapter (
    private val filterSharedViewModel: FilterSharedViewModel
) : ListAdapter<CategoryItem, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return if (getItem(position).isSelected)
            CategorySelectedViewHolder.layoutId
        else
            CategoryItemViewHolder.layoutId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryItemViewHolder -> {
                val filterItem = getItem(position)
                holder.bind(filterItem, filterSharedViewModel)
            }

            is CategorySelectedViewHolder -> {
                val filterItem = getItem(position)
                holder.bind(filterItem, filterSharedViewModel)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type other than the two layout ids yields null, which the trailing !! turns into
        // a NullPointerException.
        return when(viewType) {
            CategoryItemViewHolder.layoutId -> {
                CategoryItemViewHolder.create(inflater, parent)
            }
            CategorySelectedViewHolder.layoutId -> {
                CategorySelectedViewHolder.create(inflater, parent)
            }
            else -> null
        }!!
    }
}
