/*
 * Tells ListAdapter how to diff TestSeries lists: rows match by id, and a matched row is redrawn
 * only when equals finds a change.
 */
package app.testseries.adapter3

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.livePanel.model.TestSeries

class TestSeriesDiffCallback: DiffUtil.ItemCallback<TestSeries>() {
    override fun areItemsTheSame(oldItem: TestSeries, newItem: TestSeries): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TestSeries, newItem: TestSeries): Boolean {
        return newItem == oldItem
    }
}
