/*
 * Binds one year row in its collapsed layout: the header shows the year and its test count, and
 * when the item is marked expanded it also shows a nested list of that year's tests. bind first
 * restores the paging offset the view model keeps per year, then sets the header, visibility,
 * nested adapter and click listeners in that order, because the load-more visibility check reads
 * the restored offset. Paging state lives in the view model's year skip map, so it survives this
 * holder being recycled and rebound to another year.
 */
package app.pyp.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.YearListBinding as YearListBaseBinding2
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.resource_module.R

/**
 * View holder for a PYP year that expands into its list of tests.
 *
 */
class PypCollapsedViewHolder(
    private val context: Context,
    val binding: YearListBaseBinding2,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Offset of the next page of tests for the bound year; mirrors the value stored with
     * putYearSkip.
     */
    private var loadedCount = 0

    /**
     * Copied from the bound item on each bind; the row click reads it to choose between the expand
     * and collapse branches.
     */
    private var expanded = false

    lateinit var pypTestCardsDataAdapter: IndividualTargetTestAdapter

    fun bind(
        individualYearFiltersTargetResponse: PypCollapsedStateViewType,
        individualYearFiltersTargetAdapter: PypTargetAdapter,
        targetId: String,
        lifecycle: Lifecycle,
        pypReMap: Boolean,
        target: String?,
        user: String?,
    ) {
        loadedCount = viewModel.getYearSkip(individualYearFiltersTargetResponse.yearFilters?.year)
        bindSummary(individualYearFiltersTargetResponse)
        bindExpansion(individualYearFiltersTargetResponse)
        bindAdapter(individualYearFiltersTargetResponse, lifecycle, pypReMap, target, user)
        bindClicks(individualYearFiltersTargetResponse, individualYearFiltersTargetAdapter, targetId)
    }

    private fun bindClicks(
        type: PypCollapsedStateViewType,
        individualYearFiltersTargetAdapter: PypTargetAdapter,
        targetId: String
    ) {
        itemView.setOnClickListener {
            if (!expanded) {
                // Expanding always starts over from offset 0, discarding earlier paging for this
                // year, and asks for the first five tests.
                loadedCount = 0
                viewModel.putYearSkip(type.yearFilters?.year, loadedCount)
                viewModel.fetchIndividualYearTargets(
                    targetId,
                    null,
                    type.yearFilters?.year,
                    0,
                    5,
                    false
                )
                binding.root.requestFocus()
            } else {
                // Only reached while expanded, so this writes false to the item, which collapses
                // it on the rebind triggered below.
                type.expanded = !expanded
            }
            // Both calls rebind rows so bindExpansion reads the changed state; the full refresh
            // also redraws the other years.
            individualYearFiltersTargetAdapter.notifyItemChanged(adapterPosition)
            individualYearFiltersTargetAdapter.notifyDataSetChanged()
        }

        binding.loadMoreButton.setOnClickListener {
            // Load the next page of five tests
            loadedCount += 5
            // Stored before fetching so a rebind during the request reads the advanced offset back
            // in bind; e.g. after two clicks the request skips 10 and takes 5.
            viewModel.putYearSkip(type.yearFilters?.year, loadedCount)
            viewModel.fetchIndividualYearTargets(
                targetId,
                null,
                type.yearWiseTest?.year,
                loadedCount,
                5,
                false
            )
        }
    }

    private fun bindExpansion(type: PypCollapsedStateViewType) {
        expanded = type.expanded
        binding.testsRecyclerView.visibility = if (expanded) View.VISIBLE else View.GONE

        // The load-more row and up arrow appear only when the list is visible and tests have
        // arrived for the year.
        if (binding.testsRecyclerView.visibility == View.VISIBLE && type.yearWiseTest != null) {
            binding.loadMoreLayout.visibility = View.VISIBLE
            binding.arrowImage.setImageResource(R.drawable.ic_up_arrow)
        } else {
            binding.loadMoreLayout.visibility = View.GONE
            binding.arrowImage.setImageResource(R.drawable.ic_artboard__down_arrow)
        }
        // Overrides the load-more visibility using the year's total. With pypCount 12, offset 5
        // gives 10 < 12, so the button stays if expanded; offset 10 gives 15 >= 12, so it hides. A
        // null count leaves the choice made above.
        if (type.yearFilters?.pypCount != null && loadedCount + 5 >= type.yearFilters?.pypCount!!) {
            binding.loadMoreLayout.visibility = View.GONE
        } else if (type.yearFilters?.pypCount != null && loadedCount + 5 < type.yearFilters?.pypCount!!) {
            if (type.expanded)
                binding.loadMoreLayout.visibility = View.VISIBLE
        }

    }

    private fun bindAdapter(
        type: PypCollapsedStateViewType,
        lifecycle: Lifecycle,
        pypReMap: Boolean,
        target: String?,
        user: String?
    ) {
        // The layout manager is created once; the adapter is rebuilt on each bind for the bound year.
        if (binding.testsRecyclerView.adapter == null) {
            binding.testsRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        pypTestCardsDataAdapter = IndividualTargetTestAdapter(
            viewModel = viewModel,
            selectedId = type.yearFilters?.year,
            lifecycle = lifecycle,
            isSelectable = pypReMap,
            label = target,
            subLabel = user
        )
        binding.testsRecyclerView.adapter = pypTestCardsDataAdapter
        // A year without tests keeps the new, empty adapter.
        if (type.yearWiseTest != null) {
            pypTestCardsDataAdapter.notifyDataSetChanged()
            pypTestCardsDataAdapter.submitList(type.yearWiseTest?.tests)
        }
    }

    private fun bindSummary(type: PypCollapsedStateViewType) {
        binding.yearText.text = type.yearFilters?.year.toString()
        // The count is spliced in by replacing the literal word Total in the string resource.
        binding.totalTestsText.text = context.getString(R.string.total_test)
            .replace("Total", type.yearFilters?.pypCount.toString())

    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ): PypCollapsedViewHolder {

            val binding =
                DataBindingUtil.inflate<YearListBaseBinding2>(
                    inflater,
                    com.dornerio.tbapp.ui.R.layout.item_pyp_individual_targets_collapsed_state,
                    parent,
                    false
                )

            return PypCollapsedViewHolder(context, binding, viewModel)
        }
    }
}
