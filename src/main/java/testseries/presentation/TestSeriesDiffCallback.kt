/*
 * Tells DiffUtil how to pair the old and new rows of the mixed test series list. Attempted and
 * popular test series are paired by id, and other pairs count as the same row. No pair ever has
 * the same contents, so every paired row is rebound on each update.
 */
package testseries.presentation

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType

class TestSeriesDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> false
            oldItem is TestSeries && newItem is TestSeries -> false
            oldItem is AttemptedTestSeriesViewType && newItem is AttemptedTestSeriesViewType ->
                false

            oldItem is PopularTestSeries && newItem is PopularTestSeries -> false
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> true
            oldItem is TestSeries && newItem is TestSeries -> true
            // A shared id makes two rows the same row even if other fields changed: ids 7 and 7
            // pair up, while 7 and 8 give a removal and an insertion.
            oldItem is AttemptedTestSeriesViewType && newItem is AttemptedTestSeriesViewType ->
                oldItem.testSeries.details.id == newItem.testSeries.details.id

            oldItem is PopularTestSeries && newItem is PopularTestSeries -> oldItem.id == newItem.id
            else -> true
        }
    }
}
