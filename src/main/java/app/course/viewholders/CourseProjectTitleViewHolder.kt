/*
 * Shows a single project-section title as plain text in a RecyclerView row.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextBaseBinding2
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProjectTitleInfo
import com.dornerio.tbapp.select.R

class CourseProjectTitleViewHolder(
    private val binding: TextBaseBinding2
): RecyclerView.ViewHolder(binding.root) {
        fun bind(calveDexCourseProjectTitleInfo: CalveDexCourseProjectTitleInfo) {
            // The text is replaced on every bind, so a recycled row never shows an older title.
            binding.textView.text = calveDexCourseProjectTitleInfo.title
        }

        companion object Factory {
            fun create(inflater: LayoutInflater, parent: ViewGroup): CourseProjectTitleViewHolder {
                // Inflates the title layout without attaching it, leaving that step to
                // RecyclerView.
                val binding = DataBindingUtil.inflate<TextBaseBinding2>(
                    inflater,
                    layoutId,
                    parent,
                    false
                )
                return CourseProjectTitleViewHolder(binding)
            }

            val layoutId: Int = R.layout.skill_academy_course_project_title_item
        }
}
