/*
 * Shows test series in a RecyclerView through a ListAdapter, which diffs each submitted list with
 * TestSeriesDiffCallback and binds every item with a TestSeriesViewHolder from testseries.ui3.
 */
package app.testseries.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import testseries.ui3.TestSeriesViewHolder
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.TestSeriesProperties

class TestSeriesAdapter(context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are typed Any, so every submitted item must be a TestSeriesProperties or the cast
        // throws ClassCastException.
        val testSeriesData = getItem(position)
        (holder as TestSeriesViewHolder).bind(testSeriesData as TestSeriesProperties)
    }

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TestSeriesViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
