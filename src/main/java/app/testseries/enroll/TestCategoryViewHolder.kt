/*
 * Row holder that shows a category payload as a nested two-column grid. create inflates the
 * binding and adds the grid spacing once, and bindData gives the inner RecyclerView a new layout
 * manager and TestCategoryAdapter and submits the payload's data list. The view model is passed to
 * the inner adapter.
 */
package app.testseries.enroll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerBinding
import app.diffutil.TestSeriesExploreViewModel
import app.testseries.ui2.GridSpacingDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import testcategories.TestCategoryAdapter

class TestCategoryViewHolder(val binding: RecyclerBinding): RecyclerView.ViewHolder(binding.root) {

    fun bindData(
        viewModel: TestSeriesExploreViewModel,
        testCategoryResponse: TestCategoryResponse
    ){
        // With null data the row is left as it was, so a recycled holder keeps whatever grid it
        // last showed.
        val data = testCategoryResponse.data ?: return
        // A new layout manager and adapter are created on every bind, so the inner list is rebuilt
        // rather than diffed against the previous payload.
        val layoutManager = GridLayoutManager(binding.root.context,2)
        val testCategoryAdapter = TestCategoryAdapter(viewModel)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = testCategoryAdapter
        testCategoryAdapter.submitList(data)
    }
    companion object{
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestCategoryViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerBinding>(
                inflater,
                R.layout.item_exams_category_rv,
                parent,
                false
            )
            // The decoration is added at creation rather than in bindData, so rebinding a recycled
            // holder does not stack extra grid padding.
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    binding.recyclerView.context,
                    com.dornerio.tbapp.resource_module.R.dimen.item_exam_category_grid_padding
                )
            )
            return TestCategoryViewHolder(binding)
        }
    }
}
