package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

/**
 * Diffs a mixed list; pairs of different or unknown types are treated as different items.
 */
class ProgramLessonDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is Lesson && newItem is Lesson) {
            // Lessons count as the same item when their ids match.
            return oldItem._id == newItem._id
        }

        if (oldItem is Program && newItem is Program) {
            // A Program whose skill-course flag flips counts as a new item, so it is removed and
            // reinserted rather than rebound.
            return oldItem._id == newItem._id && oldItem.isSkillCourse == newItem.isSkillCourse
        }

        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Lesson && newItem is Lesson) {
            return oldItem == newItem
        }
        if (oldItem is Program && newItem is Program) {
            return oldItem == newItem
        }
        return true
    }

}
