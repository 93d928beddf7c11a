/*
 * Diffs Instructor items by id alone for both checks, so an instructor with the same id but
 * changed fields is not rebound. Any pair that is not two Instructors counts as different.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Instructor

class InstructorDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Instructor && newItem is Instructor) {
            oldItem.id == newItem.id
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Instructor && newItem is Instructor) {
            oldItem.id == newItem.id
        } else false
    }
}
