/*
 * Shows a mixed list of tests, sections with subsections and section titles in a RecyclerView.
 * getItemViewType maps each item's class to a layout resource id, onCreateViewHolder builds the
 * holder for that id, and onBindViewHolder binds the item according to the holder's type. When a
 * new list is submitted, SectionDiffCallback compares it with the current one.
 */
package app.sections2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.section.SectionRepo
import app.testseries.adapters.SubsectionsSectionViewHolder
import app.testseries4.SectionTitleViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import section.SectionTitle

/**
 * Test holders get the view model and a SectionRepo when they are created. Subsection holders get
 * the view model when they are bound. showAnswers, headerText and footerText go to every test row.
 */
class SectionAdapter(
    private val context: Context,
    private val oldViewModel: SectionViewModel,
    private val showAnswers: Boolean,
    private val headerText: String?,
    private val footerText: String?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    SectionDiffCallback()
) {
    private val repository: SectionRepo
    private var submittedList: List<Any>? = null

    init {
        repository = SectionRepo(context.resources)
    }

    /**
     * Makes ListAdapter's protected getItem public, so code outside the adapter can read the item
     * at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Layout resource ids also serve as view type ids, so onCreateViewHolder can switch on the
        // same constants. SuggestedTests and any type not listed use the test row layout.
        return when (getItem(position)) {
            is SuggestedTests,
            is TestSeriesSectionTest -> {
                R.layout.test_series_section_item_test
            }
            is Section -> {
                R.layout.test_series_section_item_subsections
            }
            is SectionTitle -> {
                R.layout.test_series_item_section_title
            }
            else -> {
                R.layout.test_series_section_item_test
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = getItem(position)

        when (holder) {
            is TestSeriesSectionViewHolder -> {
                holder.bindItem(section, position, showAnswers, headerText, footerText)
            }
            is SubsectionsSectionViewHolder -> {
                // This cast holds because only Section items get the subsections layout, and that
                // layout only creates SubsectionsSectionViewHolder.
                val subsectionsItem = section as Section
                val subsections = subsectionsItem.subsections
                holder.bind(oldViewModel, subsectionsItem, subsections)
            }
            is SectionTitleViewHolder -> {
                holder.bindTitle(section as SectionTitle)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        // getItemViewType returns only these three ids, so for types from this adapter one branch
        // always matches and the non-null assertion below does not throw.
        when (viewType) {
            R.layout.test_series_section_item_test -> {
                viewHolder = TestSeriesSectionViewHolder.create(context, inflater, viewGroup, oldViewModel, repository)
            }
            R.layout.test_series_section_item_subsections -> {
                viewHolder = SubsectionsSectionViewHolder.create(context, inflater, viewGroup)
            }
            R.layout.test_series_item_section_title -> {
                viewHolder = SectionTitleViewHolder.create(context, inflater, viewGroup)
            }
        }
        return viewHolder!!
    }

    override fun submitList(list: List<Any>?) {
        submittedList = list
        super.submitList(list)
    }


}
