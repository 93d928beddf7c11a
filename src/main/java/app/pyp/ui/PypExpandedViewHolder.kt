/*
 * Binds one year row in its expanded layout, with a nested list of that year's tests and a
 * load-more button. bind restores the year's paging offset from the view model and sets visibility
 * from the item's expanded flag. It then updates the header and nested adapter and attaches the
 * load-more listener. Each load-more click moves the offset by five, stores it back in the view
 * model and requests the next page, so the offset survives recycling.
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
import app.binding3.YearListBaseBinding
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.resource_module.R

/**
 * View holder for an expanded PYP year and its list of tests.
 *
 */
class PypExpandedViewHolder(
    private val context: Context,
    val binding: YearListBaseBinding,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Offset of the next page for the bound year; readable from outside but changed only by bind
     * and by load-more clicks.
     */
    var loadedCount = 0
        private set

    lateinit var pypTestCardsDataAdapter: IndividualTargetTestAdapter

    /**
     * Inputs the current nested adapter was built from; null until the first adapter is made.
     */
    private var adapterKey: List<Any?>? = null

    fun bind(
        individualYearFiltersTargetResponse: PypExpandedStateViewType,
        targetId: String,
        lifecycle: Lifecycle,
        pypReMap: Boolean,
        target: String?,
        user: String?
    ) {
        loadedCount =
            viewModel.getYearSkip(individualYearFiltersTargetResponse.yearWiseTests?.year)
        // Sets the base visibility; bindHeader reads the list visibility afterwards and may still
        // hide the load-more row.
        if (individualYearFiltersTargetResponse.expanded) {
            binding.loadMoreLayout.visibility = View.VISIBLE
            binding.testsRecyclerView.visibility = View.VISIBLE
        } else {
            binding.loadMoreLayout.visibility = View.GONE
            binding.testsRecyclerView.visibility = View.GONE
        }
        bindHeader(individualYearFiltersTargetResponse)
        bindAdapter(individualYearFiltersTargetResponse, lifecycle, pypReMap, target, user)
        bindExpandClick(individualYearFiltersTargetResponse, targetId)
    }

    private fun bindExpandClick(
        type: PypExpandedStateViewType,
        targetId: String
    ) {
        // Replacing the listener on each bind makes it capture the currently bound item; e.g. from
        // offset 5 a click stores 10 and asks for 5 tests after the first 10.
        binding.loadMoreButton.setOnClickListener {
            // Load the next page of five tests
            loadedCount += 5
            viewModel.putYearSkip(type.yearWiseTests?.year, loadedCount)
            viewModel.fetchIndividualYearTargets(
                targetId,
                null,
                type.yearWiseTests?.year,
                loadedCount,
                5,
                false
            )
        }
    }

    private fun bindAdapter(
        type: PypExpandedStateViewType,
        lifecycle: Lifecycle,
        pypReMap: Boolean,
        target: String?,
        user: String?
    ) {
        // The adapter is rebuilt whenever the year, lifecycle or flags differ from the last bind.
        val key = listOf(type.yearWiseTests?.year, lifecycle, pypReMap, target, user)
        // The key lists are compared element by element. The null-adapter check also covers a list
        // that lost its adapter, so pypTestCardsDataAdapter is set before the submit below.
        // Reusing the adapter when nothing changed avoids replacing the nested list's adapter on
        // every rebind.
        if (binding.testsRecyclerView.adapter == null || key != adapterKey) {
            binding.testsRecyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            pypTestCardsDataAdapter = IndividualTargetTestAdapter(
                viewModel,
                type.yearWiseTests?.year,
                lifecycle,
                pypReMap,
                target,
                user
            )
            binding.testsRecyclerView.adapter = pypTestCardsDataAdapter
            adapterKey = key
        }
        if (type.yearWiseTests?.tests != null) {
            pypTestCardsDataAdapter.notifyDataSetChanged()
            pypTestCardsDataAdapter.submitList(type.yearWiseTests?.tests)
        }
    }

    private fun bindHeader(type: PypExpandedStateViewType) {
        // The arrow and load-more row follow the list visibility set in bind: up arrow when the
        // list is visible with tests, otherwise down arrow and no load-more row.
        if (binding.testsRecyclerView.visibility == View.VISIBLE) {
            if (type.yearWiseTests?.tests != null) {
                binding.loadMoreButton.visibility = View.VISIBLE
                binding.arrowImage.setImageResource(R.drawable.ic_up_arrow)
            } else {
                binding.arrowImage.setImageResource(R.drawable.ic_artboard__down_arrow)
                binding.loadMoreLayout.visibility = View.GONE
            }
        } else {
            binding.arrowImage.setImageResource(R.drawable.ic_artboard__down_arrow)
            binding.loadMoreLayout.visibility = View.GONE
        }
        binding.yearText.text = type.yearWiseTests?.year?.toString()
        // Writes the restored offset back, so the year has a stored entry even before any
        // load-more click.
        viewModel.putYearSkip(type.yearWiseTests?.year, loadedCount)
        // Unlike the collapsed row, this compares against the number of tests already loaded. With
        // 10 tests, offset 5 gives 10 <= 10, so the row shows if expanded; offset 10 gives 15 >
        // 10, so it hides.
        if (type.yearWiseTests?.tests?.size != null && loadedCount + 5 > type.yearWiseTests?.tests?.size!!) {
            binding.loadMoreLayout.visibility = View.GONE
        } else if (type.yearWiseTests?.tests?.size != null && loadedCount + 5 <= type.yearWiseTests?.tests?.size!!) {
            if (type.expanded)
                binding.loadMoreLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ): PypExpandedViewHolder {
            val binding = DataBindingUtil.inflate<YearListBaseBinding>(
                inflater,
                com.dornerio.tbapp.ui.R.layout.item_pyp_individual_yearwise_target,
                parent,
                false
            )

            return PypExpandedViewHolder(context, binding, viewModel)
        }
    }
}
