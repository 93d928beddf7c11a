/*
 * Reports every pair of items as different in both identity and contents, so DiffUtil treats each
 * submitted list as complete removals and insertions.
 */
package courseVideo.adapter

import androidx.recyclerview.widget.DiffUtil

class CourseDetailsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

}
