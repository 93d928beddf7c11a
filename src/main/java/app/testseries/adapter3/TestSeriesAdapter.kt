/*
 * Shows a list of TestSeries rows in a RecyclerView, where TestSeriesViewHolder creates and fills
 * every row. submitList hands the list to ListAdapter for diffing with TestSeriesDiffCallback. It
 * also keeps the same list in items, which code outside can read but only this class can set.
 */
package app.testseries.adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.enrolled.TestSeriesViewHolder
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo

class TestSeriesAdapter

    : ListAdapter<TestSeries, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    var items: List<TestSeries>? = null
        private set

    init {
        TestSeriesRepo()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TestSeriesViewHolder -> {
                holder.bind(item)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? =
                TestSeriesViewHolder.create(inflater, parent)
        return viewHolder!!
    }

    override fun submitList(list: List<TestSeries>?) {
        super.submitList(list)
        // items changes as soon as submitList returns, but getItem reads ListAdapter's current
        // list, and that list changes only after the background diff finishes.
        items = list
    }
}
