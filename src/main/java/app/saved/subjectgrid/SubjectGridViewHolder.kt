/*
 * Binds a subject group into a nested two-column grid that shows at most six subjects, with a
 * view-all row that expands to the full list and collapses it again. bind sets the toggle back to
 * collapsed, submits the truncated or full list and re-attaches the click handler for the current
 * item. The expanded flag is shared between bind and that handler, and collapsing reports to the
 * Callback through onComplete.
 */
package app.saved.subjectgrid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.savedItems.ui.SavedItemsSpacingDecoration
import app.savedItems.ui.SubjectGridAdapter
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.saved_module.R
import saved.databinding.QuestionsListBinding
import app.image.setThrottledClickListener as setDebouncedClickListener

class SubjectGridViewHolder(val binding: QuestionsListBinding, private val fragmentManager: FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * A list up to this size is shown whole with the toggle hidden. For example, 10 subjects show
     * the first 6 and the toggle.
     */
    private val collapsedCount = 6
    /**
     * Created on the first bind, so the inner adapter keeps that bind's Callback even when later
     * binds pass another one.
     */
    private var adapter: SubjectGridAdapter? = null
    private var expanded = false
    fun bind(item: SubjectGridParent, viewModel: Callback) {
        // The adapter and layout manager are set only on the first bind; the list, visibility and
        // expanded state are reset on every bind so a recycled holder shows its current item.
        if (adapter == null) {

            adapter = SubjectGridAdapter(viewModel, fragmentManager)

            binding.questionsList.layoutManager = GridLayoutManager(itemView.context, 2)
            binding
                .questionsList.adapter = adapter
            // Skipped when the list already has a decoration, so the spacing is added only once.
            if (binding.questionsList.itemDecorationCount == 0) {
                binding.questionsList.addItemDecoration(
                    SavedItemsSpacingDecoration(binding.root.context)
                )
            }
        }

        // A recycled holder may still be expanded from its previous item, so the arrow and label
        // return to the collapsed look before the new list is shown.
        if (expanded) {
            expanded = false
            binding.icon.rotation = 90f
            binding.text.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
        }

        if (item.subjectList.size <= collapsedCount) {
            adapter?.submitList(item.subjectList as MutableList<Any>)
            binding.layout.visibility = View.GONE
        } else {
            adapter?.submitList(item.subjectList.subList(0, collapsedCount) as MutableList<Any>)
            binding.layout.visibility = View.VISIBLE
        }

        adapter?.notifyDataSetChanged()
        // The listener is replaced on every bind so that a click works on the current item's list.
        bindViewAllToggle(item, viewModel)
    }

    private fun bindViewAllToggle(item: SubjectGridParent, viewModel: Callback) {
        binding.layout.setDebouncedClickListener {
            if (expanded) {
                // The toggle is visible only when there are more than six subjects, so subList(0,
                // collapsedCount) stays in range here.
                adapter?.submitList(item.subjectList.subList(0, collapsedCount) as MutableList<Any>)
                binding.icon.rotation = 90f
                binding.text.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
                viewModel.onComplete()
            } else {
                adapter?.submitList(item.subjectList as MutableList<Any>)
                binding.icon.rotation = -90f
                binding.text.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.collapse)
            }
            // Flipped after the branch, so the branch acts on the state from before the click.
            expanded = !expanded
        }
    }

    companion object {
        private val SUBJECT_GRID_LAYOUT = R.layout.item_subject_grid_parent_rv
        val layoutRes: Int
            get() = SUBJECT_GRID_LAYOUT

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the item view
         * itself.
         */
        fun create(inflate: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): SubjectGridViewHolder {
            return SubjectGridViewHolder(
                DataBindingUtil.inflate(inflate, layoutRes, parent, false),
                fragmentManager
            )
        }
    }
}
