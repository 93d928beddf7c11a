/*
 * Adapter for the strip of super groups. Each SuperGroup item is shown by a
 * SuperGroupItemViewHolder that shares this adapter's view model. List updates are diffed with
 * SuperGroupDiffCallback.
 */
package pyp.categories.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.PreviousYearPaperViewModel
import app.pyp.ui.SuperGroupDiffCallback
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse.Data.SuperGroup
import com.dornerio.tbapp.ui.R

class SuperGroupAdapter(
    private val viewModel: PreviousYearPaperViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(SuperGroupDiffCallback()) {

    companion object {
        private val MAX_VISIBLE_YEARS = PreviousYearPaperViewModel.MAX_VISIBLE_YEARS
    }

    /**
     * The layout resource ID doubles as the view type; any other item falls back to the default
     * type 0, which onCreateViewHolder does not handle.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SuperGroup -> R.layout.item_new_examcategories_supergroup
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An unknown view type maps to null, and the !! then throws NullPointerException.
        return when (viewType) {
            R.layout.item_new_examcategories_supergroup ->
                SuperGroupItemViewHolder.create(parent.context, inflater, parent, viewModel)
            else -> null
        }!!
    }

    /**
     * Widened to public so code holding this adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Holders of any other type are left unbound; the cast assumes SuperGroupItemViewHolder rows
     * hold SuperGroup items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SuperGroupItemViewHolder -> holder.bind(item as SuperGroup)
        }
    }
}
