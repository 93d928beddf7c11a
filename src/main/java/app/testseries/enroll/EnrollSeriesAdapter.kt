/*
 * Renders a mixed list of section titles and category payloads. The layout resource id serves as
 * the view type, so getItemViewType and onCreateViewHolder agree on the same two layouts. Diffing
 * is handled by EnrollSeriesDiffCallback, and the view model is passed to category rows for their
 * nested grids.
 */
package app.testseries.enroll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diffutil.TestSeriesExploreViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.enrollNewTestSeries.EnrollNewTestSeriesSectionTitle
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse

class EnrollSeriesAdapter(
    private val viewModel: TestSeriesExploreViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(EnrollSeriesDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // For example, a title item returns the title layout id, and onCreateViewHolder maps that
        // same id back to EnrollSectionTitleViewHolder.
        return when (getItem(position)) {
            is TestCategoryResponse -> R.layout.item_exams_category_rv
            is EnrollNewTestSeriesSectionTitle -> R.layout.item_enroll_new_test_series_title
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides the cast of the item, so the item at each position must match
        // the type chosen in getItemViewType.
        when (holder) {
            is TestCategoryViewHolder -> holder.bindData(viewModel, item as TestCategoryResponse)
            is EnrollSectionTitleViewHolder -> holder.bindData(item as EnrollNewTestSeriesSectionTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.item_exams_category_rv -> TestCategoryViewHolder.create(inflater, parent)
            R.layout.item_enroll_new_test_series_title -> EnrollSectionTitleViewHolder.create(inflater, parent)
            else -> null
        }
        return viewHolder!!
    }
}
