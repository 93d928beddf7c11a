/*
 * Shows a list of tests in a RecyclerView, where each test item becomes a card built by
 * YearWiseTestViewHolder. The adapter keeps the selected id, lifecycle, selectability and labels
 * it was constructed with, and passes the same values to every bind. ListAdapter compares
 * submitted lists with YearWiseTestDiffCallback.
 */
package app.pyp.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.ui.R

class IndividualTargetTestAdapter (private val viewModel: PreviousYearPaperViewModel,
                                   private val selectedId: Int?,
                                   private val lifecycle: Lifecycle,
                                   private var isSelectable: Boolean,
                                   private var label: String?,
                                   private var subLabel: String?): ListAdapter<Any, RecyclerView.ViewHolder>(YearWiseTestDiffCallback()) {
    /**
     * Widened from protected to public so code that holds the adapter can read the item at a
     * position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can switch on it
     * directly; any item that is not a Test maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)
        return when(item) {
            is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> R.layout.item_pyp_individual_target_cards
            else -> 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the card layout has a branch, so view type 0 yields null and the !! throws; every
        // submitted item must therefore be a Test.
        return when (viewType) {
            R.layout.item_pyp_individual_target_cards -> {
                YearWiseTestViewHolder.createViewHolder(
                    parent.context,
                    inflater,
                    parent,
                    viewModel
                )
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is YearWiseTestViewHolder -> {
                holder.bind(item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test, selectedId, lifecycle, null, isSelectable, label, subLabel)
            }
        }
    }
}
