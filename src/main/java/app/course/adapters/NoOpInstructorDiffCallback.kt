/*
 * Every pair counts as different, so each new list removes all old rows and inserts every new one.
 */
package app.course.adapters

import androidx.recyclerview.widget.DiffUtil

class NoOpInstructorDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
}
