/*
 * Lists test series under header titles and reads items directly from the list passed in. Any
 * change to that list therefore needs a notify call from the list's owner before the RecyclerView
 * shows it. Each item's view type is its layout resource id, which onCreateViewHolder uses both to
 * choose the holder and as the layout argument. onBindViewHolder casts each item to match its
 * holder and hands the view model to every TestSeries holder.
 */
package app.testseries.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.testbook.series.TestSeriesViewModel
import app.testseries.ui3.HeaderTitleViewHolder
import app.testseries.ui3.TestSeriesViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testPassSeries.data.models.HeaderTitle
import com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries.TestSeries

class TestSeriesAdapter(private val dataList: ArrayList<Any>, private val viewModel: TestSeriesViewModel):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Items of any other class get 0, and onCreateViewHolder rejects 0 by throwing
     * NullPointerException.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (dataList[position]) {
            is HeaderTitle -> R.layout.list_item_title_header
            is TestSeries -> R.layout.list_item_testpass_test_series
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        when (holder) {
            is HeaderTitleViewHolder -> holder.bind(item as HeaderTitle)
            is TestSeriesViewHolder -> holder.bind(item as TestSeries, viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(viewType){
            R.layout.list_item_title_header -> HeaderTitleViewHolder.create(layoutInflater, parent, viewType)
            R.layout.list_item_testpass_test_series -> TestSeriesViewHolder.create(layoutInflater, parent, viewType)
            else -> throw NullPointerException()
        }
    }

}
