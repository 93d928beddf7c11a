/*
 * Tells DiffUtil which old and new rows are the same entry and whether a matched row needs
 * rebinding. Both methods compare only items of the same class. They return false for pairs of
 * different classes.
 */
package coursecategory

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.UnEnrolledClassData
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem
import com.dornerio.tbapp.models.viewType.TitleItem

class ValneTroDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Rows of different classes never match, so they are removed and inserted rather than updated.
     * The same happens to a notice whose expired flag flips.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return if (oldItem is TitleItem && newItem is TitleItem) {
            oldItem.title == newItem.title
        } else if (oldItem is ValneTroHeaderItem && newItem is ValneTroHeaderItem) {
            // Any two headers are the same entry, so a new header title only rebinds the existing
            // row.
            true
        } else if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) {
            oldItem.expired == newItem.expired
        } else if (oldItem is UnEnrolledClassData && newItem is UnEnrolledClassData) {
            oldItem.course._id == newItem.course._id
        } else if (oldItem is EnrolledClassData && newItem is EnrolledClassData) {
            oldItem.classes._id == newItem.classes._id
        } else false
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. For example, an enrolled
     * class with the same _id whose progress.count goes from 3 to 4 stays in place and is rebound.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return if (oldItem is TitleItem && newItem is TitleItem) {
            oldItem.title == newItem.title
        } else if (oldItem is ValneTroHeaderItem && newItem is ValneTroHeaderItem) {
            return oldItem.title == newItem.title &&
                    oldItem.subtitle == newItem.subtitle
        } else if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) {
            oldItem.daysLeftToExpire == newItem.daysLeftToExpire
        } else if (oldItem is UnEnrolledClassData && newItem is UnEnrolledClassData) {
            // Other course fields are not compared, so a change elsewhere in the course leaves the
            // row untouched.
            return oldItem.course._id == newItem.course._id &&
                    oldItem.course.classProperties.classType.lastEnrollmentDate == newItem.course.classProperties.classType.lastEnrollmentDate
        } else if (oldItem is EnrolledClassData && newItem is EnrolledClassData) {
            oldItem.classes._id == newItem.classes._id &&
                    oldItem.progress.count == newItem.progress.count &&
                    oldItem.classes.classProperties.classType.classFrom == newItem.classes.classProperties.classType.classFrom
        } else false
    }
}
