/*
 * Tells the course list's DiffUtil which entries are the same item and whether their content
 * changed, for three kinds of item: enrolled courses, catalogue courses and title rows. Two items
 * of different kinds, or of any other kind, never count as the same or as equal.
 */
package app.pellero

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem

class CourseDiffCallback(context: Context) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is EnrolledCourseData && newItem is EnrolledCourseData) {
            oldItem == newItem
        } else if (oldItem is Course && newItem is Course) {
            oldItem == newItem
        } else if (oldItem is TitleItem && newItem is TitleItem) {
            oldItem.title == newItem.title
        } else {
            false
        }
    }

    /**
     * Enrolled entries match on the id of their nested classes, courses on their own _id and
     * titles on their text. Only after a match here does DiffUtil ask areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is EnrolledCourseData && newItem is EnrolledCourseData) {
            oldItem.enrolledData.classes._id == newItem.enrolledData.classes._id
        } else if (oldItem is Course && newItem is Course) {
            oldItem._id == newItem._id
        } else if (oldItem is TitleItem && newItem is TitleItem) {
            oldItem.title == newItem.title
        } else {
            false
        }
    }
}
