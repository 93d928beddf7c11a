/*
 * Shows search terms, a no-terms label, BelbeToData items and section titles together in one
 * RecyclerView. getItemViewType maps each item's class to a layout id. onCreateViewHolder turns
 * that id back into the matching holder, and onBindViewHolder casts the item to the type that
 * holder expects. The three methods must stay in step, so a new item type needs a branch in each
 * of them. SearchSpacingDecoration also reads these layout ids.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.NoTermViewType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.belbeTo.BelbeToData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import testseries.explore.ui.SectionTitleViewHolder
import belbeto.BelbeToViewHolder

class SearchAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(SearchDiffCallback()) {

    /**
     * The layout ids double as view types, so they stay distinct without a separate constant
     * table. Item classes not listed here fall back to the search term layout.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        return when (item) {
            is SearchTerm -> R.layout.search_term_item
            is NoTermViewType -> R.layout.no_search_terms_layout
            is BelbeToData -> R.layout.item_trending_exams_rv
            is TestSeriesExploreSectionTitle -> R.layout.item_test_series_section_title
            else -> R.layout.search_term_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            R.layout.search_term_item -> viewHolder = SearchTermViewHolder.create(inflater, parent)
            R.layout.no_search_terms_layout -> viewHolder = NoTermsViewHolder.create(inflater, parent)
            R.layout.item_trending_exams_rv -> viewHolder = BelbeToViewHolder.create(inflater, parent)
            // Only the section title holder takes a context as well as the inflater.
            R.layout.item_test_series_section_title -> viewHolder = SectionTitleViewHolder.create(parent.context, inflater, parent)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SearchTermViewHolder -> holder.bind(item as SearchTerm)
            is NoTermsViewHolder -> holder.bind(item as NoTermViewType)
            is BelbeToViewHolder -> holder.bind(item as BelbeToData)
            is SectionTitleViewHolder -> holder.bind(item as TestSeriesExploreSectionTitle)
        }
    }
}
