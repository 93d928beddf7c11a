/*
 * Hosts the horizontal strip of super groups inside an outer list. create inflates the layout and
 * adds a divider between items once per holder, using a custom drawable when it loads. bind
 * installs a horizontal layout manager and the holder's SuperGroupAdapter on first use. When the
 * response carries data, bind then submits the super groups, scrolls to the index held by the view
 * model and forces every visible card to rebind.
 */
package pyp.categories.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.core.content.ContextCompat
import app.binding3.RecyclerBaseBinding
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.ui.R

class SuperGroupContainerViewHolder(
    private val context: Context,
    val binding: RecyclerBaseBinding,
    val viewModel: PreviousYearPaperViewModel,
) : RecyclerView.ViewHolder(binding.root) {

    var adapter = SuperGroupAdapter(viewModel)

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel,
        ): SuperGroupContainerViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerBaseBinding>(
                inflater,
                R.layout.new_exam_categories_design,
                parent,
                false
            )
            // HORIZONTAL orientation draws dividers between items laid out side by side, matching
            // the layout manager that bind sets.
            val dividerItemDecoration = DividerItemDecoration(
                binding.recyclerView.context,
                DividerItemDecoration.HORIZONTAL
            )
            // If the drawable is missing, the decoration keeps its default divider.
            ContextCompat.getDrawable(
                binding.recyclerView.context,
                com.dornerio.tbapp.resource_module.R.drawable.item_divider_widht
            )?.apply { dividerItemDecoration.setDrawable(this) }
            binding.recyclerView.addItemDecoration(dividerItemDecoration)

            return SuperGroupContainerViewHolder(context, binding, viewModel)
        }
    }


    fun bind(item: TargetSuperGroupResponse?) {
        val adapter = binding.recyclerView.adapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Setup runs only while no adapter is attached, that is on this holder's first bind.
        if (adapter == null) {
            binding.recyclerView.layoutManager = layoutManager
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }

            binding.recyclerView.adapter = this.adapter
        }
        // Only refresh the list once the response carries data
        if (listOf(item?.data).all { it != null }) {

            this.adapter.submitList(item?.data?.superGroup)

            // Moves the strip to the index that getStoredYearCount returns.
            binding.recyclerView.scrollToPosition(viewModel.getStoredYearCount())

            // ListAdapter ignores a resubmitted identical list, so this forces every visible card
            // to rebind and pick up changed fields such as isSelected.
            this.adapter.notifyDataSetChanged()

        }

    }
}
