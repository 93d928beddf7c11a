/*
 * Shows the view-all button under the suggested courses. A tap is forwarded to
 * CourseCategoriesContentViewModel.onViewAllClicked with the ViewAllSuggestedCourses item bound to
 * the button. create inflates the button's layout through data binding. bind receives the view
 * model and the item because the holder stores neither.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewAllButtonBinding
import app.image.onClick
import select.viewmodels.CourseCategoriesContentViewModel
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.select.R

class ViewAllCoursesViewHolder(
    private val binding : ViewAllButtonBinding
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_view_all_suggested_courses
        fun getLayoutId() = layoutId
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = ViewAllCoursesViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.item_view_all_suggested_courses, viewGroup, false)
        )
    }

    fun bind(viewModel: CourseCategoriesContentViewModel,type : ViewAllSuggestedCourses){
        // The lambda captures the view model and item from this bind.
        binding.viewAllBtn.onClick { viewModel.onViewAllClicked(type) }
    }
}
