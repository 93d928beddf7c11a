/*
 * Binds one category row: the view model receives the row's actions through data binding, the
 * subtitle shows the category name and the title shows its course count.
 */
package app.course.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.allcourses.AllCoursesViewModel
import app.databinding5.CategoryBinding
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.dornerio.tbapp.resource_module.R

class CategoryViewHolder(private val binding: CategoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: AllCoursesViewModel, categoryData: CategoryData) {
        binding.setCategoryAction(viewModel)
        binding.setCategoryData(categoryData)
        binding.categorySubtitle.text = categoryData.categoryName
        // No separator is added between the count and the string, so any gap must come from the
        // string resource itself.
        binding.categoryTitle.text =
            categoryData.count.toString() + itemView.context.getString(R.string.space_courses)
    }
}
