/*
 * Holds one data-bound row. bind stamps the list position on the course, wraps it in a new
 * PopularCourseViewModel and flushes bindings immediately.
 */
package app.popularcourses

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ViewModelBinding
import com.dornerio.tbapp.models.coursesCategory.Course

class PopularCourseViewHolder(private val binding: ViewModelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(tbClass: Course, position: Int) {
        tbClass.position = position
        binding.viewModel = PopularCourseViewModel(itemView.context, tbClass)
        binding.executePendingBindings()
    }
}
