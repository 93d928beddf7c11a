/*
 * Shows a list of TestCategoryData in a RecyclerView, with each row bound to an
 * ExamCategoryViewHolder. The shared view model is passed to every row when it is bound.
 * TestCategoryDiffCallback decides which rows change when a new list is submitted.
 */
package testcategories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.diffutil.TestSeriesExploreViewModel
import app.testseries.ui2.ExamCategoryViewHolder
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData

class TestCategoryAdapter(
    private val viewModel: TestSeriesExploreViewModel,
    private val showDetails: Boolean = false
) : ListAdapter<TestCategoryData, ExamCategoryViewHolder>(TestCategoryDiffCallback()) {

    override fun onBindViewHolder(holder: ExamCategoryViewHolder, position: Int) {
        holder.bind(getItem(position) as TestCategoryData, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamCategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Every holder this adapter creates gets the same showDetails flag, so all rows in one
        // list use the same layout mode.
        return ExamCategoryViewHolder.create(layoutInflater, parent, showDetails)
    }
}
