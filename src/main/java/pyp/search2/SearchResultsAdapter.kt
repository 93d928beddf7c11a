/*
 * Shows a mixed list of search results in a RecyclerView, where each item's class picks a layout
 * id that also serves as its view type. getItemViewType maps an item to a layout,
 * onCreateViewHolder maps that layout back to a holder, and onBindViewHolder casts the item by
 * holder type. These three mappings must be kept in step. The list is diffed with
 * TargetDiffCallback.
 */
package pyp.search2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.PreviousYearPaperViewModel
import app.pyp.ui.YearWiseTestViewHolder
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.test.R
import pyp.viewholders.ExamCardViewHolder
import pyp.viewholders.NoResultViewHolder
import target.diff.TargetDiffCallback

internal class SearchResultsAdapter(
        private val context : Context,
        private val listener: PreviousYearPaperViewModel?,
        private val lifecycle : Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * ListAdapter declares getItem as protected, and this override widens it to public so code
     * outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Layout ids double as view types, so a Target yields pyp_search_exam_card and
        // onCreateViewHolder reads that same id back.
        return when {
            item is Target -> R.layout.pyp_search_exam_card
            item is Test -> com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards
            item is SearchQuery -> R.layout.pyp_search_no_result
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold only because each holder was created from its item's view type; a holder
        // of any other type is left unbound.
        when (holder) {
            is ExamCardViewHolder -> holder.bind(item as Target)
            is YearWiseTestViewHolder -> holder.bind(item as Test, 0, lifecycle)
            is NoResultViewHolder -> holder.bind(item as SearchQuery)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Only the test-card holder receives the listener, and every holder gets the adapter's own
        // context alongside the inflater built from the parent.
        return when (viewType) {
            R.layout.pyp_search_exam_card -> {
                ExamCardViewHolder.createViewHolder(context, inflater, parent)
            }
            com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards -> {
                YearWiseTestViewHolder.createViewHolder(context, inflater, parent, listener)
            }
            R.layout.pyp_search_no_result -> {
                NoResultViewHolder.createViewHolder(context, inflater, parent)
            }
            else -> null!!
        }
    }
}
