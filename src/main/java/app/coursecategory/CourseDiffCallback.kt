/*
 * Tells DiffUtil how to compare Course entries in a list typed as Any: the same item means the
 * same _id, and the same contents means the same courseLogo.
 */
package app.coursecategory

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.coursesCategory.Course

class CourseDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Course && newItem is Course) {
            oldItem.courseLogo == newItem.courseLogo
        } else {
            false
        }

    }

    /**
     * A pair that is not two Course objects never matches, so DiffUtil handles it as a removal
     * plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Course && newItem is Course) {
            oldItem._id == newItem._id
        } else {
            false
        }

    }

}
