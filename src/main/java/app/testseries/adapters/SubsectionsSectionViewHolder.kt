/*
 * Hosts a horizontal nested RecyclerView of subsections inside one section row. The inner
 * SubsectionAdapter is built on the first bind, when the RecyclerView has no adapter yet, and is
 * reused for later binds, which only submit the new subsection list. A section's notifyChanges
 * flag requests a full redraw on top of the diff.
 */
package app.testseries.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.sections2.SectionViewModel
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import unnamed.SubsectionListBaseBinding

class SubsectionsSectionViewHolder constructor(
    private var context: Context,
    private val binding: SubsectionListBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by setupRecycler. The adapter keeps the view model given at that first bind, so later
     * binds with a different view model do not change it.
     */
    private var subsectionsAdapter: SubsectionAdapter? = null

    fun bind(
        oldViewModel: SectionViewModel,
        section: Section,
        subsections: List<Subsection>
    ) {
        // Testing the RecyclerView's adapter means setup runs once per holder, so the item
        // decoration is not added again on rebind.
        if(binding.subsectionRv.adapter == null) {
            setupRecycler(oldViewModel)
        }

        // A flagged section submits the new list and forces a full redraw, then clears the flag
        // so the next bind diffs normally.
        if (section.notifyChanges) {
            subsectionsAdapter?.submitList(subsections)
            subsectionsAdapter?.notifyDataSetChanged()
            section.notifyChanges = false
        } else {
            subsectionsAdapter?.submitList(subsections)
        }
    }

    fun setupRecycler(oldViewModel: SectionViewModel) {
        subsectionsAdapter = SubsectionAdapter(context, oldViewModel)
        val preferencesItemDecoration = SubsectionItemDecoration()
        binding.subsectionRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = subsectionsAdapter
            addItemDecoration(preferencesItemDecoration)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            isNestedScrollingEnabled = false
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SubsectionsSectionViewHolder {
            val binding: SubsectionListBaseBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.test_series_section_item_subsections,
                viewGroup,
                false
            )

            return SubsectionsSectionViewHolder(context, binding)
        }
    }
}
