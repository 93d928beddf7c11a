/*
 * Shows a course overview section title. create inflates the title layout through data binding,
 * and bind wraps the title item in a SectionTitleViewModel and hands it to the binding.
 */
package app.course.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.BaseTextBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle

class CourseOverviewSectionTitleViewHolder(
    private val binding: BaseTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(courseOverviewSectionTitle: CourseOverviewSectionTitle) {
        val binding = binding
        binding.setViewModel(SectionTitleViewModel(courseOverviewSectionTitle))
        // Applies the new view model now instead of on the next frame, so a recycled row never
        // briefly shows the previous title.
        binding.executePendingBindings()
    }

    companion object {
        val layoutId: Int
            get() = LAYOUT_ID

        private val LAYOUT_ID = R.layout.item_course_overview_section_title

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseOverviewSectionTitleViewHolder {
            val binding: BaseTextBinding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)

            return CourseOverviewSectionTitleViewHolder(binding)
        }
    }
}
