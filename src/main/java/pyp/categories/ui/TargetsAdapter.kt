/*
 * Adapter for the vertical list of targets inside a grouped row. Target items get a
 * TargetItemViewHolder, and updates are diffed with TargetDiffCallback.
 */
package pyp.categories.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.PreviousYearPaperViewModel
import app.targets.ui.TargetDiffCallback
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.ui.R

class TargetsAdapter(
    viewModel: PreviousYearPaperViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    companion object {
        private val MAX_VISIBLE_YEARS = PreviousYearPaperViewModel.MAX_VISIBLE_YEARS
    }

    /**
     * Widened to public so code holding this adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The layout resource ID doubles as the view type; any non-Target item gets the default type
     * 0, which onCreateViewHolder does not handle.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Target -> R.layout.item_supergroup_targets_data_items
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An unknown view type maps to null, and the !! then throws NullPointerException.
        return when (viewType) {
            R.layout.item_supergroup_targets_data_items ->
                TargetItemViewHolder.create(parent.context, inflater, parent)
            else -> null
        }!!
    }


    /**
     * Holders of other types are left unbound; the cast assumes TargetItemViewHolder rows hold
     * Target items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TargetItemViewHolder -> holder.bind(item as Target)
        }
    }
}
