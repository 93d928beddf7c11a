/*
 * Shows filter items in a RecyclerView with a single row type. Every row is built by
 * FilterItemViewHolder and bound to its item together with the shared filter view model, while
 * FilterDiffCallback decides which rows change when a new list is submitted.
 */
package filterdialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.callbacks.FilterSharedViewModel
import com.example.filter_dialog.models.FilterItem
import filter.ui2.FilterItemViewHolder

class FilterAdapter(private val filterSharedViewModel: FilterSharedViewModel)
    : ListAdapter<FilterItem, FilterItemViewHolder>(FilterDiffCallback()) {

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        val filterItem = getItem(position)
        holder.bind(filterItem, filterSharedViewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        return FilterItemViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
