/*
 * Hosts a horizontal scrolling row of targets inside one item of an outer list. Factory.create
 * inflates the row layout and adds a divider between items, using the custom drawable when it
 * resolves. bind attaches this holder's TargetsAdapter on first use and then hands it the
 * response's target list, which ListAdapter diffs against the previous one.
 */
package app.targets.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerListBaseBinding
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.ui.R

class StudentTargetsViewHolder(
    private val context: Context,
    private val binding: RecyclerListBaseBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One adapter is kept per holder and reused across binds, so a new list is diffed rather than
     * redrawn from scratch.
     */
    private var adapter: TargetsAdapter = TargetsAdapter(context)
    fun bind(studentTargetsResponse: StudentTargetsResponse) {
        var adapterHorizontal = binding.recyclerView.adapter ?: null
        // The layout manager and adapter are set only when the inner list has no adapter yet, so
        // rebinding a recycled holder only submits new data.
        if (adapterHorizontal == null) {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = adapter
        }
        // A null targets list makes ListAdapter clear the row.
        adapter.submitList(studentTargetsResponse.studentTargetsData.targets)
    }

    companion object Factory {
        fun create(context: Context, from: LayoutInflater, parent: ViewGroup): StudentTargetsViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerListBaseBinding>(
                from, R.layout.students_target_horizontal_holder,
                parent,
                false
            )
            val itemDecorator: DividerItemDecoration = DividerItemDecoration(
                binding.recyclerView.context,
                DividerItemDecoration.HORIZONTAL
            )
            // If the drawable cannot be resolved, the decorator keeps its default divider.
            ContextCompat.getDrawable(
                binding.recyclerView.context,
                com.dornerio.tbapp.resource_module.R.drawable.item_divider_widht
            )?.let {
                itemDecorator.setDrawable(
                    it
                )
            }
            binding.recyclerView.addItemDecoration(itemDecorator)
            return StudentTargetsViewHolder(context, binding)
        }
    }
}
