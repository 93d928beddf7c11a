/*
 * Matches Details by name for both identity and contents, so a Details that keeps its name while
 * its other fields change is not rebound. Any pair that isn't two Details counts as the same,
 * unchanged item.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Details

class CourseDetailsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is Details -> when (newItem) {
                is Details -> oldItem.name == newItem.name
                else -> true
            }
            else -> true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is Details -> when (newItem) {
                is Details -> oldItem.name == newItem.name
                else -> true
            }
            else -> true
        }
    }
}
