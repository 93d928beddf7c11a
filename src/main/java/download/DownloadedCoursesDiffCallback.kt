/*
 * Tells ListAdapter how to diff downloaded-course rows. Two items are the same row when their
 * courseIds match, and their contents also need an equal count. Any item that is not a
 * DownloadedCourses compares unequal, even with itself.
 */
package download

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courses.DownloadedCourses

class DownloadedCoursesDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * courseName is not compared, so a renamed course with the same id and count is not rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (
                oldItem is DownloadedCourses &&
                    newItem is DownloadedCourses &&
                    oldItem.courseId == newItem.courseId &&
                    oldItem.count == newItem.count
                )
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (
                oldItem is DownloadedCourses &&
                    newItem is DownloadedCourses &&
                    oldItem.courseId == newItem.courseId
                )
    }
}
