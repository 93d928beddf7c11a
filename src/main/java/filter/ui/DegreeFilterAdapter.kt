/*
 * Shows DegreeItem rows as a multi-choice list held in its own items, which submitList replaces
 * before a full redraw. Tapping a row flips that item's selection, mirrors the change into the
 * view model's categories set by item name, then rebinds every row.
 */
package filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.edit.EditProfileViewModel
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem
import viewholders.DegreeViewHolder

class DegreeFilterAdapter(private var items: List<Any>, private val viewModel: EditProfileViewModel?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int =
            when {
                position >= 0 && items[position] is DegreeItem -> {
                    DegreeViewHolder.layoutRes
                }
                else -> super.getItemViewType(position)
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val any = items[position]
        when {
            holder is DegreeViewHolder && any is DegreeItem -> {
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
            // Any view type other than the degree layout makes the non-null assertion throw a
            // NullPointerException.
            DegreeViewHolder.layoutRes -> DegreeViewHolder.create(inflater, parent)
            else -> null
        }!!
    }

    override fun getItemCount(): Int = items.size

    fun submitList(filterList: List<Any>) {
        items = filterList
        notifyDataSetChanged()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(position: Int, view: View) {
        toggleSelection(items, position)
        notifyDataSetChanged()
    }

    private fun toggleSelection(list: List<Any>, position: Int) {
        //toggle selection
        when (val item = list[position]) {
            is DegreeItem -> {
                item.isSelected = !item.isSelected
                // Builds a new set from the current categories, or an empty one if there are none,
                // changes only this item's name and assigns it back; for example, {A} plus a newly
                // selected B gives {A, B}.
                val set = mutableSetOf<String>()
                viewModel?.categories?.value?.let {
                    set.addAll(it)
                }
                if (item.isSelected) set.add(item.name)
                else set.remove(item.name)
                // With no view model only the item's own flag changes.
                viewModel?.categories?.value = set
            }
        }

    }
}
