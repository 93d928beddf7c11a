/*
 * Lists Subsection items in a RecyclerView, each shown through a SubsectionViewHolder bound to the
 * shared SectionViewModel. Every item maps to the one subsection layout, which onCreateViewHolder
 * turns into a holder, and list changes are diffed by SubsectionDiffCallback.
 */
package app.testseries.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sections2.SectionViewModel
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

class SubsectionAdapter(
    private var context: Context,
    private var viewModel: SectionViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(SubsectionDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Both branches return the same layout, so every position shares one view type.
        return when (getItem(position)) {
            is Subsection -> {
                R.layout.test_series_section_item_subsection
            }
            else -> {
                R.layout.test_series_section_item_subsection
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)

        // Only the subsection layout yields a holder, and any other view type reaches the !! with
        // null and throws.
        return when (viewType) {

            R.layout.test_series_section_item_subsection -> SubsectionViewHolder.create(context, layoutInflater, viewGroup)

            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var item = getItem(position)

        when (holder) {
            is SubsectionViewHolder -> holder.bind(viewModel, item as Subsection)
        }
    }
}
