/*
 * Lets DiffUtil compare Course items: the same item when the objects are equal, the same contents
 * when their _id values match.
 */
package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.coursesCategory.Course

class CourseDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any pair that is not two Courses counts as the same unchanged item.
        return when {
            (oldItem is Course && newItem is Course) -> oldItem == newItem
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            (oldItem is Course && newItem is Course) -> oldItem._id == newItem._id
            else -> true
        }
    }
}
