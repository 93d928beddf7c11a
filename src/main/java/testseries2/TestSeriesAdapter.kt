/*
 * Binds a mixed list where LatestTestSeries items use new_testseries_item and every other item
 * uses item_enrolled_tests, with the layout id doubling as the view type. onCreateViewHolder maps
 * that id back to a holder. onBindViewHolder then casts each item to the type its holder expects,
 * so every item that is not a LatestTestSeries must be a TestSeries. Item comparison is left to
 * TestSeriesDiffCallback.
 */
package testseries2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeries
import testseries.ui2.TestSeriesViewHolder
import ui.testseries2.EnrolledTestViewHolder

class TestSeriesAdapter(
    private val isEnabled: Boolean,
    private val screenName: String?,
    private val sourceTag: String?,
    private val postTestClickedEvent: (String, String) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {

    /**
     * E.g. a LatestTestSeries at position 0 yields new_testseries_item, and an object of any other
     * type yields item_enrolled_tests.
     */
    override fun getItemViewType(position: Int): Int {
        var type =  R.layout.item_enrolled_tests
        when (getItem(position)) {
            is LatestTestSeries ->{
                type =  R.layout.new_testseries_item
            }
            else -> {
                type = R.layout.item_enrolled_tests
            }
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is EnrolledTestViewHolder -> {
                holder.bind(item as TestSeries, isEnabled, screenName, sourceTag, postTestClickedEvent)
            }
            is TestSeriesViewHolder -> {
                holder.bind(item as LatestTestSeries, isEnabled, screenName, sourceTag, postTestClickedEvent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_enrolled_tests -> {
                EnrolledTestViewHolder.create(inflater, parent)
            }
            R.layout.new_testseries_item -> {
                TestSeriesViewHolder.create(inflater, parent)
            }
            else -> {
                // null!! throws NullPointerException for any view type besides the two layout ids
                // that getItemViewType returns.
                null!!
            }
        }
    }
}
