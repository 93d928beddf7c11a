/*
 * Shows a target's year-wise rows in a RecyclerView, choosing an expanded card, a collapsed card
 * or an upload card by the item's class. Each item's layout id serves as its view type, and
 * onCreateViewHolder maps that id back to the matching holder. Expanded rows flip their own
 * expanded flag on click and ask for that position to be rebound. The collapsed holder receives
 * the adapter itself, while PypTargetDiffCallback compares lists submitted through ListAdapter.
 */
package app.pyp.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.ui.R

class PypTargetAdapter (private val viewModel: PreviousYearPaperViewModel, requireFragmentManager: FragmentManager, private val targetId: String, private val lifecycle: Lifecycle,
                        private var isSelectable: Boolean,
                        private var label: String?,
                        private var subLabel: String?): ListAdapter<Any, RecyclerView.ViewHolder>(
    PypTargetDiffCallback()
) {
    /**
     * The upload card's layout id comes from a separate R class, yet as an app resource id it
     * still differs from the other two view types.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is PypExpandedStateViewType -> R.layout.item_pyp_individual_yearwise_target
            is PypCollapsedStateViewType -> R.layout.item_pyp_individual_targets_collapsed_state
            is PreviousYearPaperUploadViewType -> com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any item of another class gets view type 0, which has no branch here, so the !! throws;
        // submitted lists may hold only these three classes.
        return when (viewType) {
            R.layout.item_pyp_individual_yearwise_target -> {
                PypExpandedViewHolder.create(parent.context, inflater, parent, viewModel)
            }

            R.layout.item_pyp_individual_targets_collapsed_state -> {
                PypCollapsedViewHolder.create(parent.context, inflater, parent, viewModel)
            }

            com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card -> {
                PypUploadViewHolder.create(parent.context, inflater, parent, viewModel)
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PypExpandedViewHolder -> {
                // targetId, the flags and the labels are the constructor values, identical for
                // every row.
                holder.bind(item as PypExpandedStateViewType, targetId, lifecycle, isSelectable, label, subLabel)
                holder.itemView.setOnClickListener {
                    // The position is read at click time, so the refresh targets the row's
                    // current position even if items moved since the last bind.
                    toggleExpanded(item, this, holder.bindingAdapterPosition, it)
                }
            }

            is PypCollapsedViewHolder -> {
                holder.bind(item as PypCollapsedStateViewType, this, targetId, lifecycle, isSelectable, label, subLabel)
            }

            is PypUploadViewHolder -> {
                holder.bind(item as PreviousYearPaperUploadViewType, false)
            }
        }
    }

    private fun toggleExpanded(
        item: Any,
        adapter: PypTargetAdapter,
        position: Int,
        view: View
    ) {
        (item as PypExpandedStateViewType).expanded = !item.expanded
        // The flag is changed on the item object without submitting a new list, so no diff runs,
        // and notifyItemChanged is what makes RecyclerView rebind just that row, whose bind then
        // reads the flipped flag. For a row at position 2 with expanded false, one click sets it
        // to true and rebinds position 2, and a second click sets it back to false.
        adapter.notifyItemChanged(position)
    }
}
