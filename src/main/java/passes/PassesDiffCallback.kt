/*
 * Tells DiffUtil which entries match. Only a pair of TargetExamCourseContent or a pair of
 * StudentTarget can match; pairs of any other or mixed classes always count as different, so
 * DiffUtil removes and inserts them instead of updating them.
 */
package passes

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.students.StudentTarget

class PassesDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TargetExamCourseContent && newItem is TargetExamCourseContent) {
            oldItem._id == newItem._id
        } else if (oldItem is StudentTarget && newItem is StudentTarget) {
            oldItem.isEnrolled == newItem.isEnrolled
        } else false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TargetExamCourseContent && newItem is TargetExamCourseContent) {
            oldItem == newItem
        } else if (oldItem is StudentTarget && newItem is StudentTarget) {
            oldItem == newItem
        } else false
    }
}
