/*
 * Shows the projects a course teaches as a horizontal list nested in one row. The child adapter is
 * created once, in init, from the root view's context. Each bind sets a horizontal layout manager,
 * attaches that adapter, sizes the view cache to the project count and submits the details.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseProjectsBaseBinding
import app.course.adapters.CourseDetailsAdapter
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.models.course.ProjectsTaught
import com.dornerio.tbapp.select.R

class ProjectsTaughtViewHolder(
    private val binding: CourseProjectsBaseBinding
): RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigned in init, so it is always set before bind can run.
         */
        lateinit var adapter: CourseDetailsAdapter

        init {
           val context: Context = binding.root.context
            adapter= CourseDetailsAdapter(context)
        }

        fun bind(projectsTaught: ProjectsTaught) {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.adapter = adapter
            // Sets the cache size to the number of details, so off-screen project views stay
            // cached instead of being rebound. With four details, up to four views are kept.
            binding.recyclerView.setItemViewCacheSize(projectsTaught.details.size)
            adapter.submitList(projectsTaught.details as List<Any>)
        }

         companion object Factory {
            fun create(inflater: LayoutInflater, parent: ViewGroup): ProjectsTaughtViewHolder {
                val binding = DataBindingUtil.inflate<CourseProjectsBaseBinding>(
                    inflater,
                    layoutId,
                    parent,
                    false
                )
                return ProjectsTaughtViewHolder(binding)
            }

            val layoutId: Int = R.layout.skill_academy_course_project
        }

}
