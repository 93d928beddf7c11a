/*
 * Hosts a nested two-column grid of test categories inside one row of the test series explore
 * list. create inflates the row and adds grid spacing once per holder. bindCategories builds a
 * fresh layout manager and TestCategoryAdapter on each bind and submits the response's data list.
 * The shared view model is handed on to the inner adapter.
 */
package app.testseries.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import app.databinding5.RecyclerBinding
import app.diffutil.TestSeriesExploreViewModel
import testcategories.TestCategoryAdapter

class ExamCategoriesViewHolder constructor(
    val binding: RecyclerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindCategories(
        viewModel: TestSeriesExploreViewModel,
        testCategoryResponse: TestCategoryResponse, viewPool: RecyclerView.RecycledViewPool
    ) {
        val testCategories: List<TestCategoryData>? = testCategoryResponse.data
        // A null data list leaves the row untouched, so a recycled holder keeps whatever grid it
        // showed before.
        if (testCategories != null) {
            val layoutManager = GridLayoutManager(binding.root.context, 2)
            val examCategoryAdapter = TestCategoryAdapter(viewModel, true)
            binding.recyclerView.apply {
                this.layoutManager = layoutManager
                this.adapter = examCategoryAdapter
            }
            examCategoryAdapter.submitList(testCategories as MutableList<TestCategoryData>)
        }
    }



    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ExamCategoriesViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerBinding>(
                inflater,
                R.layout.item_exams_category_rv, parent, false
            )

            // The decoration is added here rather than in bindCategories because bind runs on
            // every recycle and would stack another spacing decoration each time.
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    binding.recyclerView.context,
                    com.dornerio.tbapp.resource_module.R.dimen.item_exam_category_grid_padding
                )
            )
            return ExamCategoriesViewHolder(binding)
        }
    }
}
