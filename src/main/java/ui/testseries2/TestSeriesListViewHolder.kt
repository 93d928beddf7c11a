/*
 * Wraps a horizontal RecyclerView that lists test series taken from either enrolled tests or the
 * latest-series response. Each bindList call installs a new layout manager and TestSeriesAdapter,
 * so the inner list starts over on rebinding, and any other input type submits an empty list.
 */
package ui.testseries2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import testseries2.TestSeriesAdapter
import unnamed.RecyclerBinding

class TestSeriesListViewHolder(private val binding: RecyclerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindList(list: Any, isSuper: Boolean = false,goalId: String? = null, goalTitle : String? = null, postTestClickedEvent: (testSeriesId: String, testSeriesName: String) -> Unit) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)

        val adapter = TestSeriesAdapter(isSuper,goalId,goalTitle, postTestClickedEvent)
        binding.recyclerView.adapter = adapter

        var testSeriesList = mutableListOf<Any>()

        // Unchecked cast of the series list; a null testSeries makes it throw.
        if (list is EnrolledTests) testSeriesList = list.testSeries as MutableList<Any>

        if (list is LatestTestSeriesResponse) {
            // A null latestTestSeriesData or list makes the safe call yield null, and the non-null
            // cast then throws.
            testSeriesList = list.latestTestSeriesData?.latestTestSeriesList as MutableList<Any>
        }
        adapter.submitList(testSeriesList)
    }

    companion object Factory {

        private val layout = R.layout.item_enrolled_tests_layout

        fun getLayoutRes(): Int = layout


        fun create(inflater: LayoutInflater, parent: ViewGroup): TestSeriesListViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            // The divider is added here rather than in bindList, so a recycled holder does not
            // stack decorations.
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    binding.recyclerView.context,
                    DividerItemDecoration.HORIZONTAL
                ).apply {
                    // If the divider drawable cannot be loaded, the decoration keeps its default
                    // divider.
                    ContextCompat.getDrawable(
                        binding.recyclerView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.item_divider_widht
                    )?.let { setDrawable(it) }
                }
            )
            return TestSeriesListViewHolder(binding)
        }
    }
}
