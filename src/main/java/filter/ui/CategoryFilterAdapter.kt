/*
 * Shows CategoryItem rows as a single-choice list: tapping a row marks only that row selected,
 * rebinds every row and writes the chosen name into the view model's name value. Row count and
 * view types come from the list handed to ListAdapter, while binding and selection read the
 * constructor's items, so both must hold the same entries in the same order.
 */
package filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.EditProfileViewModel
import callbacks.CategoryDiffCallback
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem
import viewholders.CategoryViewHolder

class CategoryFilterAdapter(private var items: List<Any>, private val viewModel: EditProfileViewModel?) : ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    override fun getItemViewType(position: Int): Int =
            when {
                // Only CategoryItem rows get the category layout id as their type; any other entry
                // falls back to the default type, which onCreateViewHolder cannot build.
                position >= 0 && getItem(position) is CategoryItem -> {
                    CategoryViewHolder.layoutRes
                }
                else -> super.getItemViewType(position)
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = items[position]
        when {
            holder is CategoryViewHolder && any is CategoryItem -> {
                holder.bind(any)
                holder.binding.root.setOnClickListener {
                    onItemClick(position, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any view type other than the category layout makes the non-null assertion throw a
            // NullPointerException.
            CategoryViewHolder.layoutRes -> CategoryViewHolder.create(inflater, parent)
            else -> null
        }!!
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(position: Int, view: View) {
        selectCategory(items, position)
        notifyDataSetChanged()
    }

    private fun selectCategory(list: List<Any>, position: Int) {
        list.forEachIndexed { index, any ->
            if (any is CategoryItem) {
                // Example: tapping position 2 marks item 2 selected and clears every other
                // CategoryItem, so at most one stays selected.
                any.isSelected = position == index
            }
        }
        when (val item = list[position]) {
            is CategoryItem -> {
                viewModel?.name?.value = item.name
            }
        }
    }
}
